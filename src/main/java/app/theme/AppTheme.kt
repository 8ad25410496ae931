@file:JvmName("AppThemeKt")

package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The palette of the composition. */
object LocalCardColors {
    /**
     * Content outside AppTheme that reads this still gets the dark palette.
     */
    @JvmField
    val current = staticCompositionLocalOf { CardColors.Dark }
}

/**
 * Color(ULong) takes the packed value as it is, so the longs stored in CardColors round-trip
 * unchanged.
 */
private fun color(value: Long) = Color(value.toULong())

/** The app's dark Material theme with the app palette provided to the content. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Always the dark palette. AppTheme builds no light scheme.
    val colors = CardColors.Dark
    val scheme = darkColorScheme(
        primary = color(colors.accent),
        onPrimary = Color.White,
        secondary = color(colors.accent),
        onSecondary = Color.White,
        background = color(colors.background),
        onBackground = color(colors.textPrimary),
        surface = color(colors.surface),
        onSurface = color(colors.textPrimary),
        surfaceVariant = color(colors.imageBackground),
        onSurfaceVariant = color(colors.textSecondary),
        outline = color(colors.strokeColor),
    )
    MaterialTheme(colorScheme = scheme) {
        // This provides the same palette the scheme was built from, so Material colours and
        // LocalCardColors agree.
        CompositionLocalProvider(LocalCardColors.current provides colors, content = content)
    }
}
