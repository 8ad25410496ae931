package app.startup;

import app.ui.ToastUtils;

/**
 * Re-invokes the screen content with the arguments captured at construction, as a recomposition
 * entry point.
 */
public final class ScreenContentWrapper implements f4.e_2 {
    public ScreenContentWrapper(int flags, boolean enabled, boolean visible, f4.a_2 onClick, int changed, int key) {
        this.flags = flags;
        this.enabled = enabled;
        this.visible = visible;
        this.onClick = onClick;
        this.changed = changed;
        this.key = key;
    }

    @Override
    public final Object g(Object first, Object second) {
        H.q_2 composer = (H.q_2) first;
        ((Integer) second).getClass();
        // Setting bit 0 on the captured changed flags before passing them on is the only change
        // made to them.
        int updatedChanged = H.d_2.W(changed | 1);
        ToastUtils.ScreenContent(flags, enabled, visible, onClick, composer, updatedChanged, key);
        return S3.o_2.a;
    }

    public final int flags;
    public final boolean enabled;
    public final boolean visible;
    public final f4.a_2 onClick;
    public final int changed;
    public final int key;
}
