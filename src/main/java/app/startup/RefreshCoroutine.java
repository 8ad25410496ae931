/*
 * A coroutine body that calls refresh(false) on the startup view model once when launched; it
 * never suspends.
 */
package app.startup;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public RefreshCoroutine(StartupViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // false is passed here; ToggleCoroutine passes true, and only while the startup state is a
        // FailedState.
        this.viewModel.refresh(false);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // Each invoke builds a new instance through create, tied to the given completion, and runs
        // its body at once with Unit.
        RefreshCoroutine coroutine = (RefreshCoroutine) create(coroutineScope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RefreshCoroutine(this.viewModel, completion);
    }

    public final StartupViewModel viewModel;
}
