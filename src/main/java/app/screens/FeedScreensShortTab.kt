@file:JvmName("FeedScreens")
@file:JvmMultifileClass

package app.screens

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import app.catalog.PlaybackSession
import app.common.asyncImage
import app.diagnostics.AppGraph
import app.diagnostics.VideoPlayerHolder
import app.feed3.FeedContentLambda
import app.feed3.FeedDisposableEffect
import app.feed3.PlaybackObserver
import app.feed3.PlaylistSyncJob
import app.feed3.PullToRefreshContent
import app.feed3.SaveProgressJob
import app.feed3.TimelineObserver
import app.feed3.TogglePlaybackAction
import app.feed3.UiState
import app.feed3.VideoClickAction
import app.feed3.VideoItemLambda
import app.feed3.WatchPollTask
import app.feed3.detectSeekDrag
import app.feed3.selectNextVideoSuspend
import app.player.VideoSurface
import app.share.ShareOffer
import com.dramaswipe.app.R
import com.dramaswipe.app.data.model.VideoItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The short-video tab (main screen tab 2): a vertical pager of videos sharing one player. Like the
// other parts of FeedScreens, each composable opens its own restart group so its restart
// lambda (FeedContentLambda, VideoItemLambda) redraws it.
//
// The tab's state holders, in the order handleStart takes them (the lifecycle observers in
// app.feed3 pass them on unchanged):
//   holder (VideoPlayerHolder?), loadedId (id whose first frame is shown), error (message),
//   startedId (id whose playback session was asked for), isLoading, [pageIndex], fetcher (the
//   session loader), currentId (id the watch policy let through), deadline (session expiry),
//   authorized (a session arrived), allowed (policy allows the page), blocked (policy refuses it),
//   waiting, buffering.

@Suppress("UNCHECKED_CAST")
private fun shortBody(composer: Composer, body: @Composable () -> Unit) = (body as (Composer, Int) -> Unit)(composer, 0)

/**
 * Casts a restart lambda to the form updateScope takes; the object passed must accept (Composer,
 * Int).
 */
@Suppress("UNCHECKED_CAST")
private fun shortRestart(lambda: Any): (Composer, Int) -> Unit = lambda as (Composer, Int) -> Unit

/**
 * Casts an effect job to the block form LaunchedEffect and launch expect; the object must be a
 * suspend lambda on CoroutineScope.
 */
@Suppress("UNCHECKED_CAST")
private fun shortLaunch(lambda: Any): suspend CoroutineScope.() -> Unit = lambda as suspend CoroutineScope.() -> Unit

