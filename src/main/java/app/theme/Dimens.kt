package app.theme

/**
 * The app's sizes in dp.
 */
object Dimens {
    /** Horizontal padding of a feed list. */
    @JvmField val contentPadding = 12f
    /** Space between feed rows. */
    @JvmField val itemSpacing = 12f
    /** Height of a category chip (its corners are half of it). */
    @JvmField val chipHeight = 32f
    /** Padding at a screen's edges. */
    @JvmField val screenPadding = 16f
    /** Corner radius of cards and pictures. */
    @JvmField val cornerRadius = 12f
    /**
     * cardCorner and cardRadius repeat cornerRadius, which is 12. radius is larger, at 16.
     */
    @JvmField val cardCorner = 12f
    @JvmField val radius = 16f
    @JvmField val cardRadius = 12f
    /** Inner padding of a card. */
    @JvmField val cardPadding = 12f
    /** Buttons. */
    @JvmField val buttonHeight = 44f
    /**
     * Half of buttonHeight, which gives the buttons fully rounded ends.
     */
    @JvmField val buttonRadius = 22f
    /** Height of a bottom bar. */
    @JvmField val bottomBarHeight = 56f
    /** A medium square element, such as a loading indicator. */
    @JvmField val loadingIndicatorSize = 48f
}
