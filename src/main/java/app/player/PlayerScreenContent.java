package app.player;

import activity.BaseActivity;
import adapters.ReferenceAdapter;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import app.diagnostics.AppGraph;
import app.diagnostics.DiagnosticTask;
import base.Unit;
import com.dramaswipe.app.data.model.AppRelease;
import com.dramaswipe.app.data.model.VideoItem;
import com.dramaswipe.app.ui.player.PlayerActivity;
import extras.CreationExtras;
import extras.EmptyExtras;
import factories.FactoryBuilder;
import app.feed.LazyListLambda;
import functions.BodyFactory;
import functions.Function1;
import functions.Function2;
import functions.ThreeArgAction;
import handlers.RelatedAction;
import initializers.FactoryMap;
import intrinsics.ClassRefs;
import g4.Function1Ref;
import g4.Intrinsics;
import lambdas.ComposableLambdas;
import owners.LocalViewModelStoreOwner;
import references.FunctionReference;
import runtime.Composer;
import runtime.ComposerDefaults;
import runtime.ComposerEmpty;
import runtime.HomeState;
import stubs.ArgStub;
import theme.ScaffoldHost;
import update.UpdateGate;
import util.FeedHelpers;
import util.FeedScreens;

/**
 * One composable body class selected by kind: 0 builds the player screen itself, any other value
 * wraps a kind 0 instance inside the scaffold host.
 */
public final class PlayerScreenContent implements Function2 {
    public final int kind;
    public final PlayerActivity activity;
    public final VideoItem item;
    public final String source;

