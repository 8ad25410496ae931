@file:JvmName("ReleaseItems")

package app.announcement.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.CardColors
import com.dramaswipe.app.R
import com.dramaswipe.app.data.model.AppRelease

/**
 * A release offered as a list item: "new version" with its name and the first lines of its notes,
 * on the card gradient of [theme]; a click runs [onClick]. It opens its own restart group like the
 * Java composables, so ReleaseItemLambda redraws it.
 */
fun ReleaseItem(release: AppRelease, theme: CardColors, onClick: Function0<Unit>, composer: Composer, changed: Int) {
    val c = composer.startRestartGroup(-1795335125)
    var dirty = changed
    // Each parameter has a 3-bit slot in changed: release in bits 1 to 3, theme in bits 4 to 6 and
    // onClick in bits 7 to 9. When the caller left a slot unknown, it is filled with changed (4,
    // 32, 256) or same (2, 16, 128).
    if (changed and 6 == 0) dirty = dirty or if (c.changed(release)) 4 else 2
    if (changed and 48 == 0) dirty = dirty or if (c.changed(theme)) 32 else 16
    if (changed and 384 == 0) dirty = dirty or if (c.changedInstance(onClick)) 256 else 128
    // Mask 147 also covers bit 0. With all three parameters the same, dirty is 146 and the body is
    // skipped. If release changed, dirty is 148, and 148 and 147 gives 144, so the body runs.
    if (dirty and 147 == 146 && c.skipping) {
        c.skipToGroupEnd()
    } else {
        @Suppress("UNCHECKED_CAST")
        (releaseItemBody(release, theme, onClick) as (Composer, Int) -> Unit)(c, 0)
    }
    @Suppress("UNCHECKED_CAST")
    c.endRestartGroup()?.updateScope(ReleaseItemLambda(release, theme, onClick, changed, 0) as (Composer, Int) -> Unit)
}

private fun color(value: Long) = Color(value.toULong())

private fun releaseItemBody(release: AppRelease, theme: CardColors, onClick: () -> Unit): @Composable () -> Unit = {
    Column(
        Modifier
            .fillMaxWidth()
            .background(Brush.horizontalGradient(listOf(color(theme.gradientStart), color(theme.gradientEnd))), RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
    ) {
        Text(
            stringResource(R.string.library_update_available, release.versionName),
            color = color(theme.textPrimary),
            style = MaterialTheme.typography.bodyLarge,
            fontWeight = FontWeight.SemiBold,
        )
        // Blank notes, including whitespace-only notes, drop the second line. Longer notes are cut
        // at two lines with an ellipsis.
        if (release.notes.isNotBlank()) {
            Text(
                release.notes,
                modifier = Modifier.padding(top = 4.dp),
                color = color(theme.textSecondary),
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
