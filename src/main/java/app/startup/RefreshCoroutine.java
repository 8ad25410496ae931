package app.startup;

/**
 * Coroutine body that refreshes the startup view model once without forcing. It never suspends.
 */
public final class RefreshCoroutine extends Y3.i_2 implements f4.e_2 {
    public RefreshCoroutine(StartupViewModel viewModel, W3.d_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object l(Object result) {
        X3.a_2 suspended = X3.a_2.COROUTINE_SUSPENDED;
        I4.d_2.L(result);
        // Passing false asks for a refresh without forcing it, unlike the failure retry, which
        // passes true.
        this.viewModel.refresh(false);
        return S3.o_2.a;
    }

    @Override
    public final Object g(Object scope, Object completion) {
        q4.z_2 coroutineScope = (q4.z_2) scope;
        RefreshCoroutine coroutine = (RefreshCoroutine) j((W3.d_2) completion, coroutineScope);
        S3.o_2 unit = S3.o_2.a;
        coroutine.l(unit);
        return unit;
    }

    @Override
    public final W3.d_2 j(W3.d_2 completion, Object value) {
        return new RefreshCoroutine(this.viewModel, completion);
    }

    public final StartupViewModel viewModel;
}
