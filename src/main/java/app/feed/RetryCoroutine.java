package app.feed;

import I4.ResultKt;
import S3.Unit;
import W3.Continuation;
import Y3.SuspendLambda;
import f4.Function0;
import f4.Function2;
import q4.CoroutineScope;

/**
 * Coroutine body that only calls onRetry. It never suspends, so it finishes in one step.
 */
public final class RetryCoroutine extends SuspendLambda implements Function2 {
    public final Function0 onRetry;

    public RetryCoroutine(Function0 onRetry, Continuation completion) {
        super(2, completion);
        this.onRetry = onRetry;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // Every invoke creates a fresh instance from the completion, so one lambda object can be
        // launched more than once.
        RetryCoroutine coroutine = (RetryCoroutine) this.create((Continuation) completion, coroutineScope);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        return new RetryCoroutine(this.onRetry, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resumption result is rethrown before the callback runs.
        ResultKt.throwOnFailure(result);
        this.onRetry.invoke();
        return Unit.INSTANCE;
    }
}
