/*
 * Bundles seventeen callbacks into one immutable value that can be handed around as a unit. The
 * constructor runs Intrinsics.checkNotNullParameter on every argument before it assigns any field,
 * so a built instance never holds a null callback. hashCode relies on this when it calls hashCode
 * on each field without a guard. equals, hashCode and toString all walk the fields in declaration
 * order. Two bundles are equal only when every pair of callbacks is equal, so callbacks that
 * compare by identity make bundles built from separately created callbacks unequal, even when they
 * behave alike.
 */
package app.player;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerActions {
    /**
     * The Function0 fields take no argument. The Function1 fields take one value, such as a speed,
     * ratio, menu, tab or related item. onTick is a Function3 taking three values.
     */
    public final Function0 onBack;
    public final Function0 onToggleChrome;
    public final Function0 onHideChrome;
    public final Function1 onPickSpeed;
    public final Function1 onPickRatio;
    public final Function1 onOpenMenu;
    public final Function0 onCloseMenu;
    public final Function0 onToggleLock;
    public final Function0 onToggleFullscreen;
    public final Function0 onPip;
    public final Function0 onToggleFavorite;
    public final Function0 onShare;
    public final Function0 onUnlocked;
    public final Function0 onStarted;
    public final Function3 onTick;
    public final Function1 onSelectTab;
    public final Function1 onRelatedClick;

    /**
     * Every check runs before the first assignment, so a null in any position throws and names
     * that parameter. All seventeen arguments are positional and several share a type, so a
     * swapped pair would compile and misroute a callback.
     */
    public PlayerActions(Function0 onBack, Function0 onToggleChrome, Function0 onHideChrome, Function1 onPickSpeed, Function1 onPickRatio, Function1 onOpenMenu, Function0 onCloseMenu, Function0 onToggleLock, Function0 onToggleFullscreen, Function0 onPip, Function0 onToggleFavorite, Function0 onShare, Function0 onUnlocked, Function0 onStarted, Function3 onTick, Function1 onSelectTab, Function1 onRelatedClick) {
        Intrinsics.checkNotNullParameter(onBack, "onBack");
        Intrinsics.checkNotNullParameter(onToggleChrome, "onToggleChrome");
        Intrinsics.checkNotNullParameter(onHideChrome, "onHideChrome");
        Intrinsics.checkNotNullParameter(onPickSpeed, "onPickSpeed");
        Intrinsics.checkNotNullParameter(onPickRatio, "onPickRatio");
        Intrinsics.checkNotNullParameter(onOpenMenu, "onOpenMenu");
        Intrinsics.checkNotNullParameter(onCloseMenu, "onCloseMenu");
        Intrinsics.checkNotNullParameter(onToggleLock, "onToggleLock");
        Intrinsics.checkNotNullParameter(onToggleFullscreen, "onToggleFullscreen");
        Intrinsics.checkNotNullParameter(onPip, "onPip");
        Intrinsics.checkNotNullParameter(onToggleFavorite, "onToggleFavorite");
        Intrinsics.checkNotNullParameter(onShare, "onShare");
        Intrinsics.checkNotNullParameter(onUnlocked, "onUnlocked");
        Intrinsics.checkNotNullParameter(onStarted, "onStarted");
        Intrinsics.checkNotNullParameter(onTick, "onTick");
        Intrinsics.checkNotNullParameter(onSelectTab, "onSelectTab");
        Intrinsics.checkNotNullParameter(onRelatedClick, "onRelatedClick");
        this.onBack = onBack;
        this.onToggleChrome = onToggleChrome;
        this.onHideChrome = onHideChrome;
        this.onPickSpeed = onPickSpeed;
        this.onPickRatio = onPickRatio;
        this.onOpenMenu = onOpenMenu;
        this.onCloseMenu = onCloseMenu;
        this.onToggleLock = onToggleLock;
        this.onToggleFullscreen = onToggleFullscreen;
        this.onPip = onPip;
        this.onToggleFavorite = onToggleFavorite;
        this.onShare = onShare;
        this.onUnlocked = onUnlocked;
        this.onStarted = onStarted;
        this.onTick = onTick;
        this.onSelectTab = onSelectTab;
        this.onRelatedClick = onRelatedClick;
    }

    @Override
    public final boolean equals(Object other) {
        // Returns true at once for the same object. Otherwise the other value must be a
        // PlayerActions and each callback pair must pass Intrinsics.areEqual, which calls equals
        // on the left value, and the first mismatch ends the chain.
        return this == other || ((other instanceof PlayerActions)
                && Intrinsics.areEqual(this.onBack, ((PlayerActions) other).onBack)
                && Intrinsics.areEqual(this.onToggleChrome, ((PlayerActions) other).onToggleChrome)
                && Intrinsics.areEqual(this.onHideChrome, ((PlayerActions) other).onHideChrome)
                && Intrinsics.areEqual(this.onPickSpeed, ((PlayerActions) other).onPickSpeed)
                && Intrinsics.areEqual(this.onPickRatio, ((PlayerActions) other).onPickRatio)
                && Intrinsics.areEqual(this.onOpenMenu, ((PlayerActions) other).onOpenMenu)
                && Intrinsics.areEqual(this.onCloseMenu, ((PlayerActions) other).onCloseMenu)
                && Intrinsics.areEqual(this.onToggleLock, ((PlayerActions) other).onToggleLock)
                && Intrinsics.areEqual(this.onToggleFullscreen, ((PlayerActions) other).onToggleFullscreen)
                && Intrinsics.areEqual(this.onPip, ((PlayerActions) other).onPip)
                && Intrinsics.areEqual(this.onToggleFavorite, ((PlayerActions) other).onToggleFavorite)
                && Intrinsics.areEqual(this.onShare, ((PlayerActions) other).onShare)
                && Intrinsics.areEqual(this.onUnlocked, ((PlayerActions) other).onUnlocked)
                && Intrinsics.areEqual(this.onStarted, ((PlayerActions) other).onStarted)
                && Intrinsics.areEqual(this.onTick, ((PlayerActions) other).onTick)
                && Intrinsics.areEqual(this.onSelectTab, ((PlayerActions) other).onSelectTab)
                && Intrinsics.areEqual(this.onRelatedClick, ((PlayerActions) other).onRelatedClick));
    }

    @Override
    public final int hashCode() {
        // Folds the field hashes with multiplier 31, adding each next hash before multiplying. If
        // onBack hashes to 1 this gives 31, and if onToggleChrome hashes to 2 the next step gives
        // (2 + 31) * 31 = 1023. Int overflow just wraps.
        int result = this.onBack.hashCode() * 31;
        result = (this.onToggleChrome.hashCode() + result) * 31;
        result = (this.onHideChrome.hashCode() + result) * 31;
        result = (this.onPickSpeed.hashCode() + result) * 31;
        result = (this.onPickRatio.hashCode() + result) * 31;
        result = (this.onOpenMenu.hashCode() + result) * 31;
        result = (this.onCloseMenu.hashCode() + result) * 31;
        result = (this.onToggleLock.hashCode() + result) * 31;
        result = (this.onToggleFullscreen.hashCode() + result) * 31;
        result = (this.onPip.hashCode() + result) * 31;
        result = (this.onToggleFavorite.hashCode() + result) * 31;
        result = (this.onShare.hashCode() + result) * 31;
        result = (this.onUnlocked.hashCode() + result) * 31;
        result = (this.onStarted.hashCode() + result) * 31;
        result = (this.onTick.hashCode() + result) * 31;
        result = (this.onSelectTab.hashCode() + result) * 31;
        // The last hash is added without a further multiply. Equal bundles have equal callbacks
        // field by field, so they get equal results here, which keeps hashCode consistent with
        // equals.
        return this.onRelatedClick.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Each callback is printed through its own toString, so the text depends on the callback
        // classes supplied.
        return "PlayerActions(onBack=" + this.onBack
                + ", onToggleChrome=" + this.onToggleChrome
                + ", onHideChrome=" + this.onHideChrome
                + ", onPickSpeed=" + this.onPickSpeed
                + ", onPickRatio=" + this.onPickRatio
                + ", onOpenMenu=" + this.onOpenMenu
                + ", onCloseMenu=" + this.onCloseMenu
                + ", onToggleLock=" + this.onToggleLock
                + ", onToggleFullscreen=" + this.onToggleFullscreen
                + ", onPip=" + this.onPip
                + ", onToggleFavorite=" + this.onToggleFavorite
                + ", onShare=" + this.onShare
                + ", onUnlocked=" + this.onUnlocked
                + ", onStarted=" + this.onStarted
                + ", onTick=" + this.onTick
                + ", onSelectTab=" + this.onSelectTab
                + ", onRelatedClick=" + this.onRelatedClick + ")";
    }
}
