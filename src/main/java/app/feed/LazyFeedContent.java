/*
 * Fills a LazyColumn scope each time it runs, using the captured carousel entries, banners,
 * channel rows, carousel visibility state and colors. Each interval's keys, content types and row
 * content come from helper objects bound to the matching list. The lazy list can ask them for any
 * index below the count, which is read from the list's size at the moment this runs.
 */
package app.feed;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

import app.announcement.ui.FeedComposeLambda;
import app.announcement.ui.ComposeContentLambda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;

import app.feed.ItemLambda;

import app.theme.CardColors;

import java.util.ArrayList;
import java.util.List;

/**
 * List builder for the home feed: optional carousel, then banners, then channel rows, then an empty
 * placeholder.
 */
public final class LazyFeedContent implements Function1 {
    public final ArrayList carouselItems;
    public final ArrayList banners;
    public final List channelRows;
    public final State carouselVisible;
    public final CardColors colors;

    public LazyFeedContent(ArrayList carouselItems, ArrayList banners, List channelRows, State carouselVisible, CardColors colors) {
        this.carouselItems = carouselItems;
        this.banners = banners;
        this.channelRows = channelRows;
        this.carouselVisible = carouselVisible;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object scope) {
        LazyListScope listScope = (LazyListScope) scope;
        // A null receiver scope throws before any item is added.
        Intrinsics.checkNotNullParameter(listScope, "$this$LazyColumn");
        ArrayList carouselItems = this.carouselItems;
        // An empty carousel adds no item at all, so the "carousel" key that CarouselCheck kind 0
        // searches for is then absent from the list.
        if (!carouselItems.isEmpty()) {
            ComposeContentLambda composeContentLambda = new ComposeContentLambda(carouselItems, 3, this.carouselVisible);
            listScope.item("carousel", "carousel", (Function3) ComposableLambdaKt.composableLambdaInstance(2054488843, true, composeContentLambda));
        }
        // Key and content-type providers for banners; ItemKeyAdapter binds each one to the banners
        // list so the lazy list can query them per index.
        ItemLambda bannerKey = new ItemLambda(16);
        ItemLambda bannerContentType = new ItemLambda(17);
        List banners = this.banners;
        int bannerCount = banners.size();
        ItemKeyAdapter bannerKeyAt = new ItemKeyAdapter(bannerKey, 13, banners);
        ItemKeyAdapter bannerContentTypeAt = new ItemKeyAdapter(bannerContentType, 14, banners);
        // Content for the banner at a given index, wrapped as a restartable composable lambda.
        PromotionItemContent bannerContent = new PromotionItemContent(2, banners);
        Function4 bannerLambda = ComposableLambdaKt.composableLambdaInstance(-632812321, true, bannerContent);
        // Banners are appended as one interval of bannerCount items; an empty list adds a zero-length
        // interval.
        listScope.items(bannerCount, bannerKeyAt, bannerContentTypeAt, bannerLambda);
        // Channel rows repeat the banner pattern with their own providers and content, as a second
        // interval placed after the banners.
        ItemLambda channelRowKey = new ItemLambda(18);
        ItemLambda channelRowContentType = new ItemLambda(19);
        List channelRows = this.channelRows;
        int channelRowCount = channelRows.size();
        ItemKeyAdapter channelRowKeyAt = new ItemKeyAdapter(channelRowKey, 15, channelRows);
        ItemKeyAdapter channelRowContentTypeAt = new ItemKeyAdapter(channelRowContentType, 16, channelRows);
        PromotionItemContent channelRowContent = new PromotionItemContent(3, channelRows);
        Function4 channelRowLambda = ComposableLambdaKt.composableLambdaInstance(-632812321, true, channelRowContent);
        listScope.items(channelRowCount, channelRowKeyAt, channelRowContentTypeAt, channelRowLambda);
        // Checked after both intervals: sizes 0, 0 and 0 add the placeholder, while a single
        // banner on its own suppresses it.
        if (carouselItems.isEmpty() && banners.isEmpty() && channelRows.isEmpty()) {
            FeedComposeLambda composeBlockLambda = new FeedComposeLambda(2, this.colors);
            // The placeholder has key "empty" and no content type, and is built with the captured
            // colors.
            listScope.item("empty", null, (Function3) ComposableLambdaKt.composableLambdaInstance(-449004940, true, composeBlockLambda));
        }
        return Unit.INSTANCE;
    }
}
