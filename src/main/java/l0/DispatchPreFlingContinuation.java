package l0;

import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher;

import app.common.ComposeKit;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation frame for ComposeKit.dispatchPreFling, re-entering it with the resumed result.
 */
public final class DispatchPreFlingContinuation extends ContinuationImpl {
    /**
     * n receives the resumed result and p holds the state word with the resume flag.
     */
    public Object n;
    public int p;
    public final NestedScrollDispatcher o;

    /**
     * owner is kept so the re-entered call targets the same dispatcher.
     */
    public DispatchPreFlingContinuation(NestedScrollDispatcher owner, ContinuationImpl completion) {
        super(completion);
        this.o = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.n = result;
        // Sign bit flags resumption for the state machine in ComposeKit.dispatchPreFling.
        this.p |= Integer.MIN_VALUE;
        // Passing this frame lets the callee take up from where it suspended.
        return ComposeKit.dispatchPreFling(this.o, 0L, this);
    }
}
