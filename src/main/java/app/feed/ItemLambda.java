package app.feed;

import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;

import app.common.ComposeKit;

import com.dramaswipe.app.data.model.Promotion;
import com.dramaswipe.app.data.model.VideoItem;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Span of a grid item added with item(): kinds 13 (promotions carousel), 14 (channel row) and 15
 * (catalog status) all take the full line. Kinds 16–20 are the per-element lambdas of lazy list
 * intervals (the index form is ItemKeyAdapter): 16/17 key and content type of the home list's
 * banners, 18/19 of its channel rows (LazyFeedContent), 20 the key of a video list
 * (LazyListLambda kind 1).
 */
public final class ItemLambda implements Function1 {
    public final int kind;

    public ItemLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 13:
                // A full-line span makes the item take every column, whatever the grid's column
                // count.
                return ComposeKit.gridItemSpan(((LazyGridItemSpanScope) argument).getMaxLineSpan());
            case 14:
                return ComposeKit.gridItemSpan(((LazyGridItemSpanScope) argument).getMaxLineSpan());
            case 16:
                // Keys must be unique within a list, and the prefix keeps banner ids apart from
                // other keys.
                return "banner-" + ((Promotion) argument).getId();
            case 17:
                return "banner";
            case 18:
                // A channel row is keyed by its first promotion, as in the grid.
                return "channels-" + ((Promotion) CollectionsKt.first((List) argument)).getId();
            case 19:
                return "channels";
            case 20:
                // The video id alone is the key, so ids must be unique within the list.
                return ((VideoItem) argument).getId();
            // Kind 15, and any kind not listed, also takes the full line.
            default:
                return ComposeKit.gridItemSpan(((LazyGridItemSpanScope) argument).getMaxLineSpan());
        }
    }
}
