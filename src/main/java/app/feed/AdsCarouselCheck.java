package app.feed;

import f4.Function0;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Grid layout checks: kind 0 looks for the ads carousel key, other kinds test for nearing the end.
 */
public final class AdsCarouselCheck implements Function0 {
    public final int $kind;
    public final u.x_2 $state;

    public AdsCarouselCheck(u.x_2 gridState, int kind) {
        this.$kind = kind;
        this.$state = gridState;
    }

    @Override
    public final Object invoke() {
        Collection items;
        int kind = this.$kind;
        u.x_2 gridState = this.$state;
        switch (kind) {
            case 0:
                items = (Collection) gridState.g().g;
                if (items.isEmpty()) {
                    return Boolean.FALSE;
                }
                Iterator it = ((Iterable) items).iterator();
                while (it.hasNext()) {
                    // Matching relies on the exact key string used when the carousel was added.
                    if (((u.o_2) it.next()).b.equals("ads-carousel")) {
                        return Boolean.TRUE;
                    }
                }
                return Boolean.FALSE;
            default:
                // true once the last visible item is within three of the end
                u.n_2 layoutInfo = gridState.g();
                u.o_2 lastVisible = (u.o_2) T3.m_2.B0((List) layoutInfo.g);
                boolean nearEnd = false;
                if (lastVisible != null && lastVisible.a >= layoutInfo.j - 3) {
                    nearEnd = true;
                }
                return Boolean.valueOf(nearEnd);
        }
    }
}
