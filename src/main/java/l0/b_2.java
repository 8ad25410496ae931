package l0;

/**
 * Continuation frame for d_2.a; it stores the resumed result before re-entering that method.
 */
public final class b_2 extends Y3.c_2 {
    public Object n;
    public int p;
    public final d_2 o;

    public b_2(d_2 owner, Y3.c_2 completion) {
        super(completion);
        this.o = owner;
    }

    @Override
    public final Object l(Object result) {
        this.n = result;
        // Setting the sign bit marks the frame as resumed, so the callee continues rather than
        // starting over.
        this.p |= Integer.MIN_VALUE;
        return this.o.a(0L, 0L, this);
    }
}
