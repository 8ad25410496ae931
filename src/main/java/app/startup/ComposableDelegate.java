package app.startup;

import app.ui.ToastUtils;

/**
 * Re-runs the section with its captured kind and callback; value holds the changed flags.
 */
public final class ComposableDelegate implements f4.e_2 {
    public final int kind;

    public ComposableDelegate(int kind, int changed, f4.c_2 callback) {
        this.kind = kind;
        this.callback = callback;
        this.value = changed;
    }

    @Override
    public final Object g(Object first, Object second) {
        H.q_2 composer = (H.q_2) first;
        ((Integer) second).intValue();
        // Bit 0 is set on the stored flags before they are passed on.
        int changed = H.d_2.W(value | 1);
        ToastUtils.Section(kind, this.callback, composer, changed);
        return S3.o_2.a;
    }

    public final f4.c_2 callback;
    public final int value;
}
