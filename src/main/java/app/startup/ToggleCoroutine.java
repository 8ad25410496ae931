package app.startup;

/**
 * When enabled, resets the tab state to 0. Otherwise it forces a refresh, but only while the UI
 * state shows a failure.
 */
public final class ToggleCoroutine extends Y3.i_2 implements f4.e_2 {
    public ToggleCoroutine(boolean enabled, StartupViewModel viewModel, H.h0_2 state, H.d0_2 stateFlow, W3.d_2 completion) {
        super(2, completion);
        this.enabled = enabled;
        this.viewModel = viewModel;
        this.state = state;
        this.stateFlow = stateFlow;
    }

    @Override
    public final Object l(Object obj) {
        X3.a_2 suspended = X3.a_2.COROUTINE_SUSPENDED;
        I4.d_2.L(obj);
        if (this.enabled) {
            this.state.k(0);
        } else if (((UiState) this.stateFlow.getValue()).status instanceof FailedState) {
            this.viewModel.refresh(true);
        }
        return S3.o_2.a;
    }

    @Override
    public final Object g(Object scope, Object completion) {
        q4.z_2 coroutineScope = (q4.z_2) scope;
        ToggleCoroutine coroutine = (ToggleCoroutine) j((W3.d_2) completion, coroutineScope);
        S3.o_2 unit = S3.o_2.a;
        coroutine.l(unit);
        return unit;
    }

    @Override
    public final W3.d_2 j(W3.d_2 completion, Object value) {
        StartupViewModel startupViewModel = this.viewModel;
        return new ToggleCoroutine(this.enabled, startupViewModel, this.state, this.stateFlow, completion);
    }

    public final boolean enabled;
    public final StartupViewModel viewModel;
    public final H.h0_2 state;
    public final H.d0_2 stateFlow;
}
