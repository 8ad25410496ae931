package app.startup;

/**
 * Calls the callback with the stored value. Every kind does the same thing, so kind changes
 * nothing about the result.
 */
public final class IndexedCallback implements f4.a_2 {
    public final int kind;

    public IndexedCallback(int value, int kind, f4.c_2 callback) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            // The int value is boxed to an Integer before it reaches the callback.
            case 0: { Integer boxed = this.value; this.callback.b(boxed); return S3.o_2.a; }
            case 1: { Integer boxed = this.value; this.callback.b(boxed); return S3.o_2.a; }
            case 2: { Integer boxed = this.value; this.callback.b(boxed); return S3.o_2.a; }
            case 3: { Integer boxed = this.value; this.callback.b(boxed); return S3.o_2.a; }
            case 4: { Integer boxed = this.value; this.callback.b(boxed); return S3.o_2.a; }
            default: { Integer boxed = this.value; this.callback.b(boxed); return S3.o_2.a; }
        }
    }

    public final f4.c_2 callback;
    public final int value;
}
