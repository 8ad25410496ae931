/*
 * Content block for a PullToRefreshBox: it lays out a full-size LazyColumn on the captured list
 * state and fills it with a LazyFeedContent builder. The builder is remembered in the composer and
 * rebuilt only when the carousel list, banners, channel rows or colors change. Scroll position
 * therefore stays in listState while the rows follow the data.
 */
package app.feed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import app.common.ComposeKit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import app.theme.CardColors;
import app.theme.Dimens;

import java.util.ArrayList;
import java.util.List;

public final class PullRefreshContent implements Function3 {
    public final LazyListState listState;
    public final ArrayList carouselItems;
    public final ArrayList banners;
    public final List channelRows;
    public final CardColors colors;
    public final State carouselVisible;

    public PullRefreshContent(LazyListState listState, ArrayList carouselItems, ArrayList banners, List channelRows, CardColors colors, State carouselVisible) {
        this.listState = listState;
        this.carouselItems = carouselItems;
        this.banners = banners;
        this.channelRows = channelRows;
        this.colors = colors;
        this.carouselVisible = carouselVisible;
    }

    @Override
    public final Object invoke(Object scope, Object composerObject, Object changed) {
        BoxScope boxScope = (BoxScope) scope;
        Composer composer = (Composer) composerObject;
        int flags = ((Number) changed).intValue();
        // A null receiver scope throws before anything is composed.
        Intrinsics.checkNotNullParameter(boxScope, "$this$PullToRefreshBox");
        // Skips only when bit 16 is set and bit 1 is clear in the flags and the composer allows
        // skipping; otherwise the whole body runs.
        if ((flags & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            float horizontal = Dimens.contentPadding;
            float vertical = 12;
            // The padding is built from Dimens.contentPadding and 12 and given to LazyColumn as
            // content padding, so it scrolls with the rows.
            PaddingValues contentPadding = ComposeKit.PaddingValues(horizontal, vertical, horizontal, vertical);
            Arrangement.Vertical defaultArrangement = Arrangement.INSTANCE.getTop();
            Arrangement.HorizontalOrVertical arrangement = ComposeKit.spacedBy(Dimens.itemSpacing);
            Modifier fillElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            // The remembered builder sits in its own replace group, closed before LazyColumn so
            // that the group covers only the cache lookup.
            composer.startReplaceGroup(825803992);
            ArrayList carouselItems = this.carouselItems;
            boolean carouselChanged = composer.changed(carouselItems);
            ArrayList rowItems = this.banners;
            // Bitwise | keeps every changed call running on each pass, so all three lists and the
            // colors are compared every time, not just until the first difference.
            boolean itemsChanged = carouselChanged | composer.changed(rowItems) | composer.changed(this.channelRows);
            CardColors colors = this.colors;
            boolean anyChanged = itemsChanged | composer.changedInstance(colors);
            Object content = composer.rememberedValue();
            // A new builder is made when any input changed or nothing is remembered yet, as on
            // first composition; otherwise the earlier one is reused, so LazyColumn sees the same
            // content lambda.
            if (anyChanged || content == Composer.Companion.getEmpty()) {
                content = new LazyFeedContent(carouselItems, rowItems, this.channelRows, this.carouselVisible, colors);
                composer.updateRememberedValue(content);
            }
            Function1 listContent = (Function1) content;
            composer.endReplaceGroup();
            LazyDslKt.LazyColumn(fillElement, this.listState, contentPadding, false, arrangement, null, null, false, listContent, composer, 24966, 232);
        }
        return Unit.INSTANCE;
    }
}
