@file:JvmName("FeedTabs")
@file:JvmMultifileClass

package components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.feed.CarouselCheck
import app.feed.PullRefreshContent
import app.feed.TabRowContent
import app.theme.LocalCardColors
import com.dramaswipe.app.data.model.Promotion

/**
 * The promotions list of a feed tab: a pull-to-refresh lazy list ([PullRefreshContent] →
 * LazyFeedContent) of the "carousel" promotions as the carousel (auto-scrolling while its item is
 * on screen, see CarouselCheck), the "banner" ones as banners and the "channel" ones in rows of
 * two. [refreshing] shows the refresh indicator and a pull runs [onRefresh]. Redrawn by its
 * restart lambda TabRowContent.
 */
fun TabRow(promotions: List<*>, refreshing: Boolean, onRefresh: Function0<Unit>, modifier: Modifier?, composer: Composer, changed: Int) {
    // Same skipping scheme as other restartable groups. The four arguments fill slots 4, 32, 256
    // and 2048 when changed, and 2, 16, 128 and 1024 when unchanged.
    val c = composer.startRestartGroup(-1660713372)
    var dirty = changed
    // The promotions are compared by equality, while onRefresh is compared by instance.
    if (changed and 6 == 0) dirty = dirty or if (c.changed(promotions)) 4 else 2
    if (changed and 48 == 0) dirty = dirty or if (c.changed(refreshing)) 32 else 16
    if (changed and 384 == 0) dirty = dirty or if (c.changedInstance(onRefresh)) 256 else 128
    if (changed and 3072 == 0) dirty = dirty or if (c.changed(modifier)) 2048 else 1024
    if (dirty and 1171 == 1170 && c.skipping) {
        c.skipToGroupEnd()
    } else {
        // A fresh body lambda is built on each pass that isn't skipped, and it runs at once in
        // this group.
        @Suppress("UNCHECKED_CAST")
        (tabRowBody(promotions, refreshing, onRefresh, modifier) as (Composer, Int) -> Unit)(c, 0)
    }
    // The restart lambda keeps the original arguments and changed, so a restart redraws with the
    // same inputs.
    @Suppress("UNCHECKED_CAST")
    c.endRestartGroup()?.updateScope(TabRowContent(promotions, refreshing, onRefresh, modifier, changed) as (Composer, Int) -> Unit)
}

/**
 * Elements that aren't Promotion are dropped. The matching ones keep their list order, and a
 * placement with no match gives an empty list.
 */
private fun placed(promotions: List<*>, placement: String): ArrayList<Promotion> =
    promotions.filterIsInstanceTo(ArrayList<Promotion>()).filterTo(ArrayList()) { it.placement == placement }

@OptIn(ExperimentalMaterial3Api::class)
private fun tabRowBody(promotions: List<*>, refreshing: Boolean, onRefresh: () -> Unit, modifier: Modifier?): @Composable () -> Unit = {
    val listState = rememberLazyListState()
    @Suppress("UNCHECKED_CAST")
    val carouselVisible = remember(listState) { derivedStateOf(CarouselCheck(listState, 0) as () -> Boolean) }
    val colors = LocalCardColors.current.current
    val carousel = remember(promotions) { placed(promotions, "carousel") }
    val banners = remember(promotions) { placed(promotions, "banner") }
    val channelRows = remember(promotions) { placed(promotions, "channel").chunked(2) }
    val content = remember(listState, carousel, banners, channelRows, colors, carouselVisible) {
        // Rebuilt only when one of its six inputs changes. An equal but new promotions list keeps
        // the cached filtered lists.
        PullRefreshContent(listState, carousel, banners, channelRows, colors, carouselVisible)
    }
    PullToRefreshBox(isRefreshing = refreshing, onRefresh = onRefresh, modifier = (modifier ?: Modifier).fillMaxSize()) {
        content.invoke(this, currentComposer, 0)
    }
}
