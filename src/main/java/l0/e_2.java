package l0;

/**
 * Continuation frame for g_2.R, holding the owner and both long arguments across suspension.
 */
public final class e_2 extends Y3.c_2 {
    public g_2 n;
    public long o;
    public long p;
    public Object q;
    public int s;
    public final g_2 r;

    public e_2(g_2 owner, Y3.c_2 completion) {
        super(completion);
        this.r = owner;
    }

    @Override
    public final Object l(Object result) {
        this.q = result;
        // Sign bit tells g_2.R it is resuming from this frame.
        this.s |= Integer.MIN_VALUE;
        return this.r.R(0L, 0L, this);
    }
}
