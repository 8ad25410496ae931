package app.catalog;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StaticCallContinuation extends ContinuationImpl {
    public int label;

    public Object result;
    public final HomeRepository repository;

    public StaticCallContinuation(HomeRepository homeRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = homeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object awaitCurrentState;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The static form takes the repository explicitly, since this frame is not the
        // repository's own instance method.
        awaitCurrentState = HomeRepository.awaitCurrentState(this.repository, this);
        // Only COROUTINE_SUSPENDED is returned bare; any completed value is boxed in Result to
        // match the caller's expected type.
        return awaitCurrentState == CoroutineSingletons.COROUTINE_SUSPENDED ? awaitCurrentState : new Result(awaitCurrentState);
    }
}
