@file:JvmName("FeedScreens")
@file:JvmMultifileClass

package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.feed.GridLayoutCheck
import app.feed.GridContentLambda
import app.feed.GridItemsLambda
import app.feed.HomeScreenContent
import app.feed.LazyListLambda
import app.feed.MoreListItem
import app.feed.LoadMoreCoroutine
import app.feed.RetryContent
import app.feed.ShowPageCoroutine
import app.feed.RowContentLambda
import app.feed.ScreenStatusLambda
import app.feed.TabFeed
import app.feed.TabPagerContent
import app.feed.ToggleLambda
import app.feed.UiState
import app.theme.CardColors
import app.theme.Dimens
import app.theme.LocalCardColors
import com.dramaswipe.app.R
import kotlinx.coroutines.CoroutineScope

// The feed screens (home / recommend category feeds). Each opens its own restart group, like the
// Java composables beside it, so that its restart lambda redraws it.

private fun color(value: Long) = Color(value.toULong())

/**
 * Calls a composable body as a plain function of the composer and a changed mask. A mask of 0 says
 * nothing about which inputs changed, so the body compares them itself.
 */
@Suppress("UNCHECKED_CAST")
private fun compose(composer: Composer, body: @Composable () -> Unit) = (body as (Composer, Int) -> Unit)(composer, 0)

/**
 * Restart lambdas are plain function objects; the cast gives them the type updateScope takes.
 */
@Suppress("UNCHECKED_CAST")
private fun restartWith(lambda: Any): (Composer, Int) -> Unit = lambda as (Composer, Int) -> Unit

/**
 * The same cast for LaunchedEffect bodies, which run with the effect's scope as their receiver.
 */
@Suppress("UNCHECKED_CAST")
private fun launchBody(lambda: Any): suspend CoroutineScope.() -> Unit = lambda as suspend CoroutineScope.() -> Unit

/** The loading placeholder of a feed page that has nothing to show yet. */
fun LoadingPlaceholder(changed: Int, composer: Composer) {
    // The group key must stay fixed and unique to this function. Changing it drops the remembered
    // state at each call site.
    val c = composer.startRestartGroup(-1803214582)
    // With no parameters, only nonzero changed flags from the caller stop the skip.
    if (changed == 0 && c.skipping) {
        c.skipToGroupEnd()
    } else {
        compose(c) {
            Box(Modifier.fillMaxWidth().height(180.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = color(LocalCardColors.current.current.accent))
            }
        }
    }
    // endRestartGroup returns null when nothing in the group read state, and then no restart is
    // stored.
    c.endRestartGroup()?.updateScope(restartWith(RetryContent(changed)))
}

/** Footer of a feed list: a small spinner while more can load ([enabled]), else an end rule. */
fun ListFooter(changed: Int, composer: Composer, enabled: Boolean) {
    val c = composer.startRestartGroup(1402256170)
    var dirty = changed
    // The enabled slot sits at mask 6, where 4 marks changed and 2 marks same. It is compared only
    // when the caller left both bits 0.
    if (changed and 6 == 0) dirty = dirty or if (c.changed(enabled)) 4 else 2
    // Skips only when the slot reads same (bit 1) and bit 0, the forced-redraw bit, is clear. A
    // changed value leaves bit 1 clear, so the footer redraws.
    if (dirty and 3 == 2 && c.skipping) {
        c.skipToGroupEnd()
    } else {
        compose(c) {
            val colors = LocalCardColors.current.current
            Box(Modifier.fillMaxWidth().padding(vertical = 16.dp), contentAlignment = Alignment.Center) {
                if (enabled) {
                    CircularProgressIndicator(Modifier.size(24.dp), color = color(colors.accent), strokeWidth = 2.dp)
                } else {
                    HorizontalDivider(Modifier.width(48.dp), thickness = 2.dp, color = color(colors.strokeColor))
                }
            }
        }
    }
    c.endRestartGroup()?.updateScope(restartWith(ScreenStatusLambda(changed, enabled)))
}

