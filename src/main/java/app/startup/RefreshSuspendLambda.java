package app.startup;

import app.feed3.PlayerViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import t4.W_2;

/**
 * Coroutine that starts the player once and attaches a "short" ad to its state.
 */
public final class RefreshSuspendLambda extends Y3.i_2 implements Function2 {
    public final PlayerViewModel viewModel;

    public RefreshSuspendLambda(PlayerViewModel playerViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = playerViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance bound to the given continuation, then runs it.
        return ((RefreshSuspendLambda) j((Continuation) obj2, (q4.z_2) obj)).l(Unit.INSTANCE);
    }

    @Override
    public final Continuation j(Continuation continuation, Object obj) {
        return new RefreshSuspendLambda(this.viewModel, continuation);
    }

    @Override
    public final Object l(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure.
        I4.d_2.L(obj);
        PlayerViewModel playerViewModel = this.viewModel;
        // The started flag makes repeat launches do nothing.
        if (!playerViewModel.started) {
            playerViewModel.started = true;
            playerViewModel.load(false);
            if (!playerViewModel.adLocked) {
                W_2 mutableStateFlow;
                Object value;
                app.feed3.UiState uiState;
                do {
                    mutableStateFlow = playerViewModel.state;
                    value = mutableStateFlow.getValue();
                    uiState = (app.feed3.UiState) value;
                } while (!mutableStateFlow.h(value, app.feed3.UiState.copy(uiState, null, false, false, null, 0, playerViewModel.graph.adRepository.adFor("short"), 31)));
            }
        }
        return Unit.INSTANCE;
    }
}
