package l0;

import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher;

import app.common.ComposeKit;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation frame for ComposeKit.dispatchPostFling; it stores the resumed result before re-entering that method.
 */
public final class DispatchPostFlingContinuation extends ContinuationImpl {
    /**
     * n holds the resumed result and p the state word, which the re-entered method reads from this
     * frame.
     */
    public Object n;
    public int p;
    public final NestedScrollDispatcher o;

    /**
     * completion is resumed once the whole dispatch finishes.
     */
    public DispatchPostFlingContinuation(NestedScrollDispatcher owner, ContinuationImpl completion) {
        super(completion);
        this.o = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.n = result;
        // Setting the sign bit marks the frame as resumed, so the callee continues rather than
        // starting over.
        this.p |= Integer.MIN_VALUE;
        // The same frame is passed back in, so the call continues from the stored state.
        return ComposeKit.dispatchPostFling(this.o, 0L, 0L, this);
    }
}