/** A labelled on/off chip: accent filled when [checked], outlined surface otherwise. */
@OptIn(ExperimentalMaterial3Api::class)
fun Toggle(label: String, checked: Boolean, onChange: Function0<Unit>, composer: Composer, changed: Int) {
    val c = composer.startRestartGroup(-660420694)
    var dirty = changed
    // Each parameter has its own slot: label at mask 6, checked at 48, onChange at 384. In each
    // slot the lower bit means same and the upper bit means changed.
    if (changed and 6 == 0) dirty = dirty or if (c.changed(label)) 4 else 2
    if (changed and 48 == 0) dirty = dirty or if (c.changed(checked)) 32 else 16
    // changedInstance compares by identity, so a new lambda on each call always counts as changed.
    if (changed and 384 == 0) dirty = dirty or if (c.changedInstance(onChange)) 256 else 128
    // 147 is bit 0 plus the lower bit of each slot, and 146 is the same with bit 0 clear. So one
    // changed parameter, or a forced redraw, recomposes the chip.
    if (dirty and 147 == 146 && c.skipping) {
        c.skipToGroupEnd()
    } else {
        compose(c) {
            val colors = LocalCardColors.current.current
            FilterChip(
                selected = checked,
                onClick = onChange,
                label = { Text(label) },
                colors = FilterChipDefaults.filterChipColors(
                    containerColor = color(colors.surface),
                    labelColor = color(colors.textSecondary),
                    selectedContainerColor = color(colors.accent),
                    selectedLabelColor = Color.White,
                ),
            )
        }
    }
    c.endRestartGroup()?.updateScope(restartWith(ToggleLambda(label, checked, onChange, changed, 0)))
}

/**
 * One category page of a feed: a pull-to-refresh two-column grid of the promotions (carousel,
 * channel rows) and the tab's rows. [onShow] runs when the page becomes the current one (loads it
 * the first time), [onRetry] from the status item, [onLoadMore] once the grid nears its end while
 * more can load, [onRefresh] on pull. [onItemAction] gets (video, the tab's videos).
 */
@OptIn(ExperimentalMaterial3Api::class)
fun HomeScreenContent(
    feed: TabFeed,
    promotions: ArrayList<*>,
    selectedIndex: Int,
    isCurrent: Boolean,
    onShow: Function0<Unit>,
    onRetry: Function0<Unit>,
    onLoadMore: Function0<Unit>,
    onRefresh: Function0<Unit>,
    onItemAction: Function2<*, *, *>,
    composer: Composer,
    changed: Int,
) {
    // There is no skip test here, so the page recomposes on every call whatever changed holds.
    val c = composer.startRestartGroup(-1188318016)
    compose(c) {
        val gridState = rememberLazyGridState()
        @Suppress("UNCHECKED_CAST")
        val carouselVisible = remember(gridState) { derivedStateOf(GridLayoutCheck(gridState, 0) as () -> Boolean) }
        @Suppress("UNCHECKED_CAST")
        val nearEnd: State<Boolean> = remember(gridState) { derivedStateOf(GridLayoutCheck(gridState, 1) as () -> Boolean) }
        // Only the current page runs onShow, and it runs again whenever selectedIndex changes
        // while the page stays current. Leaving the current page cancels the effect.
        if (isCurrent) {
            LaunchedEffect(selectedIndex) { launchBody(ShowPageCoroutine(onShow, null))(this) }
        }
        // Loads the next page only while the list ends in its "more" footer and nothing is loading.
        val canLoadMore = feed.rows.lastOrNull() == MoreListItem && !feed.loading && !feed.loadingMore
        if (canLoadMore) {
            // Reading nearEnd.value here subscribes the page to it. A flip of nearEnd or a new row
            // count restarts the effect and cancels the previous run, and canLoadMore turning
            // false removes the effect.
            LaunchedEffect(nearEnd.value, feed.rows.size) { launchBody(LoadMoreCoroutine(feed, onLoadMore, nearEnd, null))(this) }
        }
        val spacing = Dimens.itemSpacing.dp
        // The refresh indicator shows while feed.refreshing is true, whatever onRefresh does.
        PullToRefreshBox(isRefreshing = feed.refreshing, onRefresh = onRefresh, modifier = Modifier.fillMaxSize()) {
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.fillMaxSize(),
                state = gridState,
                contentPadding = PaddingValues(Dimens.contentPadding.dp),
                verticalArrangement = Arrangement.spacedBy(spacing),
                horizontalArrangement = Arrangement.spacedBy(spacing),
            ) {
                @Suppress("UNCHECKED_CAST")
                (GridItemsLambda(promotions, feed, feed.rows, isCurrent, carouselVisible, onRetry, onItemAction) as (LazyGridScope) -> Unit)(this)
            }
        }
    }
    // The restart captures every argument, so a recomposition rebuilds the page from the same
    // inputs.
    c.endRestartGroup()?.updateScope(
        restartWith(HomeScreenContent(feed, promotions, selectedIndex, isCurrent, onShow, onRetry, onLoadMore, onRefresh, onItemAction, changed)),
    )
}