/**
 * Only retypes the reference, so callers must pass the type the state really holds.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> retype(state: MutableState<*>): MutableState<T> = state as MutableState<T>

/**
 * The short-video tab over the view model's [feed]: pull to [onRefresh] (reload keeping the list),
 * [loadVideoAt] the suspend loader of a page's playback session (it applies the watch policy),
 * [onVideoClick] / [onOpen] open a video in the player, [onLoadMore] loads the next page (also the
 * error banner's retry), [onDismissNotice] closes the notice row.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun FeedContent(
    feed: UiState,
    graph: AppGraph,
    onRefresh: Function0<Unit>,
    loadVideoAt: Function2<*, *, *>,
    onVideoClick: Function1<*, *>,
    onOpen: Function1<*, *>,
    onLoadMore: Function0<Unit>,
    onDismissNotice: Function0<Unit>,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
) {
    // This key and the endRestartGroup below must stay paired; an early return between them would
    // leave the group open.
    val c = composer.startRestartGroup(-1529204853)
    shortBody(c) {
        val context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current
        val holder = remember { mutableStateOf<VideoPlayerHolder?>(null) }
        val loadedId = remember { mutableStateOf<String?>(null) }
        val error = remember { mutableStateOf<String?>(null) }
        val startedId = remember { mutableStateOf<String?>(null) }
        val isLoading = remember { mutableStateOf(false) }
        val pageIndex = remember { mutableIntStateOf(0) }
        @Suppress("UNCHECKED_CAST")
        val session = loadVideoAt as suspend (Int) -> PlaybackSession?
        val fetcher = remember { mutableStateOf(session) }
        // Observers created once in handleStart hold this state rather than the lambda, so this
        // keeps them calling the newest loadVideoAt after each recomposition.
        SideEffect { fetcher.value = session }
        val currentId = remember { mutableStateOf<String?>(null) }
        val deadline = remember { mutableStateOf<Long?>(null) }
        val authorized = remember { mutableStateOf(false) }
        val allowed = remember { mutableStateOf(false) }
        val blocked = remember { mutableStateOf(false) }
        val waiting = remember { mutableStateOf(false) }
        val buffering = remember { mutableStateOf(false) }
        val resumePosition = remember { mutableLongStateOf(0L) }
        val resumeId = remember { mutableStateOf<String?>(null) }
        val resumePlayWhenReady = remember { mutableStateOf(true) }
        val progress = remember { mutableFloatStateOf(0f) }
        val muted = remember { mutableStateOf(false) }
        val resumed = remember { mutableStateOf(false) }

        // The player lives from ON_START to ON_STOP (handleStart / handleStop).
        @Suppress("UNCHECKED_CAST")
        DisposableEffect(lifecycleOwner, context, graph, FeedDisposableEffect(
            lifecycleOwner, context, graph,
            holder, loadedId, error, startedId, isLoading, pageIndex,
            fetcher, currentId, deadline, authorized, allowed, blocked, waiting, buffering,
            resumePosition, resumeId, resumePlayWhenReady,
        ) as DisposableEffectScope.() -> DisposableEffectResult)
        // resumed is a key of the playlist effect, so playback is re-synced whenever the screen
        // crosses RESUMED in either direction.
        LaunchedEffect(lifecycleOwner) {
            lifecycleOwner.lifecycle.currentStateFlow.collect { resumed.value = it.isAtLeast(Lifecycle.State.RESUMED) }
        }
        // Re-applied when a new player is built after ON_START as well as on a mute toggle;
        // nothing happens while there is no player.
        LaunchedEffect(holder.value, muted.value) {
            holder.value?.player?.volume = if (muted.value) 0f else 1f
        }

        // A negative selectedIndex, such as -1, starts on page 0; the page count is read through
        // the lambda, so it follows the list as it grows.
        val pager = rememberPagerState(feed.selectedIndex.coerceAtLeast(0)) { feed.items.size }
        val shareReturns by graph.shareReturns.collectAsState()
        // Watch-policy gate: each page change (and each accepted share return) re-checks whether the page may play.
        LaunchedEffect(pager.currentPage, feed.items, shareReturns) {
            if (feed.items.isNotEmpty()) {
                selectNextVideoSuspend(
                    pager, feed, graph, pageIndex, currentId, retype(deadline), authorized, retype(startedId),
                    allowed, blocked, waiting,
                )
                // Loads the next page from the second-to-last page onward; with 10 items it fires
                // on pages 8 and 9, and again whenever these keys change there.
                if (pager.currentPage >= feed.items.lastIndex - 1) onLoadMore()
            }
        }
        // The player follows the selected page; it only pauses while the gate has not let it through.
        val page = feed.items.getOrNull(pageIndex.intValue)
        // The gate is open only when the id it accepted is the id of the page at pageIndex; a
        // stale id from an earlier list keeps it closed.
        val gateOpen = page != null && currentId.value == page.id
        val pauseOnly = blocked.value || !gateOpen
        // Keyed on holder too, so a player rebuilt after ON_START is loaded again, and
        // resumePosition is applied to it.
        LaunchedEffect(pageIndex.intValue, feed.items, resumed.value, pauseOnly, holder.value) {
            shortLaunch(
                PlaylistSyncJob(
                    holder, pauseOnly, feed, resumed, pageIndex, loadedId, error, graph,
                    resumeId, resumePosition, resumePlayWhenReady, null,
                ),
            )(this)
        }
        // Session expiry and the progress bar.
        LaunchedEffect(holder.value) {
            // Runs once per player; a null or new holder cancels the running poll.
            WatchPollTask(
                graph, deadline, authorized, retype(startedId), error, waiting, allowed, blocked, holder, progress,
            ).run()
        }

        Box((modifier ?: Modifier).fillMaxSize().background(Color.Black)) {
            if (feed.items.isEmpty()) {
                val message = feed.error
                // The spinner also covers "not loading, but no error yet"; the retry text needs
                // both a message and no load in progress.
                if (feed.loading || message == null) {
                    CircularProgressIndicator(Modifier.align(Alignment.Center), color = Color.White)
                } else {
                    // The whole error column is the tap target, and a tap reloads through
                    // onRefresh.
                    Column(
                        Modifier.align(Alignment.Center).clickable { onRefresh() }.padding(24.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        Icon(Icons.Filled.Refresh, null, tint = Color.White)
                        Text(message, color = Color.White, style = MaterialTheme.typography.bodyMedium)
                    }
                }
            } else {
                val content = PullToRefreshContent(
                    pager, feed, onLoadMore, onDismissNotice, graph, onVideoClick, onOpen,
                    holder, loadedId, buffering, blocked, error, progress, muted, muted, holder,
                )
                // Shown only with items, so an empty list never offers pull-to-refresh; refreshing
                // drives the indicator only.
                PullToRefreshBox(isRefreshing = feed.refreshing, onRefresh = onRefresh, modifier = Modifier.fillMaxSize()) {
                    @Suppress("UNCHECKED_CAST")
                    (content as (BoxScope, Composer, Int) -> Unit)(this, currentComposer, 0)
                }
            }
        }
    }
    // This is null when nothing in the group read state; otherwise the same arguments are replayed
    // on restart.
    c.endRestartGroup()?.updateScope(
        shortRestart(
            FeedContentLambda(feed, graph, onRefresh, loadVideoAt, onVideoClick, onOpen, onLoadMore, onDismissNotice, modifier, changed, 0),
        ),
    )
}

/**
 * One page of the tab: the shared [player] on the current page, the [video]'s cover until its
 * first frame ([showCover]), a spinner while [buffering], the [error] (tap retries), and a lock
 * over a page the watch policy [blocked] (tap offers the share, ShareOffer). A tap elsewhere
 * pauses/resumes. At the bottom the title and the progress bar ([progress], drag to seek); on the
 * side the sound switch ([muted], [onToggleMute]) and open.
 */
