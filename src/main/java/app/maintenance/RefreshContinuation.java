package app.maintenance;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import coil.ImageLoader;

/**
 * Suspension frame for LibraryScreen.refresh. imageLoader and both sizes are kept here across
 * suspension.
 */
public final class RefreshContinuation extends ContinuationImpl {

    public ImageLoader imageLoader;

    public long diskBytes;

    public long memoryBytes;

    public Object result;

    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // Refresh is re-entered with null arguments and reads its state from this frame.
        return LibraryScreen.imageCacheSize(null, null, this);
    }

    public RefreshContinuation(Continuation completion) {
        super(completion);
    }
}
