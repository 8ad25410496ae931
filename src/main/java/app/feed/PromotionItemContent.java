package app.feed;

import androidx.compose.runtime.Composer;

import app.ui.UiComponents;

import com.dramaswipe.app.data.model.Promotion;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Item content of the home list's promotion intervals (LazyFeedContent), as `items(list) { … }`
 * builds it, drawing the element at the index by kind: 2 a banner promotion as a full-width
 * banner, 3 a row of channel promotions side by side (as the grid's channel rows).
 */
public final class PromotionItemContent implements Function4 {
    public final int kind;
    public final List items;

    public PromotionItemContent(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object itemScope, Object index, Object composerObject, Object changed) {
        int position = ((Number) index).intValue();
        Composer composer = (Composer) composerObject;
        int flags = ((Number) changed).intValue();
        // Bits 48 carry whether the index changed. If the caller supplied neither bit, the
        // position is compared here: 32 means changed, 16 means unchanged.
        if ((flags & 48) == 0) {
            flags |= composer.changed(position) ? 32 : 16;
        }
        // The item is skipped only when nothing changed and the composer allows skipping.
        // Otherwise it is drawn again.
        if ((flags & 145) == 144 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (this.kind == 2) {
            UiComponents.PromotionBanner((Promotion) this.items.get(position), composer, 0);
        } else {
            UiComponents.PromotionRow((List) this.items.get(position), composer, 0);
        }
        return Unit.INSTANCE;
    }
}
