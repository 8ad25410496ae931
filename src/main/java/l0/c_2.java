package l0;

/**
 * Continuation frame for d_2.b, re-entering it with the resumed result.
 */
public final class c_2 extends Y3.c_2 {
    public Object n;
    public int p;
    public final d_2 o;

    public c_2(d_2 owner, Y3.c_2 completion) {
        super(completion);
        this.o = owner;
    }

    @Override
    public final Object l(Object result) {
        this.n = result;
        // Sign bit flags resumption for the state machine in d_2.b.
        this.p |= Integer.MIN_VALUE;
        return this.o.b(0L, this);
    }
}
