package app.feed3;

import H.g0_2;

/**
 * Alpha provider for one pager page: it returns the offset value only while that page is the
 * current one, and 0 otherwise.
 */
public final class PageIndicatorAlpha implements f4.a_2 {
    public final int kind;
    public final w.d_2 pager;
    public final g0_2 offset;

    public PageIndicatorAlpha(int kind, w.d_2 pager, g0_2 offset) {
        this.kind = kind;
        this.pager = pager;
        this.offset = offset;
    }

    @Override
    public final Object a() {
        int currentPage = this.pager.o();
        float alpha;

        // Here kind holds the page index this instance was built for.
        if (this.kind == currentPage) {
            alpha = this.offset.j();
        } else {
            alpha = 0.0f;
        }

        return Float.valueOf(alpha);
    }
}
