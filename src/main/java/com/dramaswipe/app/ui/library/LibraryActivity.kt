package com.dramaswipe.app.ui.library

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import app.theme.AppTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.library.LibraryMode
import app.common.PlayerLauncher
import coil.compose.AsyncImage
import com.dramaswipe.app.DramaSwipeApp
import com.dramaswipe.app.R
import com.dramaswipe.app.data.model.VideoItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The favourites or the watch history (extra "mode", a LibraryMode name), newest first, read live
 * from the local store. A row opens the video in the player.
 */
class LibraryActivity : ComponentActivity() {

    /** One row: the video to open, and the watched fraction for history rows (null for favourites). */
    private class Entry(val video: VideoItem, val progress: Float?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val modeName = intent.getStringExtra("mode")
        /**
         * A missing or unknown extra falls back to FAVORITES.
         */
        val mode = LibraryMode.entries.firstOrNull { it.name == modeName } ?: LibraryMode.FAVORITES
        /**
         * Any of the database's four accessors returns the same store.
         */
        val cache = (application as DramaSwipeApp).appGraph().database.cacheEntryDao()
        val entries: Flow<List<Entry>> = when (mode) {
            LibraryMode.FAVORITES -> cache.observeFavorites().map { rows ->
                rows.map {
                    // Favourites carry no description. Null fields become empty strings, so the
                    // VideoItem has no nulls.
                    Entry(VideoItem(it.sourceId.orEmpty(), it.title.orEmpty(), "", it.thumbnailUrl.orEmpty(), it.playbackUrl, it.format.orEmpty(), it.categoryId.orEmpty()), null)
                }
            }
            LibraryMode.HISTORY -> cache.observeHistory().map { rows ->
                rows.map {
                    // Watched fraction, clamped to 0–1. For example, 45 000 of 90 000 ms gives
                    // 0.5, and a position past the end gives 1. A duration of 0 or less gives 0,
                    // avoiding a division by zero.
                    val progress = if (it.durationMs > 0) (it.positionMs.toFloat() / it.durationMs).coerceIn(0f, 1f) else 0f
                    Entry(VideoItem(it.sourceId.orEmpty(), it.title.orEmpty(), "", it.thumbnailUrl.orEmpty(), it.playbackUrl, it.format.orEmpty(), it.categoryId.orEmpty()), progress)
                }
            }
        }
        val title = if (mode == LibraryMode.FAVORITES) R.string.library_favorites else R.string.library_history
        setContent {
            AppTheme {
                // An initial null tells "not answered yet" apart from an empty list.
                val list by entries.collectAsState(initial = null)
                // The player's source is the lowercase mode name, "favorites" or "history".
                LibraryContent(title, list, onBack = ::finish) { video ->
                    PlayerLauncher.openPlayer(this, video, mode.name.lowercase())
                }
            }
        }
    }

    @Composable
    private fun LibraryContent(title: Int, list: List<Entry>?, onBack: () -> Unit, onOpen: (VideoItem) -> Unit) {
        Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
            Column(modifier = Modifier.fillMaxSize()) {
                Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                    Text(stringResource(title), style = MaterialTheme.typography.titleLarge)
                }
                when {
                    // Nothing is shown until the store has answered once.
                    list == null -> Unit
                    list.isEmpty() -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text(stringResource(R.string.library_empty), color = MaterialTheme.colorScheme.onSurfaceVariant)
                    }
                    else -> LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        // The play URL keys each row so rows keep their identity as the
                        // newest-first order shifts. URLs must be unique in the list, because
                        // LazyColumn rejects duplicate keys.
                        items(list, key = { it.video.playurl }) { entry ->
                            Row(modifier = Modifier.fillMaxWidth().clickable { onOpen(entry.video) }, verticalAlignment = Alignment.CenterVertically) {
                                // Fixed 120×68 dp box, cropped; the surfaceVariant background
                                // shows until the image loads.
                                AsyncImage(
                                    model = entry.video.thumb,
                                    contentDescription = null,
                                    modifier = Modifier.width(120.dp).height(68.dp).clip(RoundedCornerShape(8.dp)).background(MaterialTheme.colorScheme.surfaceVariant),
                                    contentScale = ContentScale.Crop,
                                )
                                Spacer(modifier = Modifier.size(12.dp))
                                // Weight takes the width left after the thumbnail, so long titles
                                // ellipsize instead of pushing the row wider.
                                Column(modifier = Modifier.weight(1f)) {
                                    Text(entry.video.title, maxLines = 2, overflow = TextOverflow.Ellipsis)
                                    val progress = entry.progress
                                    // Favourites rows (null) get no bar; a history row at 0 shows
                                    // an empty one.
                                    if (progress != null) {
                                        Spacer(modifier = Modifier.height(8.dp))
                                        LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth())
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
