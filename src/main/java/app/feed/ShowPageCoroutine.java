package app.feed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that only calls onShow. It never suspends, so it finishes in one step.
 */
public final class ShowPageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Every instance made by create shares this one callback.
     */
    public final Function0 onShow;

    public ShowPageCoroutine(Function0 onShow, Continuation completion) {
        super(2, completion);
        this.onShow = onShow;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // Every invoke creates a fresh instance from the completion, so one lambda object can be
        // launched more than once.
        ShowPageCoroutine coroutine = (ShowPageCoroutine) this.create(coroutineScope, (Continuation) completion);
        // The body's value is dropped and Unit is returned; by then onShow has already run.
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // onShow is the only state, so a new instance has nothing else to reset.
        return new ShowPageCoroutine(this.onShow, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resumption result is rethrown before the callback runs.
        ResultKt.throwOnFailure(result);
        this.onShow.invoke();
        return Unit.INSTANCE;
    }
}
