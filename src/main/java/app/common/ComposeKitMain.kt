@file:JvmName("ComposeKit")
@file:JvmMultifileClass

package app.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.diagnostics.AppGraph
import app.maintenance.LibraryRefreshContent
import app.maintenance.LibraryScreen
import app.maintenance.UiState
import app.startup.IndexedCallback
import app.theme.Dimens
import app.theme.LocalCardColors
import app.ui.AppScreens
import coil.imageLoader
import com.dramaswipe.app.R
import com.dramaswipe.app.data.model.Promotion
import components.PromotionBanner

// Layout pieces of the main screen (tab host) that the Java composables in app.ui.AppScreens call.

private fun tint(value: Long) = Color(value.toULong())

/**
 * The main screen's frame: the tab's [content] fills the space above the bottom bar of
 * AppScreens.Section.
 */
@Composable
fun TabHostFrame(content: @Composable () -> Unit, tab: Int, onSelect: (Int) -> Unit) {
    val colors = LocalCardColors.current.current
    Column(Modifier.fillMaxSize().background(tint(colors.background))) {
        // weight(1f) measures the bar first and gives the content all remaining height, so the bar
        // keeps its own height at the bottom.
        Box(Modifier.fillMaxWidth().weight(1f)) { content() }
        AppScreens.BottomBar(tab, onSelect, currentComposer, 0)
    }
}

/** The bottom bar: one AppScreens.BottomBarItem item per tab, of equal width; a click selects it. */
@Composable
fun TabBar(tab: Int, onSelect: (Int) -> Unit) {
    val colors = LocalCardColors.current.current
    Row(Modifier.fillMaxWidth().background(tint(colors.surface)).padding(vertical = 6.dp)) {
        // The 4 must match TabItem's labels; any index from 3 up shows tab_library.
        for (index in 0 until 4) {
            @Suppress("UNCHECKED_CAST")
            val onClick = remember(onSelect, index) { IndexedCallback(index, 0, onSelect as Function1<Any?, Any?>) } as () -> Unit
            Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
                AppScreens.BottomBarItem(index, index == tab, true, onClick, currentComposer, 0, 0)
            }
        }
    }
}

/** One bottom-bar item: the tab's name, in the accent colour while [selected]. */
@Composable
fun TabItem(index: Int, selected: Boolean, enabled: Boolean, onClick: () -> Unit) {
    val colors = LocalCardColors.current.current
    // Indices other than 0, 1 and 2, negatives included, fall to the library label.
    val label = when (index) {
        0 -> R.string.tab_home
        1 -> R.string.tab_recommend
        2 -> R.string.tab_short
        else -> R.string.tab_library
    }
    Text(
        stringResource(label),
        modifier = Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick).padding(vertical = 10.dp),
        color = tint(if (selected) colors.accent else colors.textSecondary),
        style = MaterialTheme.typography.labelLarge,
        textAlign = TextAlign.Center,
    )
}

/** A promotion as a card: its picture (a click opens it) over its title. */
@Composable
fun PromotionCardBody(promotion: Promotion, modifier: Modifier?) {
    val colors = LocalCardColors.current.current
    // clip comes before background so the surface colour stays inside the rounded corners.
    Column((modifier ?: Modifier).clip(RoundedCornerShape(Dimens.cornerRadius.dp)).background(tint(colors.surface))) {
        // The picture's height follows from the card width at 16:9.
        PromotionBanner(promotion, Modifier.fillMaxWidth().aspectRatio(16f / 9f))
        Text(
            promotion.title,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
            color = tint(colors.textPrimary),
            style = MaterialTheme.typography.titleSmall,
        )
    }
}

/** The main screen while only promotions are shown: the promotions as a list of cards. */
@Composable
fun PromotionList(promotions: List<*>) {
    val colors = LocalCardColors.current.current
    // Non-Promotion entries and nulls are dropped; if none remain, feed_empty is shown instead of
    // the list.
    val items = promotions.filterIsInstance<Promotion>()
    if (items.isEmpty()) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(stringResource(R.string.feed_empty), color = tint(colors.textSecondary))
        }
        return
    }
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(Dimens.contentPadding.dp),
        verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing.dp),
    ) {
        // Keys by id so item state follows each promotion when the list changes; two promotions
        // with the same id make LazyColumn fail.
        items(items, key = { it.id }) { promotion ->
            AppScreens.PromotionCard(promotion, Modifier.fillMaxWidth(), currentComposer, 0)
        }
    }
}

/**
 * The library tab: pull to refresh ([refresh]) around the list of LibraryRefreshContent. The image
 * cache size is measured once here; the list's update item opens the release through
 * [checkUpdate], whose result reaches the app's release dialog.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LibraryTab(graph: AppGraph, state: UiState, onSelect: (Any?) -> Any?, checkUpdate: () -> Any?, refresh: () -> Any?, modifier: Modifier?) {
    val context = LocalContext.current
    val imageLoader = context.imageLoader
    val listState = rememberLazyListState()
    // Starts at 0 until the measurement below finishes; it must hold a Long, as
    // LibraryRefreshContent's argument casts it.
    val cacheBytes = remember { mutableStateOf<Any?>(0L) }
    val clearing = remember { mutableStateOf<Any?>(false) }
    val dialog = remember { mutableStateOf<Any?>(false) }
    val message = remember { mutableStateOf<Any?>(null) }
    val selection = remember { mutableStateOf<Any?>(null) }
    val expanded = remember { mutableStateOf<Any?>(false) }
    val pending = remember { mutableStateOf<Any?>(null) }
    val promotions = graph.adRepository.promotions.collectAsState()
    val scope = rememberCoroutineScope()
    // Keyed on imageLoader, so the size is measured once per loader rather than on each
    // recomposition.
    LaunchedEffect(imageLoader) { cacheBytes.value = LibraryScreen.imageCacheSize(imageLoader, context) }
    LaunchedEffect(dialog.value) {
        // The flag is cleared before checkUpdate, so checkUpdate runs once per request and setting
        // it true again restarts the effect.
        if (dialog.value == true) {
            dialog.value = false
            checkUpdate()
        }
    }
    // The indicator shows while state.refreshing is true; a pull only calls refresh, and state
    // must report the change.
    PullToRefreshBox(isRefreshing = state.refreshing, onRefresh = { refresh() }, modifier = (modifier ?: Modifier).fillMaxSize()) {
        // The arguments are positional, so their order must match LibraryRefreshContent's
        // constructor.
        LibraryRefreshContent(
            listState, cacheBytes, clearing, cacheBytes.value as Long, state.refreshing, state.update != null, scope, imageLoader,
            context, promotions.value, state, onSelect, checkUpdate, dialog, message, promotions, selection, expanded, pending,
        ).invoke(this, currentComposer, 0)
    }
}
