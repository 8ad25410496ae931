package l0;

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

import app.common.ComposeKit;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation frame for ComposeKit.onPostFling, holding the owner and both long arguments across suspension.
 */
public final class OnPostFlingContinuation extends ContinuationImpl {
    /**
     * n, o and p keep the connection and both longs alive across suspension. q takes the resumed
     * result.
     */
    public NestedScrollConnection n;
    public long o;
    public long p;
    public Object q;
    public int s;
    public final NestedScrollConnection r;

    /**
     * r is the connection used when the frame re-enters the method.
     */
    public OnPostFlingContinuation(NestedScrollConnection owner, ContinuationImpl completion) {
        super(completion);
        this.r = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.q = result;
        // Sign bit tells ComposeKit.onPostFling it is resuming from this frame.
        this.s |= Integer.MIN_VALUE;
        // The frame is passed back in, so the call resumes instead of starting a new one.
        return ComposeKit.onPostFling(this.r, 0L, 0L, this);
    }
}
