package app.feed3;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableFloatState;

import kotlin.jvm.functions.Function0;

/**
 * Alpha provider for one pager page: it returns the offset value only while that page is the
 * current one, and 0 otherwise.
 */
public final class PageIndicatorAlpha implements Function0 {
    public final int kind;
    public final PagerState pager;
    public final MutableFloatState offset;

    public PageIndicatorAlpha(int kind, PagerState pager, MutableFloatState offset) {
        this.kind = kind;
        this.pager = pager;
        this.offset = offset;
    }

    @Override
    public final Object invoke() {
        int currentPage = this.pager.getCurrentPage();
        float alpha;

        // Here kind holds the page index this instance was built for.
        if (this.kind == currentPage) {
            alpha = this.offset.getFloatValue();
        } else {
            alpha = 0.0f;
        }

        return Float.valueOf(alpha);
    }
}
