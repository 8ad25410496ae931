package app.feed;

import java.util.ArrayList;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import components.HomeComponents;

/**
 * Grid item that shows the ads carousel; it auto-scrolls only while its page is the current one and
 * the carousel is visible.
 */
public final class AdsCarouselItem implements Function3 {
    public final ArrayList ads;
    public final boolean isCurrentPage;
    public final State carouselVisible;

    public AdsCarouselItem(ArrayList ads, boolean isCurrentPage, State carouselVisible) {
        this.ads = ads;
        this.isCurrentPage = isCurrentPage;
        this.carouselVisible = carouselVisible;
    }

    @Override
    public final Object invoke(Object itemScope, Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        int flags = ((Number) changed).intValue();
        // The item may skip when the unchanged bit is set and no force bit is; 17 masks bits 0x10
        // and 0x01.
        if ((flags & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // carouselVisible is unread on a non-current page, so it causes no recomposition then.
            boolean autoScroll = this.isCurrentPage ? (Boolean) this.carouselVisible.getValue() : false;
            HomeComponents.HomeSection(this.ads, autoScroll, 0.0F, composer, 0, 4);
        }

        return Unit.INSTANCE;
    }
}
