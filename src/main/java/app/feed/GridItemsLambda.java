/*
 * Fills a lazy grid with the home feed in a fixed order: an optional ads carousel, channel
 * promotions two per item, a status item when the feed has no rows, and then every feed row as one
 * indexed interval. Promotions are split by their placement string. Each item gets a stable key, a
 * span lambda and composable content, and the row interval shares a single list with its key, span
 * and content lambdas.
 */
package app.feed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import com.dramaswipe.app.data.model.Promotion;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import app.startup.ItemListHandler;
import app.announcement.ui.FeedComposeLambda;
import app.announcement.ui.ComposeContentLambda;

public final class GridItemsLambda implements Function1 {
    public final ArrayList promotions;
    public final TabFeed feedState;
    public final List rows;
    public final boolean isCurrentPage;
    public final State carouselVisible;
    public final Function0 onRetry;
    public final Function2 onItemAction;

    public GridItemsLambda(ArrayList promotions, TabFeed feedState, List rows, boolean isCurrentPage, State carouselVisible, Function0 onRetry, Function2 onItemAction) {
        this.promotions = promotions;
        this.feedState = feedState;
        this.rows = rows;
        this.isCurrentPage = isCurrentPage;
        this.carouselVisible = carouselVisible;
        this.onRetry = onRetry;
        this.onItemAction = onItemAction;
    }

    @Override
    public final Object invoke(Object argument) {
        LazyGridScope gridScope = (LazyGridScope) argument;
        ArrayList carousel = new ArrayList<>();
        Iterator iterator = this.promotions.iterator();

        Object element;
        while (iterator.hasNext()) {
            element = iterator.next();
            // areEqual is null-safe, so a promotion with a null placement is skipped instead of
            // throwing; a promotion whose placement matches neither string is left out of the
            // grid.
            if (Intrinsics.areEqual(((Promotion) element).getPlacement(), "carousel")) {
                carousel.add(element);
            }
        }

        // The carousel item is only added when at least one promotion has the carousel placement,
        // and the fixed key "ads-carousel" allows only one such item.
        if (!carousel.isEmpty()) {
            ItemLambda span = new ItemLambda(13);
            AdsCarouselItem carouselItem = new AdsCarouselItem(carousel, this.isCurrentPage, this.carouselVisible);
            gridScope.item("ads-carousel", span, null, (Function3) ComposableLambdaKt.composableLambdaInstance(1270122074, true, carouselItem));
        }

        ArrayList channels = new ArrayList<>();
        iterator = this.promotions.iterator();

        while (iterator.hasNext()) {
            element = iterator.next();
            if (Intrinsics.areEqual(((Promotion) element).getPlacement(), "channel")) {
                channels.add(element);
            }
        }

        // chunked(…, 2) groups channels into rows of two, with a shorter last row: five channels
        // give rows of 2, 2 and 1.
        Iterator rowIterator = CollectionsKt.chunked(channels, 2).iterator();

        while (rowIterator.hasNext()) {
            List channelRow = (List) rowIterator.next();
            // Each row is keyed by its first promotion's id, so the key is only unique while no
            // two rows begin with promotions that share an id; lazy grids require unique keys.
            String key = "channels-" + ((Promotion) CollectionsKt.first(channelRow)).getId();
            ItemLambda span = new ItemLambda(14);
            FeedComposeLambda rowContent = new FeedComposeLambda(1, channelRow);
            gridScope.item(key, span, null, (Function3) ComposableLambdaKt.composableLambdaInstance(-1332551324, true, rowContent));
        }

        TabFeed feed = this.feedState;
        // The status item depends on the feed state's own rows list, not on the rows list passed
        // in for the interval below.
        if (feed.rows.isEmpty()) {
            ItemLambda span = new ItemLambda(15);
            ComposeContentLambda status = new ComposeContentLambda(feed, 1, this.onRetry);
            gridScope.item("catalog-status", span, null, (Function3) ComposableLambdaKt.composableLambdaInstance(-1035990383, true, status));
        }

        List feedItems = this.rows;
        // One interval covers all rows, and the key, span and content lambdas all index this
        // same list.
        int size = feedItems.size();
        ItemKeyLambda key = new ItemKeyLambda(0, feedItems);
        ItemListHandler itemSpan = new ItemListHandler(1, feedItems);
        GridItemContentLambda itemContent = new GridItemContentLambda(feedItems, this.onItemAction, feed);
        Function4 content = ComposableLambdaKt.composableLambdaInstance(-1271192922, true, itemContent);
        // Every row has a null content type, so item compositions of different row kinds are not
        // kept apart for reuse.
        Function1 contentType = index -> null;
        gridScope.items(size, key, itemSpan, contentType, content);
        return Unit.INSTANCE;
    }
}
