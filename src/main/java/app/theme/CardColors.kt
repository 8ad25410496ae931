package app.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The app's colour palette, as packed ARGB colour values (`Color.value`) that Java callers read
 * as plain longs.
 */
@Immutable
class CardColors(
    /** Screen background. */
    @JvmField val background: Long,
    /** Raised surfaces: cards, unselected chips, bars. */
    @JvmField val surface: Long,
    /** Filled part of a progress bar or a container that must stand out. */
    @JvmField val containerColor: Long,
    /** Selected / active controls and links. */
    @JvmField val accent: Long,
    /** Main text on background and surface. */
    @JvmField val textPrimary: Long,
    /** Less important text: subtitles, unselected labels. */
    @JvmField val textSecondary: Long,
    /** Hints and disabled text. */
    @JvmField val mutedText: Long,
    /** Card and field outlines. */
    @JvmField val strokeColor: Long,
    /** Card background gradient. */
    @JvmField val gradientStart: Long,
    @JvmField val gradientEnd: Long,
    /** Dialog / release card background gradient. */
    @JvmField val backgroundStart: Long,
    @JvmField val backgroundEnd: Long,
    /** An empty rating star. */
    @JvmField val ratingEmpty: Long,
    /** Behind an image while it loads or when it has none. */
    @JvmField val imageBackground: Long,
    /** Scrim over video and pictures, under text. */
    @JvmField val overlay: Long,
) {
    /**
     * These are aliases that equal their source fields. Change the source field, not the alias.
     */
    @JvmField val surfaceColor: Long = surface
    @JvmField val textColor: Long = textPrimary
    @JvmField val titleText: Long = textPrimary
    @JvmField val secondaryText: Long = textSecondary
    @JvmField val subtitleColor: Long = textSecondary
    @JvmField val borderColor: Long = strokeColor

    companion object {
        /**
         * Color(Long) reads 0xAARRGGBB, and .value is Compose's packed form, not that number. In
         * sRGB the 32 ARGB bits move to the top, so 0xFF0F1115 is stored as 0xFF0F111500000000, a
         * negative Long. Overlay's alpha 0x99 is 153/255, about 60% opaque. accent and
         * containerColor share one value.
         */
        private fun argb(value: Long): Long = Color(value).value.toLong()

        /** The dark palette the app uses. */
        @JvmField
        val Dark = CardColors(
            background = argb(0xFF0F1115),
            surface = argb(0xFF1C2029),
            containerColor = argb(0xFFD6334D),
            accent = argb(0xFFD6334D),
            textPrimary = argb(0xFFF2F3F5),
            textSecondary = argb(0xFFB0B6C1),
            mutedText = argb(0xFF8C93A0),
            strokeColor = argb(0xFF434A57),
            gradientStart = argb(0xFF2A2036),
            gradientEnd = argb(0xFF1C2029),
            backgroundStart = argb(0xFF222634),
            backgroundEnd = argb(0xFF14161C),
            ratingEmpty = argb(0xFF4A505C),
            imageBackground = argb(0xFF272C36),
            overlay = argb(0x99000000),
        )
    }
}