/**
 * A feed screen: the row of category chips over a pager with one [HomeScreenContent] page per
 * tab. A chip click calls [onSelect] with its index and scrolls the pager there; the four page
 * callbacks get the page index (see HomeScreenContent for their order).
 */
fun GridContent(
    state: UiState,
    promotions: ArrayList<*>,
    selectedIndex: Int,
    onSelect: Function1<Int, Unit>,
    onShow: Function1<Int, Unit>,
    onRetry: Function1<Int, Unit>,
    onLoadMore: Function1<Int, Unit>,
    onRefresh: Function1<Int, Unit>,
    onItemAction: Function2<*, *, *>,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
) {
    val c = composer.startRestartGroup(1964393236)
    compose(c) {
        val colors = LocalCardColors.current.current
        val tabs = state.tabs
        // A null modifier falls back to Modifier.
        Column((modifier ?: Modifier).fillMaxSize().background(color(colors.background))) {
            // Without tabs there is no pager. coerceIn(0, -1) would throw because its range would
            // be empty.
            if (tabs.isEmpty()) {
                // The selected index's feed supplies the spinner or the error, and retry asks for
                // that same index.
                TabsMissing(state.feedFor(selectedIndex), colors) { onRetry(selectedIndex) }
            } else {
                // A stale selectedIndex is clamped, so 7 with 5 tabs opens page 4. initialPage is
                // read only when the pager state is first remembered.
                val pagerState = rememberPagerState(initialPage = selectedIndex.coerceIn(0, tabs.size - 1)) { tabs.size }
                val scope = rememberCoroutineScope()
                // The chip row is notified only when the page index changes.
                val selected = remember(pagerState) { derivedStateOf { pagerState.currentPage } }
                // Remembered so the click handler keeps one identity across recompositions until
                // onSelect, scope or pagerState change.
                val onTabClick = remember(onSelect, scope, pagerState) { LazyListLambda(onSelect, scope, pagerState, 0) }
                LazyRow(
                    Modifier.fillMaxWidth().padding(vertical = 8.dp),
                    contentPadding = PaddingValues(horizontal = Dimens.contentPadding.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    @Suppress("UNCHECKED_CAST")
                    (RowContentLambda(selected, onTabClick, tabs, colors) as (LazyListScope) -> Unit)(this)
                }
                // Built once per composition and shared by every page of the pager.
                val page = TabPagerContent(state, promotions, selectedIndex, pagerState, onShow, onRetry, onLoadMore, onRefresh, onItemAction)
                // weight(1f) gives the pager the height left under the chip row.
                HorizontalPager(pagerState, Modifier.fillMaxWidth().weight(1f)) { index ->
                    page.invoke(this, index, currentComposer, 0)
                }
            }
        }
    }
    c.endRestartGroup()?.updateScope(
        restartWith(GridContentLambda(state, promotions, selectedIndex, onSelect, onShow, onRetry, onLoadMore, onRefresh, onItemAction, modifier, changed)),
    )
}

/** The screen while the slot has no tabs: the loading placeholder, or the error with a retry. */
@Composable
private fun TabsMissing(feed: TabFeed, colors: CardColors, onRetry: () -> Unit) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        val error = feed.error
        // No error means the tabs are still loading.
        if (error == null) {
            CircularProgressIndicator(color = color(colors.accent))
        } else {
            // When there is an error, retry is always offered.
            Content(error, true, onRetry)
        }
    }
}

/**
 * The status of a feed page that has no rows and is not loading: [message] (the load error), or
 * the empty-feed text when there is none, and a retry button when [showRetry].
 */
@Composable
fun Content(message: String?, showRetry: Boolean, onRetry: () -> Unit) {
    val colors = LocalCardColors.current.current
    Column(
        Modifier.fillMaxWidth().height(180.dp).padding(Dimens.screenPadding.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null message falls back to the empty-feed text.
        Text(
            message ?: stringResource(R.string.feed_empty),
            color = color(colors.textSecondary),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
        // The spacer appears only with the button, so a message on its own stays centred.
        if (showRetry) {
            Spacer(Modifier.height(12.dp))
            Button(
                onClick = onRetry,
                colors = ButtonDefaults.buttonColors(containerColor = color(colors.accent), contentColor = Color.White),
            ) {
                Text(stringResource(R.string.startup_retry))
            }
        }
    }
}
