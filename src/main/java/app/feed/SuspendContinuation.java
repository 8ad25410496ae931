/*
 * Continuation that resumes a suspend step: invokeSuspend records the result, sets the sign bit of
 * resultFlags and calls the source function again with null and itself.
 */
package app.feed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.functions.Function2;

public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public int resultFlags;
    public final Function2 source;

    public SuspendContinuation(Function2 suspendStep, Continuation continuation) {
        super(continuation);
        this.source = suspendStep;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.source.invoke(null, this);
    }
}