    public PlayerScreenContent(PlayerActivity playerActivity, VideoItem videoItem, String str, int i) {
        this.kind = i;
        this.activity = playerActivity;
        this.item = videoItem;
        this.source = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Fields are copied into locals once so every remembered callback below captures the same
        // activity, item and source for this composition.
        PlayerScreenContent playerScreenContent = this;
        int i = playerScreenContent.kind;
        VideoItem videoItem = playerScreenContent.item;
        Composer composer2 = (Composer) obj;
        switch (i) {
            case 0:
                // Compose change flags: low bits equal to 2 mean no parameter changed, so an
                // already skipping composer can reuse the previous output.
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    Composer currentComposer = composer2;
                    PlayerActivity playerActivity = playerScreenContent.activity;
                    AppGraph appGraph = playerActivity.graph;
                    // The activity's graph must be set before content is composed; every null
                    // check in this branch ends in an uninitialized property exception naming it.
                    if (appGraph != null) {
                        // The player is composed only while the update gate does not report ready
                        // for this graph; otherwise this branch adds nothing to the screen.
                        if (!UpdateGate.isReady(appGraph, currentComposer)) {
                            AppGraph appGraph2 = playerActivity.graph;
                            if (appGraph2 != null) {
                                // The factory map registers only PlayerViewModel, built from the
                                // graph, item and source, so the store owner creates it with these
                                // arguments on first use.
                                FactoryBuilder factoryBuilder = new FactoryBuilder(4);
                                LazyListLambda initializer = new LazyListLambda(appGraph2, videoItem, playerScreenContent.source, 2);
                                factoryBuilder.add(ClassRefs.of(PlayerViewModel.class), initializer);
                                FactoryMap factoryMap = factoryBuilder.build();
                                // view model scoped to the current ViewModelStoreOwner
                                currentComposer.startRestartGroup(1729797275);
                                ViewModelStoreOwner current = LocalViewModelStoreOwner.current(currentComposer);
                                // A missing owner is fatal because the view model would have no
                                // store to live in; the exception below is thrown in that case.
                                if (current != null) {
                                    CreationExtras defaultViewModelCreationExtras;
                                    // Owners that supply default creation extras pass them on; any
                                    // other owner gets the empty extras.
                                    if (current instanceof HasDefaultViewModelProviderFactory) {
                                        defaultViewModelCreationExtras = ((BaseActivity) current).getDefaultViewModelCreationExtras();
                                    } else {
                                        defaultViewModelCreationExtras = EmptyExtras.INSTANCE;
                                    }
                                    CreationExtras creationExtras = defaultViewModelCreationExtras;
                                    ViewModel viewModel = FeedHelpers.obtainViewModel(ClassRefs.of(PlayerViewModel.class), current, null, factoryMap, creationExtras, currentComposer);
                                    currentComposer.endReplaceableGroup(false);
                                    PlayerViewModel playerViewModel = (PlayerViewModel) viewModel;
                                    // Collecting uiState here subscribes this composition, so each
                                    // new state emitted by the view model recomposes the screen.
                                    HomeState collectState = FeedScreens.collectState(playerViewModel.uiState, currentComposer);
                                    AppGraph appGraph3 = playerActivity.graph;
                                    if (appGraph3 != null) {
                                        // Release info from the ad repository is collected before
                                        // the screen is drawn so the forced update dialog below
                                        // reacts to it.
                                        HomeState collectState2 = FeedScreens.collectState(appGraph3.adRepository.ready, currentComposer);
                                        AppGraph appGraph4 = playerActivity.graph;
                                        if (appGraph4 != null) {
                                            // Autoplay is read from the activity's own state
                                            // rather than from the view model's uiState.
                                            boolean booleanValue = ((Boolean) playerActivity.autoplayState.getValue()).booleanValue();
                                            UiState uiState = (UiState) collectState.getValue();
                                            // each callback is remembered until its receiver changes
                                            currentComposer.startReplaceableGroup(969141653);
                                            boolean changed = currentComposer.changed(playerActivity);
                                            Object rememberedValue = currentComposer.rememberedValue();
                                            ComposerEmpty composerEmpty = ComposerDefaults.EMPTY;
                                            // Callbacks tied to the activity are rebuilt only when
                                            // the activity instance changes, so PlayerScreen keeps
                                            // receiving stable lambdas.
                                            if (changed || rememberedValue == composerEmpty) {
                                                rememberedValue = new ActionHandler(playerActivity, 0);
                                                currentComposer.updateRememberedValue(rememberedValue);
                                            }
                                            BodyFactory activityAction = (BodyFactory) rememberedValue;
                                            currentComposer.endReplaceableGroup(false);
                                            currentComposer.startReplaceableGroup(969143430);
                                            // View model callbacks are keyed on the view model, so
                                            // a new view model instance rebuilds every reference
                                            // below.
                                            boolean changed2 = currentComposer.changed(playerViewModel);
                                            Object rememberedValue2 = currentComposer.rememberedValue();
                                            if (changed2 || rememberedValue2 == composerEmpty) {
                                                rememberedValue2 = new ReferenceAdapter(0, playerViewModel, PlayerViewModel.class, "toggleChrome", "toggleChrome()V", 0, 14);
                                                currentComposer.updateRememberedValue(rememberedValue2);
                                            }
                                            Function1Ref function1Ref = (Function1Ref) rememberedValue2;
                                            currentComposer.endReplaceableGroup(false);
                                            BodyFactory rememberLambda = (BodyFactory) function1Ref;
                                            currentComposer.startReplaceableGroup(969145668);
                                            boolean changed3 = currentComposer.changed(playerViewModel);
                                            Object rememberedValue3 = currentComposer.rememberedValue();
                                            if (changed3 || rememberedValue3 == composerEmpty) {
                                                rememberedValue3 = new ReferenceAdapter(0, playerViewModel, PlayerViewModel.class, "hideChrome", "hideChrome()V", 0, 15);
                                                currentComposer.updateRememberedValue(rememberedValue3);
                                            }
                                            Function1Ref function1Ref2 = (Function1Ref) rememberedValue3;
                                            currentComposer.endReplaceableGroup(false);
                                            BodyFactory rememberLambda2 = (BodyFactory) function1Ref2;
                                            currentComposer.startReplaceableGroup(969147810);
                                            boolean changed4 = currentComposer.changed(playerViewModel);
                                            Object rememberedValue4 = currentComposer.rememberedValue();
                                            if (changed4 || rememberedValue4 == composerEmpty) {
                                                rememberedValue4 = new FunctionReference(1, playerViewModel, PlayerViewModel.class, "setSpeed", "setSpeed(F)V", 0, 23);
                                                currentComposer.updateRememberedValue(rememberedValue4);
                                            }
                                            Function1Ref function1Ref3 = (Function1Ref) rememberedValue4;
                                            currentComposer.endReplaceableGroup(false);
                                            Function1 function1 = (Function1) function1Ref3;
                                            currentComposer.startReplaceableGroup(969149890);
                                            boolean changed5 = currentComposer.changed(playerViewModel);
                                            Object rememberedValue5 = currentComposer.rememberedValue();
                                            if (changed5 || rememberedValue5 == composerEmpty) {
                                                rememberedValue5 = new FunctionReference(1, playerViewModel, PlayerViewModel.class, "setRatio", "setRatio(Lcom/dramaswipe/app/ui/player/PlayerViewModel$RatioMode;)V", 0, 24);
                                                currentComposer.updateRememberedValue(rememberedValue5);
                                            }
                                            Function1Ref function1Ref4 = (Function1Ref) rememberedValue5;
                                            currentComposer.endReplaceableGroup(false);
                                            Function1 function12 = (Function1) function1Ref4;
                                            currentComposer.startReplaceableGroup(969151938);
                                            boolean changed6 = currentComposer.changed(playerViewModel);
                                            Object rememberedValue6 = currentComposer.rememberedValue();
                                            if (changed6 || rememberedValue6 == composerEmpty) {
                                                rememberedValue6 = new FunctionReference(1, playerViewModel, PlayerViewModel.class, "openMenu", "openMenu(Lcom/dramaswipe/app/ui/player/PlayerViewModel$UiState$Menu;)V", 0, 25);
                                                currentComposer.updateRememberedValue(rememberedValue6);
                                            }
                                            Function1Ref function1Ref5 = (Function1Ref) rememberedValue6;
                                            currentComposer.endReplaceableGroup(false);
                                            Function1 function13 = (Function1) function1Ref5;
                                            currentComposer.startReplaceableGroup(969154019);
                                            boolean changed7 = currentComposer.changed(playerViewModel);
                                            Object rememberedValue7 = currentComposer.rememberedValue();
                                            if (changed7 || rememberedValue7 == composerEmpty) {
                                                rememberedValue7 = new ReferenceAdapter(0, playerViewModel, PlayerViewModel.class, "closeMenu", "closeMenu()V", 0, 16);
                                                currentComposer.updateRememberedValue(rememberedValue7);
                                            }
                                            Function1Ref function1Ref6 = (Function1Ref) rememberedValue7;
                                            currentComposer.endReplaceableGroup(false);
                                            BodyFactory rememberLambda5 = (BodyFactory) function1Ref6;
                                            currentComposer.startReplaceableGroup(969156164);
                                            boolean changed8 = currentComposer.changed(playerViewModel);
                                            Object rememberedValue8 = currentComposer.rememberedValue();
                                            if (changed8 || rememberedValue8 == composerEmpty) {
                                                rememberedValue8 = new ReferenceAdapter(0, playerViewModel, PlayerViewModel.class, "toggleLock", "toggleLock()V", 0, 17);
                                                currentComposer.updateRememberedValue(rememberedValue8);
                                            }
                                            Function1Ref function1Ref7 = (Function1Ref) rememberedValue8;
                                            currentComposer.endReplaceableGroup(false);
                                            BodyFactory rememberLambda6 = (BodyFactory) function1Ref7;
                                            currentComposer.startReplaceableGroup(969158527);
                                            boolean changed9 = currentComposer.changed(playerActivity);
                                            Object rememberedValue9 = currentComposer.rememberedValue();
                                            if (changed9 || rememberedValue9 == composerEmpty) {
                                                rememberedValue9 = new ActionHandler(playerActivity, 1);
                                                currentComposer.updateRememberedValue(rememberedValue9);
                                            }
                                            BodyFactory rememberLambda7 = (BodyFactory) rememberedValue9;
                                            currentComposer.endReplaceableGroup(false);
                                            currentComposer.startReplaceableGroup(969160311);
                                            boolean changed10 = currentComposer.changed(playerActivity);
                                            Object rememberedValue10 = currentComposer.rememberedValue();
                                            if (changed10 || rememberedValue10 == composerEmpty) {
                                                rememberedValue10 = new ActionHandler(playerActivity, 2);
                                                currentComposer.updateRememberedValue(rememberedValue10);
                                            }
                                            BodyFactory actionHandler = (BodyFactory) rememberedValue10;
                                            currentComposer.endReplaceableGroup(false);
                                            currentComposer.startReplaceableGroup(969162216);
                                            boolean changed11 = currentComposer.changed(playerViewModel);
                                            Object rememberedValue11 = currentComposer.rememberedValue();
                                            if (changed11 || rememberedValue11 == composerEmpty) {
                                                rememberedValue11 = new ReferenceAdapter(0, playerViewModel, PlayerViewModel.class, "toggleFavorite", "toggleFavorite()V", 0, 11);
                                                currentComposer.updateRememberedValue(rememberedValue11);
                                            }
                                            Function1Ref function1Ref8 = (Function1Ref) rememberedValue11;
                                            currentComposer.endReplaceableGroup(false);
                                            BodyFactory rememberLambda8 = (BodyFactory) function1Ref8;
                                            currentComposer.startReplaceableGroup(969164401);
                                            // The diagnostic task captures the activity, item and
                                            // source, so a change in any one of the three rebuilds
                                            // it.
                                            boolean changed12 = currentComposer.changed(playerActivity) | currentComposer.changedInstance(videoItem) | currentComposer.changedInstance(playerScreenContent.source);
                                            Object rememberedValue12 = currentComposer.rememberedValue();
                                            if (changed12 || rememberedValue12 == composerEmpty) {
                                                rememberedValue12 = new DiagnosticTask(playerActivity, videoItem, playerScreenContent.source);
                                                currentComposer.updateRememberedValue(rememberedValue12);
                                            }
                                            BodyFactory bodyFactory = (BodyFactory) rememberedValue12;
                                            currentComposer.endReplaceableGroup(false);
                                            currentComposer.startReplaceableGroup(969167912);
                                            boolean changed13 = currentComposer.changed(playerViewModel);
                                            Object rememberedValue13 = currentComposer.rememberedValue();
                                            if (changed13 || rememberedValue13 == composerEmpty) {
                                                rememberedValue13 = new ReferenceAdapter(0, playerViewModel, PlayerViewModel.class, "unlockPlayback", "unlockPlayback()V", 0, 12);
                                                currentComposer.updateRememberedValue(rememberedValue13);
                                            }
                                            Function1Ref function1Ref9 = (Function1Ref) rememberedValue13;
                                            currentComposer.endReplaceableGroup(false);
                                            BodyFactory rememberLambda9 = (BodyFactory) function1Ref9;
                                            currentComposer.startReplaceableGroup(969170123);
                                            boolean changed14 = currentComposer.changed(playerViewModel);
                                            Object rememberedValue14 = currentComposer.rememberedValue();
                                            if (changed14 || rememberedValue14 == composerEmpty) {
                                                rememberedValue14 = new ReferenceAdapter(0, playerViewModel, PlayerViewModel.class, "onPlaybackStarted", "onPlaybackStarted()V", 0, 13);
                                                currentComposer.updateRememberedValue(rememberedValue14);
                                            }
                                            Function1Ref function1Ref10 = (Function1Ref) rememberedValue14;
                                            currentComposer.endReplaceableGroup(false);
                                            BodyFactory bodyFactory2 = (BodyFactory) function1Ref10;
                                            currentComposer.startReplaceableGroup(969172328);
                                            boolean changed15 = currentComposer.changed(playerViewModel);
                                            Object rememberedValue15 = currentComposer.rememberedValue();
                                            if (changed15 || rememberedValue15 == composerEmpty) {
                                                // The playback tick handler takes three arguments,
                                                // two longs and a boolean, which is why it is held
                                                // as a three argument action and not a Function1.
                                                rememberedValue15 = new PlayerEventHandler(3, playerViewModel, PlayerViewModel.class, "onPlaybackTick", "onPlaybackTick(JJZ)V", 0, 0);
                                                currentComposer.updateRememberedValue(rememberedValue15);
                                            }
                                            Function1Ref function1Ref12 = (Function1Ref) rememberedValue15;
                                            currentComposer.endReplaceableGroup(false);
                                            ThreeArgAction playerEventHandler = (ThreeArgAction) function1Ref12;
                                            currentComposer.startReplaceableGroup(969174595);
                                            boolean changed16 = currentComposer.changed(playerViewModel);
                                            Object rememberedValue16 = currentComposer.rememberedValue();
                                            if (changed16 || rememberedValue16 == composerEmpty) {
                                                rememberedValue16 = new FunctionReference(1, playerViewModel, PlayerViewModel.class, "selectTab", "selectTab(I)V", 0, 22);
                                                currentComposer.updateRememberedValue(rememberedValue16);
                                            }
                                            Function1Ref function1Ref11 = (Function1Ref) rememberedValue16;
                                            currentComposer.endReplaceableGroup(false);
                                            Function1 function15 = (Function1) function1Ref11;
                                            currentComposer.startReplaceableGroup(969176902);
                                            // The related item action depends only on the activity
                                            // and the source, not on the item.
                                            boolean changed17 = currentComposer.changed(playerActivity) | currentComposer.changedInstance(playerScreenContent.source);
                                            Object rememberedValue17 = currentComposer.rememberedValue();
                                            if (changed17 || rememberedValue17 == composerEmpty) {
                                                rememberedValue17 = new RelatedAction(playerActivity, 2, playerScreenContent.source);
                                                currentComposer.updateRememberedValue(rememberedValue17);
                                            }
                                            Function1 function16 = (Function1) rememberedValue17;
                                            currentComposer.endReplaceableGroup(false);
                                            // The argument order must match the PlayerActions
                                            // constructor exactly, because several neighbouring
                                            // parameters share the same functional type.
                                            PlayerComposables.PlayerScreen(videoItem, appGraph4, playerScreenContent.source, booleanValue, uiState, new PlayerActions(activityAction, rememberLambda, rememberLambda2, function1, function12, function13, rememberLambda5, rememberLambda6, rememberLambda7, actionHandler, rememberLambda8, bodyFactory, rememberLambda9, bodyFactory2, playerEventHandler, function15, function16), currentComposer, 0);
                                            // The forced update dialog is drawn after the screen
                                            // so it sits on top of it; non forced releases show
                                            // nothing here.
                                            if (((AppRelease) collectState2.getValue()).getForce()) {
                                                AppRelease appRelease = (AppRelease) collectState2.getValue();
                                                AppGraph appGraph5 = playerActivity.graph;
                                                if (appGraph5 != null) {
                                                    currentComposer.startReplaceableGroup(969185547);
                                                    Object rememberedValue18 = currentComposer.rememberedValue();
                                                    // The dismiss callback takes no keys, so it is
                                                    // created once and kept for the life of this group.
                                                    if (rememberedValue18 == composerEmpty) {
                                                        rememberedValue18 = new ArgStub(9);
                                                        currentComposer.updateRememberedValue(rememberedValue18);
                                                    }
                                                    BodyFactory bodyFactory4 = (BodyFactory) rememberedValue18;
                                                    currentComposer.endReplaceableGroup(false);
                                                    UpdateGate.show(appRelease, appGraph5, bodyFactory4, currentComposer, 384);
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("graph");
                                                    throw null;
                                                }
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("graph");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("graph");
                                        throw null;
                                    }
                                } else {
                                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("graph");
                                throw null;
                            }
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("graph");
                        throw null;
                    }
                }
                break;
            default:
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Wrapping a kind 0 instance places the player inside the scaffold, keyed by a
                    // fixed lambda id that must stay stable between compositions.
                    ScaffoldHost.show(ComposableLambdas.composableLambda(286045357, new PlayerScreenContent(playerScreenContent.activity, videoItem, playerScreenContent.source, 0), composer2), composer2, 6);
                }
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
