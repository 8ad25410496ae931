/*
 * Keeps the saved progress of a suspended HomeRepository.handle call, and on resume re-enters
 * handle with this object.
 */
package app.catalog;

import feed.FeedState;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HandleContinuation extends ContinuationImpl {
    public int label;

    public Object savedValue;

    public Object result;

    public FeedState feedState;
    public final HomeRepository repository;

    public HandleContinuation(HomeRepository homeRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = homeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as resuming before handle is called again
        // with null arguments.
        this.label |= Integer.MIN_VALUE;
        HomeRepository homeRepository = this.repository;
        return homeRepository.handle(null, null, this);
    }
}
