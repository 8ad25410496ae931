@file:JvmName("HomeComponents")
@file:JvmMultifileClass

package components

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.currentStateAsState
import app.common.asyncImage
import app.feed.AutoScrollLoop
import app.feed.HomeSectionContent
import app.feed.OpenPromotionAction
import app.feed.PromotionPagerContent
import app.links.LinkOpener
import app.theme.Dimens
import app.theme.LocalCardColors
import com.dramaswipe.app.data.model.Promotion

/** Opens the promotion's link. */
fun openPromotion(context: Context, promotion: Promotion) {
    // The whole action is handing promotion.link to LinkOpener with this context.
    LinkOpener.open(context, promotion.link)
}

/**
 * The promotions carousel: a pager of [PromotionPagerContent] pages at [aspectRatio] (16:9 when
 * defaulted, mask bit 4) that advances every 5 s while [autoScroll] is on (see AutoScrollLoop).
 * Also spelled FeedComponents.AdsCarousel and ComposeKit.ItemStrip.
 */
fun HomeSection(items: List<*>, autoScroll: Boolean, aspectRatio: Float, composer: Composer, changed: Int, defaults: Int) {
    // Default bit 4 set means aspectRatio was not passed, so 16:9, about 1.78, is used. This is
    // resolved before the group starts.
    val ratio = if (defaults and 4 != 0) 16f / 9f else aspectRatio
    // Nothing here checks for skipping, so the body runs on every call.
    val c = composer.startRestartGroup(-1316412364)
    @Suppress("UNCHECKED_CAST")
    (homeSectionBody(items as List<Any>, autoScroll, ratio) as (Composer, Int) -> Unit)(c, 0)
    @Suppress("UNCHECKED_CAST")
    c.endRestartGroup()?.updateScope(HomeSectionContent(items, autoScroll, aspectRatio, changed, defaults) as (Composer, Int) -> Unit)
}

private fun homeSectionBody(items: List<Any>, autoScroll: Boolean, ratio: Float): @Composable () -> Unit = {
    val pagerState = rememberPagerState { items.size }
    val context = LocalContext.current
    val accessibility = remember(context) { context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager }
    val dragged = pagerState.interactionSource.collectIsDraggedAsState()
    val lifecycle = LocalLifecycleOwner.current.lifecycle.currentStateAsState()
    LaunchedEffect(pagerState.currentPage, autoScroll, dragged.value, lifecycle.value) {
        AutoScrollLoop(items, autoScroll, true, accessibility, pagerState, dragged, lifecycle).run()
    }
    val page = remember(items, ratio) { PromotionPagerContent(items, ratio) }
    HorizontalPager(pagerState, Modifier.fillMaxWidth().clip(RoundedCornerShape(Dimens.cornerRadius.dp))) { index ->
        page.invoke(this, index, currentComposer, 0)
    }
}

/**
 * A promotion's picture filling [modifier]; a click runs [onClick], or opens the promotion when it
 * is defaulted.
 */
@Composable
fun PromotionBanner(promotion: Promotion, modifier: Modifier = Modifier, onClick: (() -> Unit)? = null) {
    val context = LocalContext.current
    val colors = LocalCardColors.current.current
    @Suppress("UNCHECKED_CAST")
    val click = onClick ?: remember(context, promotion) { OpenPromotionAction(context, promotion, 0) as () -> Unit }
    // The background comes before clickable and the image, so it shows under the picture and the
    // whole box is tappable.
    Box(modifier.background(Color(colors.imageBackground.toULong())).clickable(onClick = click)) {
        asyncImage(promotion.image, promotion.title, Modifier.fillMaxSize(), ContentScale.Crop)
    }
}
