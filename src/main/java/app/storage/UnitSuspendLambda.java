/*
 * A one-argument suspend block that does no work and completes with Unit without ever suspending.
 */
package app.storage;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/** 不做任何工作、直接返回 Unit 的挂起块。 */
public final class UnitSuspendLambda extends SuspendLambda implements Function1<Object, Object> {
    @Override
    public final Object invoke(Object obj) {
        // The single argument is the caller's continuation; a fresh instance is built and run at
        // once, and its result is ignored because it is always Unit.
        Continuation continuation = (Continuation) obj;
        UnitSuspendLambda lambda = new UnitSuspendLambda(1, continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown here rather than turned into Unit.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }

    public UnitSuspendLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
