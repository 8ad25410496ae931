@file:JvmName("FeedScreens")
@file:JvmMultifileClass

package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.feed3.AnnouncementRowLambda
import app.player.ControlIconContent
import app.theme.LocalCardColors
import com.dramaswipe.app.data.model.Announcement

// The short-video tab's pieces (app.feed3 calls them as FeedScreens.*). Each opens its own restart
// group so its restart lambda redraws it.

@Suppress("UNCHECKED_CAST")
private fun body(content: @Composable () -> Unit) = content as (Composer, Int) -> Unit

@Suppress("UNCHECKED_CAST")
private fun restart(lambda: Any): (Composer, Int) -> Unit = lambda as (Composer, Int) -> Unit

/**
 * One action on the side of a short video: the drawable [resId] tinted with [tint] (a raw Color
 * value) over its [label]; a tap runs [onClick].
 */
fun ControlRow(resId: Int, label: String?, tint: Long, onClick: Function0<Unit>, composer: Composer, changed: Int) {
    val c = composer.startRestartGroup(-1244960287)
    var dirty = changed
    // The slots for resId, label, tint and onClick sit at masks 6, 48, 384 and 3072. In each slot
    // the lower bit means same.
    if (changed and 6 == 0) dirty = dirty or if (c.changed(resId)) 4 else 2
    if (changed and 48 == 0) dirty = dirty or if (c.changed(label)) 32 else 16
    if (changed and 384 == 0) dirty = dirty or if (c.changed(tint)) 256 else 128
    if (changed and 3072 == 0) dirty = dirty or if (c.changedInstance(onClick)) 2048 else 1024
    // 1171 is bit 0 plus the lower bit of each slot, and 1170 is the same without bit 0. So any
    // changed argument, or a forced redraw, recomposes the row.
    if (dirty and 1171 == 1170 && c.skipping) {
        c.skipToGroupEnd()
    } else {
        // The body runs at once on this composer with a changed mask of 0.
        body {
            Column(
                Modifier.clickable { onClick() }.padding(6.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                // The label is also the icon's content description. A null label leaves the icon
                // without one.
                Icon(painterResource(resId), label, Modifier.size(30.dp), tint = Color(tint.toULong()))
                // An empty or null label shows the icon alone.
                if (!label.isNullOrEmpty()) {
                    Text(label, color = Color.White, style = MaterialTheme.typography.labelSmall, maxLines = 1)
                }
            }
        }(c, 0)
    }
    c.endRestartGroup()?.updateScope(restart(ControlIconContent(resId, label, tint, onClick, changed, 1)))
}

/** The notice over the short videos: the announcement's title on a dim rounded bar; a tap runs [onClick]. Nothing without one. */
fun AnnouncementRow(announcement: Announcement?, onClick: Function0<Unit>, modifier: Modifier?, composer: Composer, changed: Int) {
    val c = composer.startRestartGroup(652385214)
    var dirty = changed
    if (changed and 6 == 0) dirty = dirty or if (c.changed(announcement)) 4 else 2
    if (changed and 48 == 0) dirty = dirty or if (c.changedInstance(onClick)) 32 else 16
    if (changed and 384 == 0) dirty = dirty or if (c.changed(modifier)) 256 else 128
    // The same test as in ControlRow: 147 covers bit 0 and the lower bits of the slots at masks 6,
    // 48 and 384.
    if (dirty and 147 == 146 && c.skipping) {
        c.skipToGroupEnd()
    } else if (announcement != null) {
        body {
            val colors = LocalCardColors.current.current
            // The outer padding is the margin around the bar. Background and then clickable limit
            // the tap area to the bar, and the inner padding spaces the title inside it.
            Text(
                announcement.title,
                (modifier ?: Modifier)
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .background(Color(colors.overlay.toULong()), RoundedCornerShape(8.dp))
                    .clickable { onClick() }
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                color = Color.White,
                style = MaterialTheme.typography.bodySmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }(c, 0)
    }
    c.endRestartGroup()?.updateScope(restart(AnnouncementRowLambda(announcement, onClick, modifier, changed, 0)))
}
