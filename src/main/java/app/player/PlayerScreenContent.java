/*
 * Builds the player screen in Compose. Any non-zero kind wraps a kind-0 instance of this class in
 * AppTheme. Kind 0 checks the activity's graph and consults UpdateGate.isReady, and goes on only
 * when that returns false. It then obtains a PlayerViewModel from the current ViewModelStoreOwner
 * through a factory built from the graph, the item and the source. It collects the view model's UI
 * state and the app release, remembers one callback per user action, and passes them as
 * PlayerActions to PlayerComposables.PlayerScreen. Last, it calls UpdateGate.show when the
 * release's force flag is set.
 */
package app.player;

import adapters.PlayerActionReference;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import app.diagnostics.AppGraph;
import app.diagnostics.DiagnosticTask;
import kotlin.Unit;
import com.dramaswipe.app.data.model.AppRelease;
import com.dramaswipe.app.data.model.VideoItem;
import com.dramaswipe.app.ui.player.PlayerActivity;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder;
import app.feed.LazyListLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import app.startup.ActionHandler;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import references.PlayerArgActionReference;
import stubs.NoOpAction;
import app.theme.AppThemeKt;
import app.update.UpdateGate;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

public final class PlayerScreenContent implements Function2 {
    /**
     * Kind 0 draws the screen itself, and any other value only adds the theme wrapper around a
     * kind-0 copy.
     */
    public final int kind;
    public final PlayerActivity activity;
    public final VideoItem item;
    /**
     * source goes to the view model initializer, the share task, the related-item handler and
     * PlayerScreen. The remembered callbacks that capture it are rebuilt when it changes.
     */
    public final String source;

