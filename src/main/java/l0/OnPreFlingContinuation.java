package l0;

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

import app.common.ComposeKit;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation frame for ComposeKit.onPreFling, keeping the long argument across suspension.
 */
public final class OnPreFlingContinuation extends ContinuationImpl {
    /**
     * n and o keep the connection and the long across suspension, and p takes the resumed result.
     */
    public NestedScrollConnection n;
    public long o;
    public Object p;
    public int r;
    public final NestedScrollConnection q;

    /**
     * q is the connection used on re-entry.
     */
    public OnPreFlingContinuation(NestedScrollConnection owner, ContinuationImpl completion) {
        super(completion);
        this.q = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.p = result;
        // Sign bit marks resumption so ComposeKit.onPreFling picks up its saved state.
        this.r |= Integer.MIN_VALUE;
        // Passing this frame makes the call continue its saved state.
        return ComposeKit.onPreFling(this.q, 0L, this);
    }
}
