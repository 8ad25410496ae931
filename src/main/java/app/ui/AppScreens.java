package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.dramaswipe.app.R;
import com.dramaswipe.app.data.model.Announcement;
import com.dramaswipe.app.data.model.AppRelease;
import com.dramaswipe.app.data.model.FeedSlot;
import com.dramaswipe.app.data.model.Promotion;

import java.util.ArrayList;
import java.util.List;

import app.feed.FeedViewModel;
import app.feed.TabFeed;
import app.feed3.ShortsViewModel;
import app.maintenance.LibraryViewModel;
import app.screens.FeedScreens;
import app.announcement.ui.CardComponents;
import app.announcement.ui.ComposeContentLambda;
import app.startup.ActionHandler;
import app.startup.AnnouncementAction;
import app.startup.AnnouncementLoader;
import app.startup.ComposableCaller;
import app.startup.ComposableDelegate;
import app.startup.ComposableForwarder;
import app.startup.ComposableInvoker;
import app.startup.HomeScreenContent;
import app.startup.NavigationAction;
import app.startup.BackOrRetryAction;
import app.startup.RefreshSuspendLambda;
import app.startup.ReloadCoroutine;
import app.startup.ScreenContentWrapper;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.InitializerViewModelFactory;
import androidx.lifecycle.viewmodel.ViewModelInitializer;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import com.dramaswipe.app.data.model.PlayerAd;

import app.common.ComposeKit;
import app.diagnostics.AppGraph;
import app.startup.StartupState;
import app.startup.FailedState;
import app.startup.RefreshCoroutine;
import app.startup.StartupViewModel;
import app.startup.ToggleCoroutine;
import app.startup.UiState;
import app.update.UpdateGate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The app's screen-level composables: startup, main screen, tab host, bottom bar and the feed tabs.
 */
public final class AppScreens {
    private AppScreens() {
    }

