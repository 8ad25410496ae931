/*
 * Continuation object for a suspended call to ShortsViewModel.loadVideoAt. When resumed, it
 * records the delivered result, sets the top bit of resultState and calls loadVideoAt again with
 * index 0, passing itself so the suspended call can carry on.
 */
package app.feed3;

import com.dramaswipe.app.data.model.VideoItem;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadPageContinuation extends ContinuationImpl {
    public ShortsViewModel viewModel;
    public VideoItem item;
    public int index;
    public Object result;
    public int resultState;
    public final ShortsViewModel owner;

    public LoadPageContinuation(final ShortsViewModel owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit is the coroutine resumption flag. It is OR-ed in so any other bits in
        // resultState stay intact.
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.loadVideoAt(0, this);
    }
}
