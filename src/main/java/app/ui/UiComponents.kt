@file:JvmName("UiComponents")
@file:JvmMultifileClass

package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.feed.OpenPromotionAction
import app.startup.ComposableForwarder
import app.startup.ComposableInvoker
import app.theme.Dimens
import app.theme.LocalCardColors
import com.dramaswipe.app.data.model.Promotion
import components.PromotionBanner

// Small app composables; each opens its own restart group so its restart lambda
// (ComposableForwarder / ComposableInvoker) redraws it.

@Suppress("UNCHECKED_CAST")
private fun compose(composer: Composer, body: @Composable () -> Unit) = (body as (Composer, Int) -> Unit)(composer, 0)

@Suppress("UNCHECKED_CAST")
private fun restartWith(lambda: Any): (Composer, Int) -> Unit = lambda as (Composer, Int) -> Unit

private fun color(value: Long) = Color(value.toULong())

/** A section heading of a feed list. */
fun SectionHeader(text: String, modifier: Modifier?, composer: Composer, changed: Int) {
    val c = composer.startRestartGroup(-2036434578)
    var dirty = changed
    if (changed and 6 == 0) dirty = dirty or if (c.changed(text)) 4 else 2
    if (changed and 48 == 0) dirty = dirty or if (c.changed(modifier)) 32 else 16
    if (dirty and 19 == 18 && c.skipping) {
        c.skipToGroupEnd()
    } else {
        compose(c) {
            Text(
                text,
                (modifier ?: Modifier).fillMaxWidth().padding(top = 8.dp, bottom = 4.dp),
                color = color(LocalCardColors.current.current.textPrimary),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
    c.endRestartGroup()?.updateScope(restartWith(ComposableForwarder(changed, 4, text, modifier)))
}

/**
 * A row of channel promotions side by side, each its picture (16:9) over its title; a click
 * opens the promotion.
 */
fun PromotionRow(items: List<*>, composer: Composer, changed: Int) {
    val c = composer.startRestartGroup(1547803254)
    var dirty = changed
    if (changed and 6 == 0) dirty = dirty or if (c.changed(items)) 4 else 2
    if (dirty and 3 == 2 && c.skipping) {
        c.skipToGroupEnd()
    } else {
        compose(c) {
            val context = LocalContext.current
            val colors = LocalCardColors.current.current
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing.dp)) {
                items.forEach { item ->
                    val promotion = item as Promotion
                    @Suppress("UNCHECKED_CAST")
                    val open = remember(context, promotion) { OpenPromotionAction(context, promotion, 1) as () -> Unit }
                    Column(Modifier.weight(1f).clickable(onClick = open)) {
                        PromotionBanner(
                            promotion,
                            Modifier.fillMaxWidth().aspectRatio(16f / 9f).clip(RoundedCornerShape(Dimens.cornerRadius.dp)),
                            open,
                        )
                        Text(
                            promotion.title,
                            Modifier.padding(top = 6.dp),
                            color = color(colors.textSecondary),
                            style = MaterialTheme.typography.bodySmall,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            }
        }
    }
    c.endRestartGroup()?.updateScope(restartWith(ComposableInvoker(items, changed, 1)))
}

/** A promotion banner across a feed list (3:1, rounded); a click opens it. */
fun PromotionBanner(promotion: Promotion, composer: Composer, changed: Int) {
    val c = composer.startRestartGroup(-475219742)
    var dirty = changed
    if (changed and 6 == 0) dirty = dirty or if (c.changed(promotion)) 4 else 2
    if (dirty and 3 == 2 && c.skipping) {
        c.skipToGroupEnd()
    } else {
        compose(c) {
            PromotionBanner(
                promotion,
                Modifier.fillMaxWidth().aspectRatio(3f).clip(RoundedCornerShape(Dimens.cornerRadius.dp)),
            )
        }
    }
    c.endRestartGroup()?.updateScope(restartWith(ComposableInvoker(promotion, changed, 2)))
}
