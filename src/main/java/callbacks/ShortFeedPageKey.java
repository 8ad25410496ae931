package callbacks;

import app.feed3.UiState;

import com.dramaswipe.app.data.model.VideoItem;

import kotlin.jvm.functions.Function1;

/**
 * Pager key of the short-video feed (kind 5): the id of the item on that page, so a page keeps its
 * state when items are added before it.
 */
public final class ShortFeedPageKey implements Function1 {
    public final int kind;
    public final UiState feed;

    public ShortFeedPageKey(int kind, UiState feed) {
        this.kind = kind;
        this.feed = feed;
    }

    @Override
    public final Object invoke(Object obj) {
        // The pager passes the page index. Ids must be unique across feed.items, because a pager
        // key may appear only once.
        int index = ((Number) obj).intValue();
        return ((VideoItem) this.feed.items.get(index)).getId();
    }
}
