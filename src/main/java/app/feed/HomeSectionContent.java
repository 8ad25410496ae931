package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import components.HomeComponents;

import kotlin.jvm.functions.Function2;

import java.util.List;

public final class HomeSectionContent implements Function2 {
    public final List items;
    public final boolean autoScroll;
    public final float aspectRatio;
    public final int changed;
    public final int defaults;

    public HomeSectionContent(List items, boolean autoScroll, float aspectRatio, int changedFlags, int defaults) {
        this.items = items;
        this.autoScroll = autoScroll;
        this.aspectRatio = aspectRatio;
        this.changed = changedFlags;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        ((Integer) changed).getClass();
        // The incoming changed argument is only cast, so a null or non-Integer value fails; the
        // flags actually passed are the captured ones with the lowest bit set, run through
        // updateChangedFlags, and defaults goes through unchanged.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        HomeComponents.HomeSection(this.items, this.autoScroll, this.aspectRatio, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
