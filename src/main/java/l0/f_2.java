package l0;

/**
 * Continuation frame for g_2.d0, keeping the long argument across suspension.
 */
public final class f_2 extends Y3.c_2 {
    public g_2 n;
    public long o;
    public Object p;
    public int r;
    public final g_2 q;

    public f_2(g_2 owner, Y3.c_2 completion) {
        super(completion);
        this.q = owner;
    }

    @Override
    public final Object l(Object result) {
        this.p = result;
        // Sign bit marks resumption so g_2.d0 picks up its saved state.
        this.r |= Integer.MIN_VALUE;
        return this.q.d0(0L, this);
    }
}
