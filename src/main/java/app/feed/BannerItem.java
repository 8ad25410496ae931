/*
 * Feed row that pairs one Promotion with an afterVideoCount as a ListItem. Equality, hashing and
 * text form cover both fields, so two banners with equal promotions and equal counts compare
 * equal.
 */
package app.feed;

import com.dramaswipe.app.data.model.Promotion;

import kotlin.jvm.internal.Intrinsics;

public final class BannerItem implements ListItem {
    public final Promotion ad;

    public final int afterVideoCount;

    public BannerItem(Promotion promotion, int afterVideoCount) {
        // A null promotion is rejected here, which lets equals and hashCode dereference ad without
        // a check.
        Intrinsics.checkNotNullParameter(promotion, "ad");
        this.ad = promotion;
        this.afterVideoCount = afterVideoCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BannerItem)) {
            return false;
        }
        BannerItem bannerItem = (BannerItem) obj;
        if (!Intrinsics.areEqual(this.ad, bannerItem.ad)) {
            return false;
        }
        return this.afterVideoCount == bannerItem.afterVideoCount;
    }

    @Override
    public final int hashCode() {
        // Mixes ad first and then the count with multiplier 31: an ad hashing to 2 with count 5
        // gives 2 * 31 + 5 = 67.
        return Integer.hashCode(this.afterVideoCount) + (this.ad.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Banner(ad=" + this.ad + ", afterVideoCount=" + this.afterVideoCount + ")";
    }
}