    public PlayerScreenContent(PlayerActivity activity, VideoItem item, String source, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.item = item;
        this.source = source;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PlayerScreenContent playerScreenContent = this;
        VideoItem videoItem = playerScreenContent.item;
        Composer composer2 = (Composer) obj;
        switch (playerScreenContent.kind) {
            case 0:
                // This is the usual restartable-group skip check. When the low two bits of the
                // changed argument equal 2 and the composer is skipping, this recomposition emits
                // nothing new and keeps the previous output.
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    Composer currentComposer = composer2;
                    PlayerActivity playerActivity = playerScreenContent.activity;
                    // graph is read and null-checked again before each later use. Any null read
                    // throws an uninitialized-property exception naming graph, so the activity
                    // must set it before this content is composed.
                    AppGraph appGraph = playerActivity.graph;
                    if (appGraph != null) {
                        // The rest of the screen is composed only when isReady returns false. When
                        // it returns true, this branch adds nothing more.
                        if (!UpdateGate.isReady(appGraph, currentComposer)) {
                            AppGraph appGraph2 = playerActivity.graph;
                            if (appGraph2 != null) {
                                // The factory holds a single initializer keyed by the
                                // PlayerViewModel class. The LazyListLambda registered here
                                // receives the graph, the item and the source.
                                InitializerViewModelFactoryBuilder factoryBuilder = new InitializerViewModelFactoryBuilder();
                                LazyListLambda initializer = new LazyListLambda(appGraph2, videoItem, playerScreenContent.source, 2);
                                factoryBuilder.addInitializer(Reflection.getOrCreateKotlinClass(PlayerViewModel.class), initializer);
                                ViewModelProvider.Factory factoryMap = factoryBuilder.build();
                                // view model scoped to the current ViewModelStoreOwner
                                currentComposer.startReplaceableGroup(1729797275);
                                // The owner comes from the LocalViewModelStoreOwner composition
                                // local. Without one, the screen cannot get a view model, and the
                                // else branch below throws.
                                ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(currentComposer, 6);
                                if (current != null) {
                                    CreationExtras defaultViewModelCreationExtras;
                                    // Owners that supply default creation extras pass them on to
                                    // the factory. Any other owner uses empty extras.
                                    if (current instanceof HasDefaultViewModelProviderFactory) {
                                        defaultViewModelCreationExtras = ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras();
                                    } else {
                                        defaultViewModelCreationExtras = CreationExtras.Empty.INSTANCE;
                                    }
                                    CreationExtras creationExtras = defaultViewModelCreationExtras;
                                    // viewModel returns the instance already stored in the owner
                                    // for this class when there is one. The factory therefore runs
                                    // only on first creation, and later recompositions reuse the
                                    // same PlayerViewModel.
                                    ViewModel viewModel = ViewModelKt.viewModel(Reflection.getOrCreateKotlinClass(PlayerViewModel.class), current, null, factoryMap, creationExtras, currentComposer, 0, 0);
                                    // The group opened before the owner lookup must close here,
                                    // before the next group starts.
                                    currentComposer.endReplaceableGroup();
                                    PlayerViewModel playerViewModel = (PlayerViewModel) viewModel;
                                    // collectAsState subscribes to uiState and recomposes this
                                    // scope on each new value, so uiState below is always the
                                    // latest snapshot.
                                    State collectState = SnapshotStateKt.collectAsState(playerViewModel.uiState, null, currentComposer, 0, 1);
                                    AppGraph appGraph3 = playerActivity.graph;
                                    if (appGraph3 != null) {
                                        // The app release is collected the same way. It is checked
                                        // only after the screen has been drawn.
                                        State releaseState = SnapshotStateKt.collectAsState(appGraph3.adRepository.getAppRelease(), null, currentComposer, 0, 1);
                                        AppGraph appGraph4 = playerActivity.graph;
                                        if (appGraph4 != null) {
                                            // autoplay is read from the activity's autoplayState
                                            // each time this block runs.
                                            boolean autoplay = ((Boolean) playerActivity.autoplayState.getValue()).booleanValue();
                                            UiState uiState = (UiState) collectState.getValue();
                                            // each callback is remembered until its receiver changes
                                            currentComposer.startReplaceableGroup(969141653);
                                            // Each remember block below follows one pattern. A new
                                            // callback is built only when its key changed or the
                                            // slot is still empty. Otherwise the stored instance
                                            // is reused, which keeps callback identity stable
                                            // across recompositions.
                                            boolean changed = currentComposer.changed(playerActivity);
                                            Object rememberedValue = currentComposer.rememberedValue();
                                            Object composerEmpty = Composer.Companion.getEmpty();
                                            // Composer.Companion.getEmpty marks a slot that has
                                            // never been written, which is the case on first
                                            // composition.
                                            if (changed || rememberedValue == composerEmpty) {
                                                // Tags 0, 1 and 2 of PlayerActivityAction are stored
                                                // as onBack, onToggleFullscreen and onPip
                                                // respectively.
                                                rememberedValue = new PlayerActivityAction(playerActivity, 0);
                                                // Writing the slot here makes the next recomposition
                                                // read back this same instance.
                                                currentComposer.updateRememberedValue(rememberedValue);
                                            }
                                            Function0 onBack = (Function0) rememberedValue;
                                            // Each startReplaceableGroup needs its matching
                                            // endReplaceableGroup before the next group begins. An
                                            // unbalanced pair would misalign every slot that
                                            // follows.
                                            currentComposer.endReplaceableGroup();
                                            currentComposer.startReplaceableGroup(969143430);
                                            boolean changed2 = currentComposer.changed(playerViewModel);
                                            Object rememberedValue2 = currentComposer.rememberedValue();
                                            if (changed2 || rememberedValue2 == composerEmpty) {
                                                // The first argument is the arity: 0 for these
                                                // no-argument methods and 1 for the setters below.
                                                // The name and signature strings identify the bound
                                                // view model method.
                                                rememberedValue2 = new PlayerActionReference(0, playerViewModel, PlayerViewModel.class, "toggleChrome", "toggleChrome()V", 0, 14);
                                                currentComposer.updateRememberedValue(rememberedValue2);
                                            }
                                            FunctionReferenceImpl function1Ref = (FunctionReferenceImpl) rememberedValue2;
                                            currentComposer.endReplaceableGroup();
                                            // The stored value is cast to FunctionReferenceImpl
                                            // and then to the function interface PlayerActions
                                            // expects.
                                            Function0 onToggleChrome = (Function0) function1Ref;
                                            currentComposer.startReplaceableGroup(969145668);
                                            boolean changed3 = currentComposer.changed(playerViewModel);
                                            Object rememberedValue3 = currentComposer.rememberedValue();
                                            if (changed3 || rememberedValue3 == composerEmpty) {
                                                rememberedValue3 = new PlayerActionReference(0, playerViewModel, PlayerViewModel.class, "hideChrome", "hideChrome()V", 0, 15);
                                                currentComposer.updateRememberedValue(rememberedValue3);
                                            }
                                            FunctionReferenceImpl function1Ref2 = (FunctionReferenceImpl) rememberedValue3;
                                            currentComposer.endReplaceableGroup();
                                            Function0 onHideChrome = (Function0) function1Ref2;
                                            currentComposer.startReplaceableGroup(969147810);
                                            boolean changed4 = currentComposer.changed(playerViewModel);
                                            Object rememberedValue4 = currentComposer.rememberedValue();
                                            if (changed4 || rememberedValue4 == composerEmpty) {
                                                // setSpeed takes a float, so this reference has
                                                // arity 1 and is used as a Function1.
                                                rememberedValue4 = new PlayerArgActionReference(1, playerViewModel, PlayerViewModel.class, "setSpeed", "setSpeed(F)V", 0, 23);
                                                currentComposer.updateRememberedValue(rememberedValue4);
                                            }
                                            FunctionReferenceImpl function1Ref3 = (FunctionReferenceImpl) rememberedValue4;
                                            currentComposer.endReplaceableGroup();
                                            Function1 onPickSpeed = (Function1) function1Ref3;
                                            currentComposer.startReplaceableGroup(969149890);
                                            boolean changed5 = currentComposer.changed(playerViewModel);
                                            Object rememberedValue5 = currentComposer.rememberedValue();
                                            if (changed5 || rememberedValue5 == composerEmpty) {
                                                // setRatio takes a ratio mode value, so this
                                                // reference also has arity 1. Its signature string
                                                // must name that parameter type.
                                                rememberedValue5 = new PlayerArgActionReference(1, playerViewModel, PlayerViewModel.class, "setRatio", "setRatio(Lcom/dramaswipe/app/ui/player/PlayerViewModel$RatioMode;)V", 0, 24);
                                                currentComposer.updateRememberedValue(rememberedValue5);
                                            }
                                            FunctionReferenceImpl function1Ref4 = (FunctionReferenceImpl) rememberedValue5;
                                            currentComposer.endReplaceableGroup();
                                            Function1 onPickRatio = (Function1) function1Ref4;
                                            currentComposer.startReplaceableGroup(969151938);
                                            boolean changed6 = currentComposer.changed(playerViewModel);
                                            Object rememberedValue6 = currentComposer.rememberedValue();
                                            if (changed6 || rememberedValue6 == composerEmpty) {
                                                // onOpenMenu is the callback that
                                                // SelectControlAction calls with ControlKind.RATIO
                                                // or ControlKind.SPEED.
                                                rememberedValue6 = new PlayerArgActionReference(1, playerViewModel, PlayerViewModel.class, "openMenu", "openMenu(Lcom/dramaswipe/app/ui/player/PlayerViewModel$UiState$Menu;)V", 0, 25);
                                                currentComposer.updateRememberedValue(rememberedValue6);
                                            }
                                            FunctionReferenceImpl function1Ref5 = (FunctionReferenceImpl) rememberedValue6;
                                            currentComposer.endReplaceableGroup();
                                            Function1 onOpenMenu = (Function1) function1Ref5;
                                            currentComposer.startReplaceableGroup(969154019);
                                            boolean changed7 = currentComposer.changed(playerViewModel);
                                            Object rememberedValue7 = currentComposer.rememberedValue();
                                            if (changed7 || rememberedValue7 == composerEmpty) {
                                                rememberedValue7 = new PlayerActionReference(0, playerViewModel, PlayerViewModel.class, "closeMenu", "closeMenu()V", 0, 16);
                                                currentComposer.updateRememberedValue(rememberedValue7);
                                            }
                                            FunctionReferenceImpl function1Ref6 = (FunctionReferenceImpl) rememberedValue7;
                                            currentComposer.endReplaceableGroup();
                                            Function0 onCloseMenu = (Function0) function1Ref6;
                                            currentComposer.startReplaceableGroup(969156164);
                                            boolean changed8 = currentComposer.changed(playerViewModel);
                                            Object rememberedValue8 = currentComposer.rememberedValue();
                                            if (changed8 || rememberedValue8 == composerEmpty) {
                                                rememberedValue8 = new PlayerActionReference(0, playerViewModel, PlayerViewModel.class, "toggleLock", "toggleLock()V", 0, 17);
                                                currentComposer.updateRememberedValue(rememberedValue8);
                                            }
                                            FunctionReferenceImpl function1Ref7 = (FunctionReferenceImpl) rememberedValue8;
                                            currentComposer.endReplaceableGroup();
                                            Function0 onToggleLock = (Function0) function1Ref7;
                                            currentComposer.startReplaceableGroup(969158527);
                                            // Callbacks bound to the activity are keyed on the
                                            // activity rather than the view model, so they survive
                                            // view model reuse but are rebuilt for a new activity
                                            // instance.
                                            boolean changed9 = currentComposer.changed(playerActivity);
                                            Object rememberedValue9 = currentComposer.rememberedValue();
                                            if (changed9 || rememberedValue9 == composerEmpty) {
                                                rememberedValue9 = new PlayerActivityAction(playerActivity, 1);
                                                currentComposer.updateRememberedValue(rememberedValue9);
                                            }
                                            Function0 onToggleFullscreen = (Function0) rememberedValue9;
                                            currentComposer.endReplaceableGroup();
                                            currentComposer.startReplaceableGroup(969160311);
                                            boolean changed10 = currentComposer.changed(playerActivity);
                                            Object rememberedValue10 = currentComposer.rememberedValue();
                                            if (changed10 || rememberedValue10 == composerEmpty) {
                                                rememberedValue10 = new PlayerActivityAction(playerActivity, 2);
                                                currentComposer.updateRememberedValue(rememberedValue10);
                                            }
                                            Function0 onPip = (Function0) rememberedValue10;
                                            currentComposer.endReplaceableGroup();
                                            currentComposer.startReplaceableGroup(969162216);
                                            boolean changed11 = currentComposer.changed(playerViewModel);
                                            Object rememberedValue11 = currentComposer.rememberedValue();
                                            if (changed11 || rememberedValue11 == composerEmpty) {
                                                rememberedValue11 = new PlayerActionReference(0, playerViewModel, PlayerViewModel.class, "toggleFavorite", "toggleFavorite()V", 0, 11);
                                                currentComposer.updateRememberedValue(rememberedValue11);
                                            }
                                            FunctionReferenceImpl function1Ref8 = (FunctionReferenceImpl) rememberedValue11;
                                            currentComposer.endReplaceableGroup();
                                            Function0 onToggleFavorite = (Function0) function1Ref8;
                                            currentComposer.startReplaceableGroup(969164401);
                                            // The share task captures the activity, the item and
                                            // the source, so any of the three changing rebuilds
                                            // it. The non-short-circuit | makes all three checks
                                            // run and store their keys every time. With || the
                                            // later keys would not be recorded once an earlier one
                                            // had changed.
                                            boolean changed12 = currentComposer.changed(playerActivity) | currentComposer.changedInstance(videoItem) | currentComposer.changedInstance(playerScreenContent.source);
                                            Object rememberedValue12 = currentComposer.rememberedValue();
                                            if (changed12 || rememberedValue12 == composerEmpty) {
                                                // onShare is this DiagnosticTask instance, built
                                                // from the same three keys.
                                                rememberedValue12 = new DiagnosticTask(playerActivity, videoItem, playerScreenContent.source);
                                                currentComposer.updateRememberedValue(rememberedValue12);
                                            }
                                            Function0 onShare = (Function0) rememberedValue12;
                                            currentComposer.endReplaceableGroup();
                                            currentComposer.startReplaceableGroup(969167912);
                                            boolean changed13 = currentComposer.changed(playerViewModel);
                                            Object rememberedValue13 = currentComposer.rememberedValue();
                                            if (changed13 || rememberedValue13 == composerEmpty) {
                                                rememberedValue13 = new PlayerActionReference(0, playerViewModel, PlayerViewModel.class, "unlockPlayback", "unlockPlayback()V", 0, 12);
                                                currentComposer.updateRememberedValue(rememberedValue13);
                                            }
                                            FunctionReferenceImpl function1Ref9 = (FunctionReferenceImpl) rememberedValue13;
                                            currentComposer.endReplaceableGroup();
                                            Function0 onUnlocked = (Function0) function1Ref9;
                                            currentComposer.startReplaceableGroup(969170123);
                                            boolean changed14 = currentComposer.changed(playerViewModel);
                                            Object rememberedValue14 = currentComposer.rememberedValue();
                                            if (changed14 || rememberedValue14 == composerEmpty) {
                                                rememberedValue14 = new PlayerActionReference(0, playerViewModel, PlayerViewModel.class, "onPlaybackStarted", "onPlaybackStarted()V", 0, 13);
                                                currentComposer.updateRememberedValue(rememberedValue14);
                                            }
                                            FunctionReferenceImpl function1Ref10 = (FunctionReferenceImpl) rememberedValue14;
                                            currentComposer.endReplaceableGroup();
                                            Function0 onStarted = (Function0) function1Ref10;
                                            currentComposer.startReplaceableGroup(969172328);
                                            boolean changed15 = currentComposer.changed(playerViewModel);
                                            Object rememberedValue15 = currentComposer.rememberedValue();
                                            if (changed15 || rememberedValue15 == composerEmpty) {
                                                // onPlaybackTick takes two longs and a boolean, so
                                                // this reference has arity 3 and is used as a
                                                // Function3.
                                                rememberedValue15 = new PlayerEventHandler(3, playerViewModel, PlayerViewModel.class, "onPlaybackTick", "onPlaybackTick(JJZ)V", 0, 0);
                                                currentComposer.updateRememberedValue(rememberedValue15);
                                            }
                                            FunctionReferenceImpl function1Ref12 = (FunctionReferenceImpl) rememberedValue15;
                                            currentComposer.endReplaceableGroup();
                                            Function3 onTick = (Function3) function1Ref12;
                                            currentComposer.startReplaceableGroup(969174595);
                                            boolean changed16 = currentComposer.changed(playerViewModel);
                                            Object rememberedValue16 = currentComposer.rememberedValue();
                                            if (changed16 || rememberedValue16 == composerEmpty) {
                                                // selectTab takes a tab index. GuardedAction and
                                                // SwipeThresholdAction reach it through
                                                // PlayerActions.onSelectTab.
                                                rememberedValue16 = new PlayerArgActionReference(1, playerViewModel, PlayerViewModel.class, "selectTab", "selectTab(I)V", 0, 22);
                                                currentComposer.updateRememberedValue(rememberedValue16);
                                            }
                                            FunctionReferenceImpl function1Ref11 = (FunctionReferenceImpl) rememberedValue16;
                                            currentComposer.endReplaceableGroup();
                                            Function1 onSelectTab = (Function1) function1Ref11;
                                            currentComposer.startReplaceableGroup(969176902);
                                            // The related-item handler captures only the activity
                                            // and the source, so those two are its keys.
                                            boolean changed17 = currentComposer.changed(playerActivity) | currentComposer.changedInstance(playerScreenContent.source);
                                            Object rememberedValue17 = currentComposer.rememberedValue();
                                            if (changed17 || rememberedValue17 == composerEmpty) {
                                                // Related-item clicks go to ActionHandler with tag 2
                                                // and this screen's source.
                                                rememberedValue17 = new ActionHandler(playerActivity, 2, playerScreenContent.source);
                                                currentComposer.updateRememberedValue(rememberedValue17);
                                            }
                                            Function1 onRelatedClick = (Function1) rememberedValue17;
                                            currentComposer.endReplaceableGroup();
                                            // The seventeen callbacks are passed to PlayerActions
                                            // in constructor order. Swapping two of the same
                                            // function type would still compile but would wire the
                                            // wrong action. A changed value of 0 leaves
                                            // PlayerScreen to compare its own parameters.
                                            PlayerComposables.PlayerScreen(videoItem, appGraph4, playerScreenContent.source, autoplay, uiState, new PlayerActions(onBack, onToggleChrome, onHideChrome, onPickSpeed, onPickRatio, onOpenMenu, onCloseMenu, onToggleLock, onToggleFullscreen, onPip, onToggleFavorite, onShare, onUnlocked, onStarted, onTick, onSelectTab, onRelatedClick), currentComposer, 0);
                                            // Only a release whose force flag is set reaches
                                            // UpdateGate.show. Otherwise no dialog group is
                                            // emitted on this pass.
                                            if (((AppRelease) releaseState.getValue()).getForce()) {
                                                AppRelease appRelease = (AppRelease) releaseState.getValue();
                                                AppGraph appGraph5 = playerActivity.graph;
                                                if (appGraph5 != null) {
                                                    // The dismiss callback has no key, so one NoOpAction
                                                    // with tag 9 is created on first composition and
                                                    // reused afterwards.
                                                    currentComposer.startReplaceableGroup(969185547);
                                                    Object rememberedValue18 = currentComposer.rememberedValue();
                                                    if (rememberedValue18 == composerEmpty) {
                                                        rememberedValue18 = new NoOpAction(9);
                                                        currentComposer.updateRememberedValue(rememberedValue18);
                                                    }
                                                    Function0 onDismiss = (Function0) rememberedValue18;
                                                    currentComposer.endReplaceableGroup();
                                                    UpdateGate.show(appRelease, appGraph5, onDismiss, currentComposer, 384);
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
                                    // Composing this content where no LocalViewModelStoreOwner is
                                    // provided fails here.
                                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("graph");
                                throw null;
                            }
                        }
                    } else {
                        // A graph that was never set on the activity fails here, before any UI is
                        // composed.
                        Intrinsics.throwUninitializedPropertyAccessException("graph");
                        throw null;
                    }
                }
                // Kind 0 leaves the switch and returns Unit below.
                break;
            default:
                // The theme wrapper uses the same skip check as kind 0.
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // rememberComposableLambda keeps one lambda for key 286045357 and refreshes
                    // its block, so AppTheme gets stable content. The inner instance is built with
                    // kind 0, so it draws the actual screen.
                    AppThemeKt.AppTheme((Function2) ComposableLambdaKt.rememberComposableLambda(286045357, true, new PlayerScreenContent(playerScreenContent.activity, videoItem, playerScreenContent.source, 0), composer2, 54), composer2, 6);
                }
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
