package app.feed;

import androidx.compose.foundation.lazy.grid.LazyGridItemInfo;
import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import java.util.Collection;
import java.util.Iterator;

/**
 * Grid layout checks: kind 0 looks for the ads carousel key, other kinds test for nearing the end.
 */
public final class GridLayoutCheck implements Function0 {
    public final int kind;
    public final LazyGridState gridState;

    public GridLayoutCheck(LazyGridState gridState, int kind) {
        this.kind = kind;
        this.gridState = gridState;
    }

    @Override
    public final Object invoke() {
        Collection items;
        int kind = this.kind;
        LazyGridState gridState = this.gridState;
        // Kind selects the check, and every nonzero kind runs the near-end test.
        switch (kind) {
            case 0:
                // Only visible items are checked, so this is true only while the carousel is on
                // screen.
                items = gridState.getLayoutInfo().getVisibleItemsInfo();
                if (items.isEmpty()) {
                    return Boolean.FALSE;
                }
                Iterator it = items.iterator();
                while (it.hasNext()) {
                    // Matching relies on the exact key string used when the carousel was added.
                    if (((LazyGridItemInfo) it.next()).getKey().equals("ads-carousel")) {
                        return Boolean.TRUE;
                    }
                }
                return Boolean.FALSE;
            default:
                // true once the last visible item is within three of the end
                LazyGridLayoutInfo layoutInfo = gridState.getLayoutInfo();
                LazyGridItemInfo lastVisible = (LazyGridItemInfo) CollectionsKt.lastOrNull(layoutInfo.getVisibleItemsInfo());
                boolean nearEnd = false;
                // For example, with 50 items, a last visible index of 47 gives true (47 >= 47) and
                // 46 gives false. An empty grid has no last item and gives false.
                if (lastVisible != null && lastVisible.getIndex() >= layoutInfo.getTotalItemsCount() - 3) {
                    nearEnd = true;
                }
                return Boolean.valueOf(nearEnd);
        }
    }
}
