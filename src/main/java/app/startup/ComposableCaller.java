package app.startup;

import app.diagnostics.AppGraph;
import app.ui.ToastUtils;

/**
 * Re-invokes the screen section with its captured graph, index and three callbacks, setting bit 0
 * on the changed flags.
 */
public final class ComposableCaller implements f4.e_2 {
    public ComposableCaller(AppGraph state, int index, f4.c_2 first, f4.c_2 second, f4.c_2 third, int changed) {
        this.state = state;
        this.index = index;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override
    public final Object g(Object first, Object second) {
        H.q_2 composer = (H.q_2) first;
        ((Integer) second).intValue();
        // Setting bit 0 passes the captured flags on marked as forced.
        int changedFlags = H.d_2.W(changed | 1);
        ToastUtils.ScreenSection(state, index, this.first, this.second, third, composer, changedFlags);
        return S3.o_2.a;
    }

    public final AppGraph state;
    public final int index;
    public final f4.c_2 first;
    public final f4.c_2 second;
    public final f4.c_2 third;
    public final int changed;
}
