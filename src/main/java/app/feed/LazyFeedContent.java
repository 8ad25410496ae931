package app.feed;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

import app.announcement.ui.ComposeBlockLambda2;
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
 * List builder for the home feed: optional carousel, then rows, then grid items, then an empty
 * placeholder.
 */
public final class LazyFeedContent implements Function1 {
    public final ArrayList $carouselItems;
    public final ArrayList $rowItems;
    public final List $gridItems;
    public final State $theme;
    public final CardColors $colors;

    public LazyFeedContent(ArrayList carouselItems, ArrayList rowItems, List gridItems, State theme, CardColors colors) {
        this.$carouselItems = carouselItems;
        this.$rowItems = rowItems;
        this.$gridItems = gridItems;
        this.$theme = theme;
        this.$colors = colors;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyListScope listScope = (LazyListScope) obj;
        Intrinsics.checkNotNullParameter(listScope, "$this$LazyColumn");
        ArrayList carouselItems = this.$carouselItems;
        // The carousel item is only added when there is something to show, keeping its key absent
        // otherwise; carousel checks rely on that key.
        if (!carouselItems.isEmpty()) {
            ComposeContentLambda composeContentLambda = new ComposeContentLambda(carouselItems, 3, this.$theme);
            listScope.item("carousel", "carousel", (Function3) ComposableLambdaKt.composableLambdaInstance(2054488843, true, composeContentLambda));
        }
        // Key and content-type lambdas must produce unique stable keys per row, or the lazy list
        // may reuse the wrong item state.
        ItemLambda rowKey = new ItemLambda(16);
        ItemLambda rowContentType = new ItemLambda(17);
        List rowItems = this.$rowItems;
        int rowCount = rowItems.size();
        ItemKeyAdapter rowKeyAt = new ItemKeyAdapter(rowKey, 13, rowItems);
        ItemKeyAdapter rowContentTypeAt = new ItemKeyAdapter(rowContentType, 14, rowItems);
        PromotionItemContent rowContent = new PromotionItemContent(2, rowItems);
        Function4 rowLambda = ComposableLambdaKt.composableLambdaInstance(-632812321, true, rowContent);
        // Rows are appended as one interval of rowCount items; an empty list adds a zero-length
        // interval.
        listScope.items(rowCount, rowKeyAt, rowContentTypeAt, rowLambda);
        ItemLambda gridKey = new ItemLambda(18);
        ItemLambda gridContentType = new ItemLambda(19);
        List gridItems = this.$gridItems;
        int gridCount = gridItems.size();
        ItemKeyAdapter gridKeyAt = new ItemKeyAdapter(gridKey, 15, gridItems);
        ItemKeyAdapter gridContentTypeAt = new ItemKeyAdapter(gridContentType, 16, gridItems);
        PromotionItemContent gridContent = new PromotionItemContent(3, gridItems);
        Function4 gridLambda = ComposableLambdaKt.composableLambdaInstance(-632812321, true, gridContent);
        listScope.items(gridCount, gridKeyAt, gridContentTypeAt, gridLambda);
        // Only when all three sources are empty does the list show the empty block.
        if (carouselItems.isEmpty() && rowItems.isEmpty() && gridItems.isEmpty()) {
            ComposeBlockLambda2 composeBlockLambda = new ComposeBlockLambda2(2, this.$colors);
            listScope.item("empty", null, (Function3) ComposableLambdaKt.composableLambdaInstance(-449004940, true, composeBlockLambda));
        }
        return Unit.INSTANCE;
    }
}