    /**
     * The startup screen: a StartupViewModel made from the graph loads the app once, StateScreen
     * shows loading or failure until bootstrap is ready. onRecover is the activity's recovery step,
     * offered instead of retry when local storage can't be read.
     */
    public static final void StartupContent(AppGraph graph, Function0 onRecover, Composer composer, int changed) {
        Composer c = composer.startRestartGroup(-1045013386);
        // dirty collects the comparison result of each parameter in 3-bit slots: 4 means different
        // and 2 means the same.
        int dirty = changed;
        // A zero slot means the caller didn't say whether graph changed, so it is compared here.
        if ((changed & 6) == 0) {
            dirty |= c.changedInstance(graph) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            dirty |= c.changedInstance(onRecover) ? 32 : 16;
        }
        // Recomposition is skipped only when no force bit is set and both parameters compare the
        // same.
        if ((dirty & 19) == 18 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            // Uses the default key, so AppContent gets this same instance from the same owner.
            StartupViewModel viewModel = (StartupViewModel) viewModel(StartupViewModel.class, null, extras -> new StartupViewModel(graph), c);
            State uiState = SnapshotStateKt.collectAsState(viewModel.uiState, null, c, 0, 1);
            // Keyed by Unit, so it runs once each time this enters the composition, not on each
            // recomposition.
            EffectsKt.LaunchedEffect(Unit.INSTANCE, new RefreshCoroutine(viewModel, null), c, 6);
            // The selected main-screen tab, reset to the first while only promotions are shown.
            Object tab = remember(c, false, () -> SnapshotIntStateKt.mutableIntStateOf(0));
            State playerAd = SnapshotStateKt.collectAsState(graph.getAdRepository().getPlayerAd(), null, c, 0, 1);
            boolean promotionOnly = ((PlayerAd) playerAd.getValue()).getPromotionOnly();
            // Keyed by promotionOnly, so it restarts each time the flag flips.
            EffectsKt.LaunchedEffect(Boolean.valueOf(promotionOnly), new ToggleCoroutine(promotionOnly, viewModel, (MutableIntState) tab, (MutableState) uiState, null), c, 0);
            UiState state = (UiState) uiState.getValue();
            // Until Ready, the state screen is shown. Once Ready, AppContent gets 14 & dirty,
            // which keeps only graph's slot.
            if (!(state.startup instanceof StartupState.Ready)) {
                // Rebuilt only when the view model instance changes, so StateScreen is not handed
                // a new lambda on every pass.
                Object retry = remember(c, c.changedInstance(viewModel), () -> (Function0) () -> {
                    viewModel.refresh(true);
                    return Unit.INSTANCE;
                });
                // Only a FailedState flagged storageRecovery swaps retry for onRecover. Every
                // other non-ready state retries.
                boolean recovery = state.startup instanceof FailedState && ((FailedState) state.startup).storageRecovery;
                ComposeKit.StateScreen(state, recovery ? onRecover : (Function0) retry, c, 0);
            } else AppContent(graph, c, 14 & dirty);
        }
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            // On recomposition, the scope runs this function again with the same arguments and the
            // original changed bits.
            scope.updateScope(new ComposableForwarder(changed, 2, graph, onRecover));
        }
    }

    /**
     * The main screen once bootstrap is ready. The startup view model (the same instance the
     * startup screen made) gets the notice of the selected tab (AnnouncementLoader, shown here in
     * the announcement dialog) and the release the library's update check finds (shown, as the
     * release found at startup, in the update dialog once no notice is); the selected tab goes back to the first while
     * only promotions are shown, and back returns to the first tab before it leaves.
     */
    public static final void AppContent(AppGraph graph, Composer composer, int changed) {
        Composer c = composer.startRestartGroup(1931842095);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= c.changedInstance(graph) ? 4 : 2;
        }
        // With one parameter, the mask checks the force bit and graph's "same" bit.
        if ((dirty & 3) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            Context context = c.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            StartupViewModel viewModel = (StartupViewModel) viewModel(StartupViewModel.class, null, extras -> new StartupViewModel(graph), c);
            State uiState = SnapshotStateKt.collectAsState(viewModel.uiState, null, c, 0, 1);
            // AppContent keeps its own tab state, separate from the one StartupContent remembers.
            MutableIntState tab = (MutableIntState) remember(c, false, () -> SnapshotIntStateKt.mutableIntStateOf(0));
            State playerAd = SnapshotStateKt.collectAsState(graph.getAdRepository().getPlayerAd(), null, c, 0, 1);
            boolean promotionOnly = ((PlayerAd) playerAd.getValue()).getPromotionOnly();
            EffectsKt.LaunchedEffect(Boolean.valueOf(promotionOnly), new ToggleCoroutine(promotionOnly, viewModel, tab, (MutableState) uiState, null), c, 0);
            // Keyed by promotionOnly and the tab index, so each tab switch loads that tab's notice
            // again.
            EffectsKt.LaunchedEffect(Boolean.valueOf(promotionOnly), Integer.valueOf(tab.getIntValue()), new AnnouncementLoader(promotionOnly, viewModel, tab, null), c, 0);
            // Back on another tab returns to the first; on the first (or while only promotions
            // are shown) it leaves the activity.
            Object back = remember(c, c.changed(promotionOnly) | c.changedInstance(context), () -> new BackOrRetryAction(promotionOnly, (Function0) () -> {
                Activity activity = findActivity(context);
                if (activity != null) {
                    activity.finish();
                }
                return Unit.INSTANCE;
            }, tab));
            // Always enabled. BackOrRetryAction either resets the tab or finishes the activity.
            BackHandlerKt.BackHandler(true, (Function0) back, c, 6, 0);
            // The tab state is remembered for the life of this composition, so the selector is
            // never rebuilt.
            Object select = remember(c, false, () -> (Function1) index -> {
                tab.setIntValue(((Number) index).intValue());
                return Unit.INSTANCE;
            });
            // Rebuilt only when the context instance changes.
            Object libraryAction = remember(c, c.changedInstance(context), () -> new NavigationAction(context, 1));
            // A release found by the library's update check is handed to the startup state, whose
            // release the app's update dialog shows (as for the release found at startup).
            Object releaseResult = remember(c, c.changedInstance(viewModel), () -> (Function1) release -> {
                MutableStateFlow<UiState> flow;
                UiState current;
                // Retries until compareAndSet succeeds, so an update made between the read and the
                // write is not lost. Mask 3 keeps startup and notice, and replaces only release.
                do {
                    flow = viewModel.state;
                    current = flow.getValue();
                } while (!flow.compareAndSet(current, UiState.copy(current, null, null, (AppRelease) release, 3)));
                return Unit.INSTANCE;
            });
            TabHost(graph, tab.getIntValue(), (Function1) select, (Function1) libraryAction, (Function1) releaseResult, c, 14 & dirty);
            // The notice AnnouncementLoader found for the tab: its blocks (if any) in a dialog
            // whose button opens the link of a notice without blocks; closing dismisses it.
            Announcement notice = ((UiState) uiState.getValue()).notice;
            // Kept in a replaceable group, so showing or hiding the dialog doesn't shift the slots
            // of the content after it.
            c.startReplaceGroup(1931861022);
            if (notice != null) {
                Object dismiss = remember(c, c.changedInstance(viewModel), () -> (Function0) () -> {
                    viewModel.dismissNotice();
                    return Unit.INSTANCE;
                });
                // Rebuilt when the notice, the context or the dismiss action changes.
                Object open = remember(c, c.changed(notice) | c.changedInstance(context) | c.changedInstance(dismiss), () -> new AnnouncementAction(notice.getBlocks(), notice, context, (Function0) dismiss));
                boolean hasBlocks = !notice.getBlocks().isEmpty();
                // The block content exists only when the notice has blocks. Otherwise null is
                // passed.
                Function3 blocks = hasBlocks ? ComposableLambdaKt.rememberComposableLambda(-2036598180, true, new ComposeContentLambda(notice.getBlocks(), 0, context), c, 54) : null;
                // A blank image string is passed as null.
                String image = StringsKt.isBlank(notice.getImage()) ? null : notice.getImage();
                CardComponents.AnnouncementDialog(notice.getTitle(), notice.getBody(), image, null, context.getString(R.string.notice_ok), (Function0) open, null, null, (Function0) dismiss, true, true, null, 0, true, blocks, c, 0, 0, hasBlocks ? 0x3cc8 : 0x7cc8);
            }
            c.endReplaceGroup();
            // The release the state holds, in the app's update dialog, once no notice is shown (the
            // notice comes first); closing a release that isn't forced ignores it.
            AppRelease release = ((UiState) uiState.getValue()).release;
            // This replaceable group keeps the update dialog's slots apart in the same way.
            c.startReplaceGroup(1931858127);
            // A release with versionCode 0 is not shown, and no release is shown while a notice
            // is.
            if (release.getVersionCode() != 0 && notice == null) {
                Object ignore = remember(c, c.changedInstance(viewModel), () -> (Function0) () -> {
                    viewModel.dismissRelease();
                    return Unit.INSTANCE;
                });
                UpdateGate.show(release, graph, (Function0) ignore, c, 0);
            }
            c.endReplaceGroup();
        }
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposableInvoker(graph, changed, 0));
        }
    }

    /**
     * Walks the wrapper chain to the first Activity. Returns null when the chain ends before
     * reaching one.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The tab host: the view models of the four tabs (home feed, recommended feed, short videos,
     * library), the selected tab's screen (HomeScreenContent) and the bottom bar. While only
     * promotions are shown, the promotions replace the tabs.
     */
    public static final void TabHost(AppGraph graph, int tab, Function1 onSelect, Function1 onLibraryAction, Function1 onReleaseFound, Composer composer, int changed) {
        Composer c = composer.startRestartGroup(-1605317513);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= c.changedInstance(graph) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            dirty |= c.changed(tab) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= c.changedInstance(onSelect) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= c.changedInstance(onLibraryAction) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= c.changedInstance(onReleaseFound) ? 16384 : 8192;
        }
        // This checks the force bit and the "same" bit of all five parameters.
        if ((dirty & 9363) == 9362 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            Context context = c.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // Distinct keys let both FeedViewModels of one class live in the same store. The same
            // key returns the same instance.
            FeedViewModel homeFeed = (FeedViewModel) viewModel(FeedViewModel.class, "feed:home", new ActionHandler(graph, 0, FeedSlot.HOME), c);
            FeedViewModel recommendFeed = (FeedViewModel) viewModel(FeedViewModel.class, "feed:recommend", new ActionHandler(graph, 0, FeedSlot.RECOMMEND), c);
            // ShortsViewModel and LibraryViewModel use default keys, so there is one of each per
            // owner.
            ShortsViewModel player = (ShortsViewModel) viewModel(ShortsViewModel.class, null, e -> new ShortsViewModel(graph), c);
            LibraryViewModel library = (LibraryViewModel) viewModel(LibraryViewModel.class, null, e -> new LibraryViewModel(graph, context), c);
            State playerAd = SnapshotStateKt.collectAsState(graph.getAdRepository().getPlayerAd(), null, c, 0, 1);
            // While only promotions are shown, the tab content and its bottom bar are not composed
            // at all.
            if (((PlayerAd) playerAd.getValue()).getPromotionOnly()) {
                c.startReplaceGroup(-1605301120);
                State promotions = SnapshotStateKt.collectAsState(graph.getAdRepository().getPromotions(), null, c, 0, 1);
                ComposeKit.PromotionList((List) promotions.getValue(), c, 0);
                c.endReplaceGroup();
            } else {
                c.startReplaceGroup(-1605296414);
                // Remembered by key, so the same lambda object survives recompositions while its
                // captures update.
                Function2 content = ComposableLambdaKt.rememberComposableLambda(-1409223811, true, new HomeScreenContent(tab, homeFeed, context, recommendFeed, player, graph, library, onLibraryAction, onReleaseFound), c, 54);
                ComposeKit.TabHostFrame(content, tab, onSelect, c, 0);
                c.endReplaceGroup();
            }
        }
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposableCaller(graph, tab, onSelect, onLibraryAction, onReleaseFound, changed));
        }
    }

    /** The bottom bar of the tab host; a click on an item passes its index to onSelect. */
    public static final void BottomBar(int tab, Function1 onSelect, Composer composer, int changed) {
        Composer c = composer.startRestartGroup(1187265003);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= c.changed(tab) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            dirty |= c.changedInstance(onSelect) ? 32 : 16;
        }
        if ((dirty & 19) == 18 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            ComposeKit.TabBar(tab, onSelect, c, dirty & 126);
        }
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposableDelegate(tab, changed, onSelect));
        }
    }

    /**
     * One item of the bottom bar: the name of tab index, marked while selected; a click runs
     * onClick while enabled (true when defaulted, bit 4 of defaults).
     */
    public static final void BottomBarItem(int index, boolean selected, boolean enabled, Function0 onClick, Composer composer, int changed, int defaults) {
        Composer c = composer.startRestartGroup(-870413227);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= c.changed(index) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            dirty |= c.changed(selected) ? 32 : 16;
        }
        // A defaulted enabled is marked static (384), so it never counts as changed.
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= c.changed(enabled) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= c.changedInstance(onClick) ? 2048 : 1024;
        }
        boolean isEnabled = enabled;
        if ((dirty & 1171) == 1170 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            // Defaulted enabled means true, whatever value was passed.
            if ((defaults & 4) != 0) {
                isEnabled = true;
            }
            ComposeKit.TabItem(index, selected, isEnabled, onClick, c, dirty & 8190);
        }
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            // The restart passes the original enabled and defaults, so the default is applied
            // again on each run.
            scope.updateScope(new ScreenContentWrapper(index, selected, enabled, onClick, changed, defaults));
        }
    }

    /**
     * A feed tab (home or recommended): the category chips and pages of app.screens.FeedScreens
     * over the view model's state and the promotions. The first show selects the current category
     * (ReloadCoroutine); onVideoClick gets (video, the tab's videos).
     */
    public static final void FeedScreen(FeedViewModel viewModel, Function2 onVideoClick, Composer composer, int changed) {
        Composer c = composer.startRestartGroup(-1726354183);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= c.changedInstance(viewModel) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            dirty |= c.changedInstance(onVideoClick) ? 32 : 16;
        }
        if ((dirty & 19) == 18 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            State feedState = SnapshotStateKt.collectAsState(viewModel.stateFlow, null, c, 0, 1);
            State promotions = SnapshotStateKt.collectAsState(viewModel.getGraph().getAdRepository().getPromotions(), null, c, 0, 1);
            // Keyed by the view model, so a different instance selects its current category again.
            EffectsKt.LaunchedEffect(viewModel, new ReloadCoroutine(viewModel, null), c, dirty & 14);
            boolean vmChanged = c.changedInstance(viewModel);
            // select serves both the chip and the page callbacks below.
            Object select = remember(c, vmChanged, () -> (Function1) index -> {
                viewModel.selectTab(((Number) index).intValue());
                return Unit.INSTANCE;
            });
            Object retry = remember(c, vmChanged, () -> (Function1) index -> {
                viewModel.loadTab(((Number) index).intValue(), true);
                return Unit.INSTANCE;
            });
            Object loadMore = remember(c, vmChanged, () -> (Function1) index -> {
                viewModel.loadTab(((Number) index).intValue(), false);
                return Unit.INSTANCE;
            });
            Object refresh = remember(c, vmChanged, () -> (Function1) index -> {
                // refreshing is set before the reload, so the list shows the refresh state while
                // loading.
                int page = ((Number) index).intValue();
                // Mask 44 keeps loading, loadingMore and error and sets refreshing.
                viewModel.updateTabState(page, TabFeed.copy(viewModel.stateFlow.getValue().feedFor(page), false, false, true, null, 44));
                viewModel.loadTab(page, true);
                return Unit.INSTANCE;
            });
            app.feed.UiState state = (app.feed.UiState) feedState.getValue();
            // The promotions are copied into a new list before they are handed on.
            FeedScreens.GridContent(state, new ArrayList((List) promotions.getValue()), state.selected, (Function1) select, (Function1) select, (Function1) retry, (Function1) loadMore, (Function1) refresh, onVideoClick, null, c, 0);
        }
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposableForwarder(changed, 0, viewModel, onVideoClick));
        }
    }

    /**
     * The short-video tab: the vertical feed of screens.FeedScreens.FeedContent over the view
     * model's state. The first show starts loading and attaches the "short" notice
     * (RefreshSuspendLambda). Callbacks, in FeedContent's order: reload (keeping the list), the
     * suspend loader of a page's playback session (loadVideoAt), open a video in the player, open
     * a video in the player, load more, dismiss the notice.
     */
    public static final void ShortVideoTab(ShortsViewModel viewModel, AppGraph graph, Composer composer, int changed) {
        Composer c = composer.startRestartGroup(1046711640);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= c.changedInstance(viewModel) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            dirty |= c.changedInstance(graph) ? 32 : 16;
        }
        if ((dirty & 19) == 18 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            Context context = c.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            State feedState = SnapshotStateKt.collectAsState(viewModel.getUiState(), null, c, 0, 1);
            EffectsKt.LaunchedEffect(viewModel, new RefreshSuspendLambda(viewModel, null), c, dirty & 14);
            boolean vmChanged = c.changedInstance(viewModel);
            Object reload = remember(c, vmChanged, () -> (Function0) () -> {
                viewModel.load(true);
                return Unit.INSTANCE;
            });
            // A suspend lambda: the continuation is passed straight through to loadVideoAt.
            Object session = remember(c, vmChanged, () -> (Function2) (index, continuation) -> viewModel.loadVideoAt(((Number) index).intValue(), (Continuation) continuation));
            // One action serves both "open in the player" callbacks. Kind 0 is the same value
            // FeedScreens gets for each.
            Object open = remember(c, c.changedInstance(context), () -> new NavigationAction(context, 0));
            Object loadMore = remember(c, vmChanged, () -> (Function0) () -> {
                viewModel.ensureLoaded();
                return Unit.INSTANCE;
            });
            Object dismiss = remember(c, vmChanged, () -> (Function0) () -> {
                MutableStateFlow flow;
                Object current;
                // This is the same compareAndSet retry as the release handler. Mask 31 keeps the
                // first five fields and sets the sixth to null.
                do {
                    flow = viewModel.state;
                    current = flow.getValue();
                } while (!flow.compareAndSet(current, app.feed3.UiState.copy((app.feed3.UiState) current, null, false, false, null, 0, null, 31)));
                return Unit.INSTANCE;
            });
            app.screens.FeedScreens.FeedContent((app.feed3.UiState) feedState.getValue(), graph, (Function0) reload, (Function2) session, (Function1) open, (Function1) open, (Function0) loadMore, (Function0) dismiss, Modifier.Companion, c, 0);
        }
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposableForwarder(changed, 1, viewModel, graph));
        }
    }

    /** A promotion as a card (picture, then title); a click on the picture opens it. */
    public static final void PromotionCard(Promotion promotion, Modifier modifier, Composer composer, int changed) {
        Composer c = composer.startRestartGroup(-312290377);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= c.changed(promotion) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            dirty |= c.changed(modifier) ? 32 : 16;
        }
        if ((dirty & 19) == 18 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            ComposeKit.PromotionCardBody(promotion, modifier, c, dirty & 126);
        }
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposableForwarder(changed, 5, promotion, modifier));
        }
    }

    /**
     * The library tab: counts, image cache, update check (checkUpdate, whose result goes to the
     * app's release dialog) and promotions, with pull to refresh (refresh). onSelect gets true for
     * favourites and false for history. The list clears the image caches itself, so clearCache is
     * not called here.
     */
    public static final void libraryScreen(AppGraph graph, app.maintenance.UiState state, Function1 onSelect, Function0 checkUpdate, Function0 clearCache, Function0 refresh, Modifier modifier, Composer composer, int changed) {
        // Passes 0 for changed, so LibraryTab compares every argument itself. clearCache is not
        // forwarded.
        ComposeKit.LibraryTab(graph, state, onSelect, checkUpdate, refresh, modifier, composer, 0);
    }

    /**
     * The view model the current ViewModelStoreOwner keeps under key (the class's default key when
     * null), made by initializer the first time.
     */
    private static ViewModel viewModel(Class modelClass, String key, Function1 initializer, Composer c) {
        // Throws when no ViewModelStoreOwner is in the composition.
        ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(c, 6);
        if (owner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
        }
        CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        // The store keeps the instance under modelClass and key across recompositions. The
        // initializer runs only when none is there yet.
        return ViewModelKt.viewModel(modelClass, owner, key, new InitializerViewModelFactory(new ViewModelInitializer(modelClass, initializer)), extras, c, 0, 0);
    }

    /** The value remembered at this point of the composition, made anew when changed or not yet there. */
    private static Object remember(Composer c, boolean changed, Function0 make) {
        Object value = c.rememberedValue();
        // Rebuilt when changed is true or the slot is still empty. Slots are positional, so calls
        // must come in the same order on every composition.
        if (changed || value == Composer.Companion.getEmpty()) {
            value = make.invoke();
            c.updateRememberedValue(value);
        }
        return value;
    }
}
