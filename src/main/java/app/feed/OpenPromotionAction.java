/*
 * Zero-argument action that opens the captured promotion with HomeComponents.openPromotion in the
 * captured Context, then returns Unit.
 */
package app.feed;

import android.content.Context;

import com.dramaswipe.app.data.model.Promotion;

import components.HomeComponents;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class OpenPromotionAction implements Function0 {
    public final int kind;
    public final Context context;
    public final Promotion promotion;

    public OpenPromotionAction(Context context, Promotion promotion, int kind) {
        this.kind = kind;
        this.context = context;
        this.promotion = promotion;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so kind has no effect on what runs.
        switch (this.kind) {
            case 0:
                HomeComponents.openPromotion(this.context, this.promotion);
                break;
            default:
                HomeComponents.openPromotion(this.context, this.promotion);
                break;
        }
        return Unit.INSTANCE;
    }
}
