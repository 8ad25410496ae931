package app.startup;

import com.dramaswipe.app.data.model.VideoItem;

import java.util.List;

import app.feed.ListItem;
import app.feed.VideoEntry;
import app.ui.ToastUtils;

/**
 * Dispatches on kind to forward items, give grid spans, add to a float, or count coroutine context
 * elements.
 */
public final class ItemListHandler implements f4.e_2 {
    public final int kind;

    public ItemListHandler(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object g(Object first, Object second) {
        switch (this.kind) {
            case 0:
                VideoItem item = (VideoItem) first;
                List playlist = (List) second;
                g4.k_2.e(item, "item");
                g4.k_2.e(playlist, "playlist");
                ((f4.e_2) this.source).g(item, playlist);
                return S3.o_2.a;
            case 1:
                u.s_2 scope = (u.s_2) first;
                int index = (Integer) second;
                g4.k_2.e(scope, "$this$items");
                // Video entries span 1 cell; every other list item takes the scope's full span.
                return new u.b_2(((ListItem) ((List) this.source).get(index)) instanceof VideoEntry ? ToastUtils.span(1) : ToastUtils.span(u.s_2.b));
            case 2:
                m0.s_2 dragScope = (m0.s_2) first;
                float heightIncrement = (Float) second;
                ((g4.r_2) this.source).k += heightIncrement;
                return S3.o_2.a;
            default:
                int accumulatedCount = (Integer) first;
                W3.g_2 emissionElement = (W3.g_2) second;
                W3.h_2 emissionKey = emissionElement.getKey();
                W3.g_2 detectedElement = ((u4.z_2) this.source).o.m(emissionKey);
                // For the job key, the emitting job must come from the collector's own job, with
                // scope coroutines in between ignored.
                if (emissionKey == q4.w_2.l) {
                    q4.d0_2 detectedChild = (q4.d0_2) detectedElement;
                    q4.d0_2 emissionParent = (q4.d0_2) emissionElement;
                    // climb through scope coroutines until the collector's job or a non-scope job is reached
                    while (emissionParent != null && emissionParent != detectedChild && (emissionParent instanceof v4.q_2)) {
                        q4.o_2 handle = (q4.o_2) q4.k0_2.l.get((v4.q_2) emissionParent);
                        emissionParent = handle != null ? handle.getParent() : null;
                    }
                    if (emissionParent != detectedChild) {
                        throw new IllegalStateException(("Flow invariant is violated:\n" + "\t\tEmission from another coroutine is detected.\n" + "\t\tChild of " + emissionParent + ", expected child of " + detectedChild + ".\n" + "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" + "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                    // The count rises only when the collector has a job, so a context without one
                    // adds nothing.
                    return detectedChild != null ? accumulatedCount + 1 : accumulatedCount;
                }
                // Any other element that differs from the collector's marks the mismatch with
                // Integer.MIN_VALUE, so the total can no longer match the expected count.
                return emissionElement != detectedElement ? Integer.MIN_VALUE : accumulatedCount + 1;
        }
    }

    public final Object source;
}