fun VideoPage(
    video: VideoItem,
    current: Boolean,
    graph: AppGraph,
    player: ExoPlayer?,
    showCover: Boolean,
    buffering: Boolean,
    blocked: Boolean,
    error: String?,
    progress: Function0<*>,
    muted: Boolean,
    onToggleMute: Function0<Unit>,
    onVideoClick: Function1<*, *>,
    onOpen: Function1<*, *>,
    composer: Composer,
    changed: Int,
    changed1: Int,
) {
    // Must stay paired with the endRestartGroup at the end, like FeedContent's.
    val c = composer.startRestartGroup(1730470370)
    shortBody(c) {
        // Keyed on the video, so a page reused for another item never opens the previous video.
        val open = remember(onVideoClick, video) { VideoClickAction(onVideoClick, video, 0) }
        val openFull = remember(onOpen, video) { VideoClickAction(onOpen, video, 1) }
        Box(
            Modifier
                .fillMaxSize()
                .background(Color.Black)
                .clickable { TogglePlaybackAction(!blocked, open, player, 0).invoke() },
        ) {
            // Only the current page gets the shared player's surface; other pages show the cover
            // or black.
            if (current && player != null) {
                VideoSurface(player, Modifier.fillMaxSize(), AspectRatioFrameLayout.RESIZE_MODE_FIT, !blocked)
            }
            // The cover is drawn after the surface, so it hides the surface until the first frame.
            if (showCover) {
                asyncImage(video.thumb, video.title, Modifier.fillMaxSize(), ContentScale.Crop)
            }
            // One centre overlay at most, in this order: lock, then error, then spinner; a blocked
            // page never shows its error.
            if (blocked) {
                // This is remembered inside the blocked branch, so when the page unblocks the
                // offer is dropped, and a later lock starts closed.
                val offer = remember { mutableStateOf(false) }
                IconButton(onClick = { offer.value = true }, modifier = Modifier.align(Alignment.Center).size(72.dp)) {
                    Icon(Icons.Filled.Lock, stringResource(R.string.share_title), Modifier.size(48.dp), tint = Color.White)
                }
                if (offer.value) ShareOffer(graph, video) { offer.value = false }
            } else if (error != null) {
                Column(
                    Modifier.align(Alignment.Center).clickable { TogglePlaybackAction(true, open, player, 2).invoke() }.padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Icon(Icons.Filled.Refresh, null, tint = Color.White)
                    Text(error, color = Color.White, style = MaterialTheme.typography.bodyMedium)
                }
            } else if (buffering) {
                CircularProgressIndicator(Modifier.align(Alignment.Center), color = Color.White)
            }
            // Drawn after the overlays, so the side buttons stay tappable above them.
            Column(
                Modifier.align(Alignment.CenterEnd).padding(end = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                IconButton(onClick = { onToggleMute() }) {
                    Icon(Icons.Filled.Notifications, null, tint = if (muted) Color.Gray else Color.White)
                }
                IconButton(onClick = { openFull.invoke() }) {
                    Icon(Icons.Filled.PlayArrow, null, tint = Color.White)
                }
            }
            Column(Modifier.align(Alignment.BottomStart).fillMaxWidth()) {
                Text(
                    video.title,
                    Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                    color = Color.White,
                    style = MaterialTheme.typography.titleMedium,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                // Drag along the bar to seek (only once the picture shows and playback is allowed).
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(24.dp)
                        .pointerInput(current, blocked, showCover, player) { detectSeekDrag(!showCover, current && !blocked, player, this) },
                    contentAlignment = Alignment.BottomStart,
                ) {
                    // The progress is read inside the lambda, so it is read when the bar is drawn;
                    // the function must return a Float or the cast throws.
                    LinearProgressIndicator(
                        progress = { (progress.invoke() as Float) },
                        modifier = Modifier.fillMaxWidth().height(2.dp),
                        color = Color.White,
                        trackColor = Color.White.copy(alpha = 0.3f),
                    )
                }
            }
        }
    }
    c.endRestartGroup()?.updateScope(
        shortRestart(
            VideoItemLambda(
                video, current, graph, player, showCover, buffering, blocked, error, progress, muted,
                onToggleMute, onVideoClick, onOpen, changed, changed1,
            ),
        ),
    )
}

/**
 * ON_START of the tab (or its first show when already started): builds the tab's player into
 * [holder] with its listeners — PlaybackObserver (loading/buffering/errors; asks for the playback
 * session of each new item, which applies the watch policy) and TimelineObserver (first frame).
 * Nothing happens while a player is already there.
 */
fun handleStart(
    context: Context,
    graph: AppGraph,
    holder: MutableState<VideoPlayerHolder?>,
    loadedId: MutableState<String?>,
    error: MutableState<String?>,
    startedId: MutableState<String?>,
    isLoading: MutableState<Boolean>,
    pageIndex: MutableIntState,
    fetcher: MutableState<*>,
    currentId: MutableState<String?>,
    deadline: MutableState<Long?>,
    authorized: MutableState<Boolean>,
    allowed: MutableState<Boolean>,
    blocked: MutableState<Boolean>,
    waiting: MutableState<Boolean>,
    buffering: MutableState<Boolean>,
) {
    // Guards against a second ON_START or a first show creating a second player alongside the
    // first.
    if (holder.value != null) return
    val created = VideoPlayerHolder(context, graph.mediaEngine)
    // Listeners are added before the holder is published, so effects keyed on holder never see an
    // unwired player.
    created.player.addListener(
        PlaybackObserver(
            created, buffering, error, graph, isLoading, startedId, pageIndex,
            fetcher, currentId, deadline, authorized, allowed, blocked, waiting, holder,
        ),
    )
    created.player.addAnalyticsListener(TimelineObserver(created, loadedId, error))
    holder.value = created
}

/**
 * ON_STOP of the tab (and its disposal): keeps where the current video was (resumed by
 * PlaylistSyncJob), saves its progress (SaveProgressJob) and releases the player.
 */
fun handleStop(
    holder: MutableState<VideoPlayerHolder?>,
    resumePosition: MutableLongState,
    resumeId: MutableState<String?>,
    resumePlayWhenReady: MutableState<Boolean>,
    graph: AppGraph,
    startedId: MutableState<String?>,
    buffering: MutableState<Boolean>,
    loadedId: MutableState<String?>,
) {
    // Without a player (never started, or already stopped), nothing is saved and the resume values
    // stay as they were.
    val released = holder.value ?: return
    val player = released.player
    val video = released.currentVideo
    // Resume values change only when a video is set; otherwise the previous resume point survives.
    if (video != null) {
        resumeId.value = video.id
        resumePosition.longValue = player.currentPosition
        resumePlayWhenReady.value = player.playWhenReady
        val position = player.currentPosition
        val duration = player.duration
        @Suppress("UNCHECKED_CAST")
        graph.appScope.launch(block = SaveProgressJob(graph, video, position, duration, null) as suspend CoroutineScope.() -> Unit)
    }
    // Preloading is released before the player it feeds.
    released.preloadManager.release()
    player.release()
    // Clearing these lets the next handleStart build a fresh player, ask again for the session,
    // and show the cover until the new first frame.
    holder.value = null
    startedId.value = null
    buffering.value = false
    loadedId.value = null
}
