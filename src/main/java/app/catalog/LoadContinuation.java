package app.catalog;

import app.common.ComposeKit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    /**
     * label holds load's resume point in its low bits; the sign bit set below is the resume
     * marker, not part of the step.
     */
    public int label;

    public Object result;
    public final HomeRepository repository;

    public LoadContinuation(HomeRepository homeRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = homeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object value;
        // result keeps the value or failure this frame resumed with, for load to use at that step.
        this.result = obj;
        // The sign bit marks a resume, so load continues from the stored state instead of
        // starting over with a new frame.
        this.label |= Integer.MIN_VALUE;
        value = this.repository.load(this);
        // A suspended marker passes through unchanged; any finished value is wrapped in Result so
        // callers unbox it the same way.
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : ComposeKit.boxResult(value);
    }
}
