package app.ui;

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
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.InitializerViewModelFactory;
import androidx.lifecycle.viewmodel.ViewModelInitializer;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import com.dramaswipe.app.data.model.PlayerAd;

import app.common.ComposeKit;
import app.diagnostics.AppGraph;
import app.startup.ConfigEntry;
import app.startup.FailedState;
import app.startup.RefreshCoroutine;
import app.startup.StartupViewModel;
import app.startup.ToggleCoroutine;
import app.startup.UiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Holder of the app's screen-level composables that the tree calls by this name.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    /**
     * The startup screen: a StartupViewModel made from the graph loads the app once, StateScreen
     * shows loading or failure until bootstrap is ready. onRecover is the activity's recovery step,
     * offered instead of retry when local storage can't be read.
     */
    public static final void StartupContent(AppGraph graph, Function0 onRecover, Composer composer, int changed) {
        Composer c = composer.startRestartGroup(-1045013386);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= c.changedInstance(graph) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            dirty |= c.changedInstance(onRecover) ? 32 : 16;
        }
        if ((dirty & 19) == 18 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(c, 6);
            if (owner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            InitializerViewModelFactory factory = new InitializerViewModelFactory(new ViewModelInitializer(StartupViewModel.class, extras -> new StartupViewModel(graph)));
            StartupViewModel viewModel = (StartupViewModel) ViewModelKt.viewModel(StartupViewModel.class, owner, null, factory, owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE, c, 0, 0);
            State uiState = SnapshotStateKt.collectAsState(viewModel.uiState, null, c, 0, 1);
            EffectsKt.LaunchedEffect(Unit.INSTANCE, new RefreshCoroutine(viewModel, null), c, 6);
            // The selected main-screen tab, reset to the first while only promotions are shown.
            Object tab = c.rememberedValue();
            if (tab == Composer.Companion.getEmpty()) {
                tab = SnapshotIntStateKt.mutableIntStateOf(0);
                c.updateRememberedValue(tab);
            }
            State playerAd = SnapshotStateKt.collectAsState(graph.getAdRepository().getPlayerAd(), null, c, 0, 1);
            boolean promotionOnly = ((PlayerAd) playerAd.getValue()).getPromotionOnly();
            EffectsKt.LaunchedEffect(Boolean.valueOf(promotionOnly), new ToggleCoroutine(promotionOnly, viewModel, (MutableIntState) tab, (MutableState) uiState, null), c, 0);
            UiState state = (UiState) uiState.getValue();
            if (!(state.startup instanceof ConfigEntry.Ready)) {
                Object retry = c.rememberedValue();
                if (c.changedInstance(viewModel) || retry == Composer.Companion.getEmpty()) {
                    retry = (Function0) () -> {
                        viewModel.refresh(true);
                        return Unit.INSTANCE;
                    };
                    c.updateRememberedValue(retry);
                }
                boolean recovery = state.startup instanceof FailedState && ((FailedState) state.startup).storageRecovery;
                ComposeKit.StateScreen(state, recovery ? onRecover : (Function0) retry, c, 0);
            }
        }
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c2, flags) -> {
                StartupContent(graph, onRecover, c2, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }
}
