package app.maintenance

import android.content.Context
import android.text.format.Formatter
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.announcement.ui.ComposeContentLambda
import app.announcement.ui.ReleaseItem
import androidx.compose.runtime.currentComposer
import app.links.LinkOpener
import app.theme.CardColors
import app.theme.LocalCardColors
import coil.ImageLoader
import com.dramaswipe.app.R
import com.dramaswipe.app.data.model.Promotion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The library tab's list (inside LibraryRefreshContent's LazyColumn): favourites, history, image
 * cache and update rows, then the promotions in [items] as cards.
 *
 * - [onSelect] gets true for favourites and false for history.
 * - The cache row clears the image caches on [coroutineScope]; [clearingState] (Boolean) is true
 *   while that runs and [cacheBytesState] (Long) receives the size measured afterwards.
 * - With [updateAvailable] the update row is a ReleaseItem that sets [dialogState] (Boolean);
 *   otherwise it shows the version and runs [onCheckUpdate] (the update check), with a spinner while
 *   [refreshing].
 * - [messageState], [promotionsState], [selectionState], [expandedState] and [pendingState] belong to
 *   the screen around the list and are not read here.
 */
class LibraryListBuilder(
    private val items: List<*>,
    private val cacheBytes: Long,
    private val refreshing: Boolean,
    private val updateAvailable: Boolean,
    private val coroutineScope: CoroutineScope,
    private val imageLoader: ImageLoader,
    private val context: Context,
    private val cacheBytesState: MutableState<Any?>,
    private val dialogState: MutableState<Any?>,
    private val clearingState: MutableState<Any?>,
    private val messageState: MutableState<Any?>,
    private val promotionsState: State<Any?>,
    private val uiState: UiState,
    private val onSelect: (Any?) -> Any?,
    private val onCheckUpdate: () -> Any?,
    private val selectionState: MutableState<Any?>,
    private val expandedState: MutableState<Any?>,
    private val pendingState: MutableState<Any?>,
) : (LazyListScope) -> Unit {

    /**
     * Item keys must stay unique and stable so LazyColumn keeps each row's state across rebuilds.
     * Two promotions with the same id would give the same key, which LazyColumn rejects.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item(key = "favorites") {
            LibraryRow(stringResource(R.string.library_favorites), uiState.favorites.toString()) { onSelect(true) }
        }
        scope.item(key = "history") {
            LibraryRow(stringResource(R.string.library_history), uiState.history.toString()) { onSelect(false) }
        }
        scope.item(key = "cache") {
            // clearingState holds Any?, so only a literal true counts as clearing. Null (never
            // set) reads as idle.
            val clearing = clearingState.value == true
            // Shows the cacheBytes passed to the constructor, not cacheBytesState. The size
            // measured after clearing appears only once a builder is made with the new value.
            LibraryRow(stringResource(R.string.library_clear_cache), Formatter.formatShortFileSize(context, cacheBytes), busy = clearing) {
                // Taps are ignored while the last composition saw a clear running. The flag is set
                // before launching so the spinner shows at once.
                if (!clearing) {
                    clearingState.value = true
                    coroutineScope.launch {
                        try {
                            // Clear before measuring, so the stored size reflects the emptied
                            // caches.
                            LibraryScreen.clear(imageLoader)
                            cacheBytesState.value = LibraryScreen.imageCacheSize(imageLoader, context)
                        } finally {
                            // In finally, so the spinner also goes away when clearing throws or
                            // the scope is cancelled.
                            clearingState.value = false
                        }
                    }
                }
            }
        }
        scope.item(key = "update") {
            val release = uiState.update
            // Both must hold: updateAvailable without a release in uiState.update falls back to
            // the check row.
            if (updateAvailable && release != null) {
                // A newer release: its item opens the release dialog.
                ReleaseItem(release, LocalCardColors.current.current, { dialogState.value = true }, currentComposer, 0)
            } else {
                LibraryRow(stringResource(R.string.library_check_update), uiState.version, busy = refreshing) { onCheckUpdate() }
            }
        }
        for (item in items) {
            // Entries that are not Promotion get no row.
            val promotion = item as? Promotion ?: continue
            scope.item(key = "promotion:" + promotion.id) {
                val colors = LocalCardColors.current.current
                // A blank link disables clicking, so such cards ignore taps.
                Card(
                    modifier = Modifier.fillMaxWidth().clickable(enabled = promotion.link.isNotBlank()) { LinkOpener.open(context, promotion.link) },
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(containerColor = Color(colors.surface.toULong())),
                ) {
                    // The promotion card body shared with the home screen.
                    ComposeContentLambda(colors, 2, promotion).invoke(this, currentComposer, 0)
                }
            }
        }
    }
}

/**
 * Title on the left, value on the right; while busy a small spinner replaces the value. The row
 * stays clickable while busy, so onClick must tolerate repeat taps.
 */
@Composable
private fun LibraryRow(title: String, value: String, busy: Boolean = false, onClick: () -> Unit) {
    val colors: CardColors = LocalCardColors.current.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(colors.surface.toULong()), RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Weight 1 lets a long title give way so the value keeps its own width.
        Text(title, modifier = Modifier.weight(1f), color = Color(colors.textPrimary.toULong()), style = MaterialTheme.typography.bodyLarge)
        if (busy) {
            CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
        } else {
            Text(value, color = Color(colors.textSecondary.toULong()), style = MaterialTheme.typography.bodyMedium)
        }
    }
}
