@file:JvmName("PagerScreen")
@file:JvmMultifileClass

package app.pager

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.LocalCardColors

/** The spinner a page shows while its content loads (PlayerContentSlot), in the accent colour. */
fun LoadingSpinner(composer: Composer, modifier: Modifier) {
    // Called with 0 as the change flags, so every input is compared rather than assumed unchanged.
    @Suppress("UNCHECKED_CAST")
    (spinner(modifier) as (Composer, Int) -> Unit)(composer, 0)
}

/**
 * Reads the accent colour from LocalCardColors at composition, so it follows theme changes.
 */
private fun spinner(modifier: Modifier): @Composable () -> Unit = {
    CircularProgressIndicator(modifier, color = Color(LocalCardColors.current.current.accent.toULong()))
}
