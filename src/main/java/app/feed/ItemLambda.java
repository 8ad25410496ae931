package app.feed;

import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;

import app.common.ComposeKit;

import kotlin.jvm.functions.Function1;

/**
 * Span of a grid item added with item(): kinds 13 (promotions carousel), 14 (channel row) and 15
 * (catalog status) all take the full line.
 */
public final class ItemLambda implements Function1 {
    public final int kind;

    public ItemLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        LazyGridItemSpanScope scope = (LazyGridItemSpanScope) argument;
        switch (this.kind) {
            case 13:
                return ComposeKit.gridItemSpan(scope.getMaxLineSpan());
            case 14:
                return ComposeKit.gridItemSpan(scope.getMaxLineSpan());
            default:
                return ComposeKit.gridItemSpan(scope.getMaxLineSpan());
        }
    }
}
