/*
 * Produces the lazy-layout key for an index in a list, with kind choosing how that list is read.
 * Any nonzero kind treats the entries as promotions and uses their id. Kind 0 reads ListItem rows
 * and builds a string key from the row's type.
 */
package app.feed;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import com.dramaswipe.app.data.model.Promotion;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ItemKeyLambda implements Function1 {
    public final int kind;
    public final List items;

    public ItemKeyLambda(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object argument) {
        int index = (Integer) argument;
        String key;
        if (this.kind != 0) {
            return ((Promotion) this.items.get(index)).getId();
        } else {
            ListItem item = (ListItem) this.items.get(index);
            if (item instanceof VideoEntry) {
                // The index is appended, so one video shown twice gets distinct keys: video id 42
                // at index 3 becomes "v-42-3".
                key = "v-" + ((VideoEntry) item).item.getId() + "-" + index;
            } else if (item instanceof BannerItem) {
                BannerItem banner = (BannerItem) item;
                // Banners are keyed by ad id and the number of videos they follow, so the same ad
                // after 4 and after 8 videos yields "banner-<id>-4" and "banner-<id>-8".
                key = "banner-" + banner.ad.getId() + "-" + banner.afterVideoCount;
            } else if (item instanceof SectionItem) {
                key = "s-" + index;
            } else if (Intrinsics.areEqual(item, MoreListItem.INSTANCE)) {
                key = "more";
            } else {
                // Only the two footer singletons remain after the typed checks; anything else
                // throws, just as in GridItemContentLambda.
                if (!Intrinsics.areEqual(item, EndListItem.INSTANCE)) {
                    throw new NoWhenBranchMatchedException();
                }

                key = "end";
            }
        }

        return key;
    }
}
