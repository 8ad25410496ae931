package app.feed3;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableFloatState;

import kotlin.jvm.functions.Function0;

/**
 * Progress provider for one pager page: it returns the progress value only while that page is the
 * current one, and 0 otherwise.
 */
public final class CurrentPageProgress implements Function0 {
    public final int page;
    public final PagerState pager;
    public final MutableFloatState progress;

    public CurrentPageProgress(int page, PagerState pager, MutableFloatState progress) {
        this.page = page;
        this.pager = pager;
        this.progress = progress;
    }

    @Override
    public final Object invoke() {
        // The current page is read on every call, so one provider follows page changes without
        // being rebuilt.
        int currentPage = this.pager.getCurrentPage();
        float alpha;

        if (this.page == currentPage) {
            alpha = this.progress.getFloatValue();
        } else {
            alpha = 0.0f;
        }

        // Boxed because Function0 returns Object.
        return Float.valueOf(alpha);
    }
}
