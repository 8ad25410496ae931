package app.player;

import f4.a_2;
import f4.c_2;
import f4.f_2;
import g4.k_2;

/**
 * This holds every callback the player UI raises. No callback may be null.
 */
public final class PlayerActions {
    /**
     * The a_2 fields take no argument. The c_2 fields take one value, such as a speed, ratio,
     * menu, tab or related item. onTick is an f_2 taking three values.
     */
    public final a_2 onBack;
    public final a_2 onToggleChrome;
    public final a_2 onHideChrome;
    public final c_2 onPickSpeed;
    public final c_2 onPickRatio;
    public final c_2 onOpenMenu;
    public final a_2 onCloseMenu;
    public final a_2 onToggleLock;
    public final a_2 onToggleFullscreen;
    public final a_2 onPip;
    public final a_2 onToggleFavorite;
    public final a_2 onShare;
    public final a_2 onUnlocked;
    public final a_2 onStarted;
    public final f_2 onTick;
    public final c_2 onSelectTab;
    public final c_2 onRelatedClick;

    public PlayerActions(a_2 onBack, a_2 onToggleChrome, a_2 onHideChrome, c_2 onPickSpeed, c_2 onPickRatio, c_2 onOpenMenu, a_2 onCloseMenu, a_2 onToggleLock, a_2 onToggleFullscreen, a_2 onPip, a_2 onToggleFavorite, a_2 onShare, a_2 onUnlocked, a_2 onStarted, f_2 onTick, c_2 onSelectTab, c_2 onRelatedClick) {
        k_2.e(onBack, "onBack");
        k_2.e(onToggleChrome, "onToggleChrome");
        k_2.e(onHideChrome, "onHideChrome");
        k_2.e(onPickSpeed, "onPickSpeed");
        k_2.e(onPickRatio, "onPickRatio");
        k_2.e(onOpenMenu, "onOpenMenu");
        k_2.e(onCloseMenu, "onCloseMenu");
        k_2.e(onToggleLock, "onToggleLock");
        k_2.e(onToggleFullscreen, "onToggleFullscreen");
        k_2.e(onPip, "onPip");
        k_2.e(onToggleFavorite, "onToggleFavorite");
        k_2.e(onShare, "onShare");
        k_2.e(onUnlocked, "onUnlocked");
        k_2.e(onStarted, "onStarted");
        k_2.e(onTick, "onTick");
        k_2.e(onSelectTab, "onSelectTab");
        k_2.e(onRelatedClick, "onRelatedClick");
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

    /**
     * Equality is field by field over the callbacks, so two instances built from the same callback
     * objects compare equal. Replacing any single callback makes them unequal.
     */
    @Override
    public final boolean equals(Object other) {
        return this == other || ((other instanceof PlayerActions)
                && k_2.a(this.onBack, ((PlayerActions) other).onBack)
                && k_2.a(this.onToggleChrome, ((PlayerActions) other).onToggleChrome)
                && k_2.a(this.onHideChrome, ((PlayerActions) other).onHideChrome)
                && k_2.a(this.onPickSpeed, ((PlayerActions) other).onPickSpeed)
                && k_2.a(this.onPickRatio, ((PlayerActions) other).onPickRatio)
                && k_2.a(this.onOpenMenu, ((PlayerActions) other).onOpenMenu)
                && k_2.a(this.onCloseMenu, ((PlayerActions) other).onCloseMenu)
                && k_2.a(this.onToggleLock, ((PlayerActions) other).onToggleLock)
                && k_2.a(this.onToggleFullscreen, ((PlayerActions) other).onToggleFullscreen)
                && k_2.a(this.onPip, ((PlayerActions) other).onPip)
                && k_2.a(this.onToggleFavorite, ((PlayerActions) other).onToggleFavorite)
                && k_2.a(this.onShare, ((PlayerActions) other).onShare)
                && k_2.a(this.onUnlocked, ((PlayerActions) other).onUnlocked)
                && k_2.a(this.onStarted, ((PlayerActions) other).onStarted)
                && k_2.a(this.onTick, ((PlayerActions) other).onTick)
                && k_2.a(this.onSelectTab, ((PlayerActions) other).onSelectTab)
                && k_2.a(this.onRelatedClick, ((PlayerActions) other).onRelatedClick));
    }

    /**
     * The fields are folded in declaration order with multiplier 31. Keep this order in sync with
     * equals if fields are added or removed.
     */
    @Override
    public final int hashCode() {
        // No null checks are needed here, because the constructor rejected null callbacks.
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
        return this.onRelatedClick.hashCode() + result;
    }

    /**
     * The output lists every callback in declaration order.
     */
    @Override
    public final String toString() {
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
