/*
 * Reports, each time it is invoked, whether a lazy list's currently visible items include a given
 * carousel row, returning a Boolean. The key it searches for depends on kind. "carousel" is the
 * key LazyFeedContent gives its carousel item, so kind 0 tells whether that carousel is on screen.
 */
package app.feed;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;
import kotlin.jvm.functions.Function0;

import java.util.Collection;
import java.util.Iterator;

public final class CarouselCheck implements Function0 {
    public final int kind;
    public final LazyListState listState;

    public CarouselCheck(LazyListState listState, int kind) {
        this.kind = kind;
        this.listState = listState;
    }

    // kind 0 looks for the "carousel" item key, any other kind for "mine-carousel"
    @Override
    public final Object invoke() {
        Collection collection;
        int kind = this.kind;
        LazyListState listState = this.listState;
        switch (kind) {
            case 0:
                collection = listState.getLayoutInfo().getVisibleItemsInfo();
                // With no visible items the answer is false before any iteration; the loop below
                // would give the same result.
                if (collection.isEmpty()) {
                    return Boolean.FALSE;
                }
                Iterator it = collection.iterator();
                while (it.hasNext()) {
                    // Keys are compared with equals and the first match stops the scan: visible
                    // keys "carousel" then another give true on the first item.
                    if (((LazyListItemInfo) it.next()).getKey().equals("carousel")) {
                        return Boolean.TRUE;
                    }
                }
                return Boolean.FALSE;
            default:
                collection = listState.getLayoutInfo().getVisibleItemsInfo();
                if (collection.isEmpty()) {
                    return Boolean.FALSE;
                }
                Iterator it2 = collection.iterator();
                while (it2.hasNext()) {
                    // Same scan as kind 0, with the other key.
                    if (((LazyListItemInfo) it2.next()).getKey().equals("mine-carousel")) {
                        return Boolean.TRUE;
                    }
                }
                return Boolean.FALSE;
        }
    }
}
