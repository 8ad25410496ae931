package app.feed;

import H.V0_2;

import S3.Unit;

import app.announcement.ui.ComposeBlockLambda;
import app.announcement.ui.ComposeContentLambda;

import f4.Function1;

import g4.Intrinsics;

import lambdas.ItemKeyLambda;

import theme.AppColors;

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
    public final V0_2 $theme;
    public final AppColors $colors;

    public LazyFeedContent(ArrayList carouselItems, ArrayList rowItems, List gridItems, V0_2 theme, AppColors colors) {
        this.$carouselItems = carouselItems;
        this.$rowItems = rowItems;
        this.$gridItems = gridItems;
        this.$theme = theme;
        this.$colors = colors;
    }

    @Override
    public final Object invoke(Object obj) {
        t.j_2 listScope = (t.j_2) obj;
        Intrinsics.e(listScope, "$this$LazyColumn");
        ArrayList carouselItems = this.$carouselItems;
        // The carousel item is only added when there is something to show, keeping its key absent
        // otherwise; carousel checks rely on that key.
        if (!carouselItems.isEmpty()) {
            ComposeContentLambda composeContentLambda = new ComposeContentLambda(carouselItems, 3, this.$theme);
            listScope.P("carousel", "carousel", new P.b_2(2054488843, true, composeContentLambda));
        }
        // Key and content-type lambdas must produce unique stable keys per row, or the lazy list
        // may reuse the wrong item state.
        ItemKeyLambda rowKey = new ItemKeyLambda(16);
        ItemKeyLambda rowContentType = new ItemKeyLambda(17);
        List rowItems = this.$rowItems;
        int rowCount = rowItems.size();
        H.g_2 rowKeyAt = new H.g_2(rowKey, 13, rowItems);
        H.g_2 rowContentTypeAt = new H.g_2(rowContentType, 14, rowItems);
        H0.c_2 rowContent = new H0.c_2(2, rowItems);
        P.b_2 rowLambda = new P.b_2(-632812321, true, rowContent);
        t.h_2 rowInterval = new t.h_2(rowKeyAt, rowContentTypeAt, rowLambda);
        A1.t_2 intervals = listScope.a;
        // Rows are appended as one interval of rowCount items; an empty list adds a zero-length
        // interval.
        intervals.c(rowCount, rowInterval);
        ItemKeyLambda gridKey = new ItemKeyLambda(18);
        ItemKeyLambda gridContentType = new ItemKeyLambda(19);
        List gridItems = this.$gridItems;
        int gridCount = gridItems.size();
        H.g_2 gridKeyAt = new H.g_2(gridKey, 15, gridItems);
        H.g_2 gridContentTypeAt = new H.g_2(gridContentType, 16, gridItems);
        H0.c_2 gridContent = new H0.c_2(3, gridItems);
        P.b_2 gridLambda = new P.b_2(-632812321, true, gridContent);
        intervals.c(gridCount, new t.h_2(gridKeyAt, gridContentTypeAt, gridLambda));
        // Only when all three sources are empty does the list show the empty block.
        if (carouselItems.isEmpty() && rowItems.isEmpty() && gridItems.isEmpty()) {
            ComposeBlockLambda composeBlockLambda = new ComposeBlockLambda(2, this.$colors);
            t.j_2.Q(listScope, "empty", new P.b_2(-449004940, true, composeBlockLambda));
        }
        return Unit.INSTANCE;
    }
}
