/*
 * Holds the suspended state of HomeRepository.loadWatchPolicy, including a WatchPolicy slot and
 * the resume value, and re-enters that method when the coroutine resumes.
 */
package app.catalog;

import com.dramaswipe.app.data.model.WatchPolicy;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WatchPolicyContinuation extends ContinuationImpl {
    public int label;

    public Object savedValue;

    public Object result;

    public WatchPolicy watchPolicy;
    public final HomeRepository repository;

    public WatchPolicyContinuation(HomeRepository homeRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = homeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value is stored before re-entry, so loadWatchPolicy can read it from this
        // object.
        this.result = obj;
        // The sign bit flags this call to loadWatchPolicy as a resumption.
        this.label |= Integer.MIN_VALUE;
        HomeRepository homeRepository = this.repository;
        return homeRepository.loadWatchPolicy(this);
    }
}
