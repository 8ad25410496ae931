/*
 * Holds two fixed layout sizes for the player bar: a height of 84 and a padding of 12.
 */
package app.player;

public abstract class PlayerLayoutDimens {
    public static final float BarHeight;
    public static final float BarPadding;

    static {
        BarHeight = 84;
        BarPadding = 12;
    }
}
