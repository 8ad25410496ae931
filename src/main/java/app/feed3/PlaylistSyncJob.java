/*
 * Coroutine body that reconciles the shared ExoPlayer with the page selected in the feed. If the
 * screen is resumed and autoPlay is false, it clears the loaded and error flags when the selected
 * video changed. It also saves the outgoing video's progress and takes a pending resume position
 * if the ids match. It points the preload manager at the selected page and its two neighbours and
 * swaps the player's source only when id, URL or format changed. Finally it drops preloads outside
 * that window, applies and clears the pending resume state. In every other case it only pauses the
 * player.
 */
package app.feed3;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;

import com.dramaswipe.app.data.model.VideoItem;

import app.diagnostics.AppGraph;
import app.diagnostics.VideoPlayerHolder;

import app.player2.EnqueueCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PlaylistSyncJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState playerHolderState;
    public final boolean autoPlay;
    public final UiState uiState;
    public final MutableState resumed;
    public final MutableIntState pageIndex;
    public final MutableState loadedId;
    public final MutableState errorMessage;
    public final AppGraph appGraph;
    public final MutableState resumeId;
    public final MutableLongState resumePosition;
    public final MutableState resumePlayWhenReady;

    public PlaylistSyncJob(final MutableState playerHolderState,

      final boolean autoPlay, final UiState uiState, final MutableState resumed, final MutableIntState pageIndex,

      final MutableState loadedId, final MutableState errorMessage, final AppGraph appGraph,

      final MutableState resumeId, final MutableLongState resumePosition, final MutableState resumePlayWhenReady, final Continuation continuation) {
        super(2, continuation);
        this.playerHolderState = playerHolderState;
        this.autoPlay = autoPlay;
        this.uiState = uiState;
        this.resumed = resumed;
        this.pageIndex = pageIndex;
        this.loadedId = loadedId;
        this.errorMessage = errorMessage;
        this.appGraph = appGraph;
        this.resumeId = resumeId;
        this.resumePosition = resumePosition;
        this.resumePlayWhenReady = resumePlayWhenReady;
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        // Each invocation builds a fresh instance through create and runs it straight away with
        // Unit as the initial result.
        return ((PlaylistSyncJob)this.create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        // The scope argument is ignored. Only the captured states and the continuation are copied
        // into the new instance.
        return new PlaylistSyncJob(this.playerHolderState, this.autoPlay, this.uiState, this.resumed, this.pageIndex, this.loadedId, this.errorMessage, this.appGraph, this.resumeId, this.resumePosition, this.resumePlayWhenReady, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        final VideoPlayerHolder holder = (VideoPlayerHolder) this.playerHolderState.getValue();
        // With no player holder yet, the job does nothing and returns Unit.
        if (holder != null) {
            // Unboxed directly, so resumed must hold a non-null Boolean.
            final boolean active = (Boolean) this.resumed.getValue();
            final ExoPlayer player = holder.player;
            // When not resumed, or when autoPlay is set, the player is only told to pause() and
            // nothing else changes.
            if (active && !this.autoPlay) {
                final UiState state = this.uiState;
                final List items = state.items;
                // getOrNull returns null for an out-of-range page, for example any index on an
                // empty list. A null item then compares as a null id and URL below.
                final VideoItem item = (VideoItem) CollectionsKt.getOrNull(items, this.pageIndex.getIntValue());
                final VideoItem current = holder.currentVideo;
                // loadedId and the error are cleared when the id differs, or the id matches but
                // the URL differs. TimelineObserver must then confirm a first frame for the new
                // media before loadedId is set again.
                if (Intrinsics.areEqual(current != null ? current.getId() : null, item != null ? item.getId() : null)) {
                    final VideoItem current1 = holder.currentVideo;
                    if (!Intrinsics.areEqual(current1 != null ? current1.getPlayurl() : null, item != null ? item.getPlayurl() : null)) {
                        this.loadedId.setValue(null);
                        this.errorMessage.setValue(null);
                    }
                }
                else {
                    this.loadedId.setValue(null);
                    this.errorMessage.setValue(null);
                }
                final VideoItem current2 = holder.currentVideo;
                // Progress is saved only when switching away from a different, non-null video.
                // Position and duration are read now, before the source is replaced.
                if (!Intrinsics.areEqual(current2 != null ? current2.getId() : null, item != null ? item.getId() : null)) {
                    final VideoItem previous = holder.currentVideo;
                    if (previous != null) {
                        final long position = player.getCurrentPosition();
                        final long duration = player.getDuration();
                        final AppGraph graph = this.appGraph;
                        BuildersKt.launch(graph.appScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveProgressJob(graph, previous, position, duration, null));
                    }
                }
                final String itemId = item != null ? item.getId() : null;
                // Resuming is true when the selected id equals the pending resume id. This
                // includes the case where both are null.
                final boolean resuming = Intrinsics.areEqual(itemId, (String) this.resumeId.getValue());
                final int index = this.pageIndex.getIntValue();
                long startPosition;
                if (resuming) {
                    startPosition = this.resumePosition.getLongValue();
                }
                else {
                    startPosition = 0L;
                }
                final List items1 = state.items;
                // Throws if the list is null.
                Intrinsics.checkNotNullParameter(items1, "items");
                final VideoItem selected = (VideoItem) CollectionsKt.getOrNull(items1, index);
                // If the index is outside the list, no preload or source change happens. The
                // resume state below is still applied and cleared.
                if (selected != null) {
                    holder.currentIndex = index;
                    // Readiness is reset so a new readiness check is needed for this page.
                    holder.readyToPlay = false;
                    final DefaultPreloadManager preloadManager = holder.preloadManager;
                    preloadManager.setCurrentPlayingIndex(index);
                    // Preload the pages right before and after the selected one.
                    final int before = index - 1;
                    // The window is clamped to the list. For example, index 0 of 5 items gives
                    // 0..1, index 4 gives 3..4, and a single item gives 0..0.
                    final int first = before < 0 ? 0 : before;
                    final int after = index + 1;
                    final int lastIndex = CollectionsKt.getLastIndex(items1);
                    final int last = after > lastIndex ? lastIndex : after;
                    final IntProgression range = new IntRange(first, last);
                    final Iterator iterator = range.iterator();
                    LinkedHashMap preloadedItems;
                    EnqueueCallback enqueueCallback;
                    // The holder's map and engine are read on every pass, so both are bound when
                    // the loop breaks and are used after it.
                    while (true) {
                        final boolean hasNext = iterator.hasNext();
                        preloadedItems = holder.preloadedItems;
                        enqueueCallback = holder.engine;
                        if (!hasNext) {
                            break;
                        }
                        final int page = ((IntIterator) iterator).nextInt();
                        final VideoItem neighbour = (VideoItem) items1.get(page);
                        final MediaItem mediaItem = EnqueueCallback.buildMediaItem(neighbour);
                        // A page is re-registered only when its newly built MediaItem differs from
                        // the cached one, for example after a URL change. The stale entry is
                        // removed first.
                        if (!Intrinsics.areEqual(preloadedItems.get(page), mediaItem)) {
                            final MediaItem stale = (MediaItem) preloadedItems.remove(Integer.valueOf(page));
                            if (stale != null) {
                                preloadManager.remove(stale);
                            }
                            final MediaSource source = enqueueCallback.createMediaSource(neighbour);
                            // The page index is registered as the source's ranking data. The next
                            // line caches the MediaItem under the same index.
                            preloadManager.add(source, page);
                            preloadedItems.put(page, mediaItem);
                        }
                    }
                    final VideoItem current3 = holder.currentVideo;
                    // The labelled block skips the source swap when id, URL and format all match,
                    // so returning to the same video does not restart playback.
                    unchanged: {
                        if (Intrinsics.areEqual(current3 != null ? current3.getId() : null, selected.getId())) {
                            final VideoItem current4 = holder.currentVideo;
                            if (Intrinsics.areEqual(current4 != null ? current4.getPlayurl() : null, selected.getPlayurl())) {
                                final VideoItem current5 = holder.currentVideo;
                                if (Intrinsics.areEqual(current5 != null ? current5.getFormat() : null, selected.getFormat())) {
                                    break unchanged;
                                }
                            }
                        }
                        holder.currentVideo = selected;
                        final MediaItem selectedMediaItem = EnqueueCallback.buildMediaItem(selected);
                        MediaSource preloadedSource;
                        // A preloaded source is used when the manager has one. Otherwise a new
                        // source is built from the engine.
                        if (preloadManager.getMediaSource(selectedMediaItem) == null) {
                            preloadedSource = null;
                        }
                        else {
                            preloadedSource = preloadManager.getMediaSource(selectedMediaItem);
                        }
                        // The start position is in milliseconds. It is 0 unless this page matches
                        // the pending resume id.
                        player.setMediaSource(preloadedSource == null ? enqueueCallback.createMediaSource(selected) : preloadedSource, startPosition);
                        player.prepare();
                        // Playback starts by default. The resume branch below can override this.
                        player.setPlayWhenReady(true);
                    }
                    // Drop preloaded pages that fell out of the neighbour range.
                    final Iterable keys = preloadedItems.keySet();
                    // Keys are gathered first and removed afterwards, so the key set is not
                    // changed while it is being iterated.
                    final ArrayList outside = new ArrayList<>();
                    for (final Object key : keys) {
                        final int intValue = ((Number) key).intValue();
                        // For example, with the window 1..3, cached pages 0 and 4 are dropped, and
                        // each one's MediaItem is also removed from the preload manager.
                        if (intValue > range.getLast() || range.getFirst() > intValue) {
                            outside.add(key);
                        }
                    }
                    for (final Number number : (ArrayList<Number>) outside) {
                        final MediaItem removed = (MediaItem) preloadedItems.remove(Integer.valueOf(number.intValue()));
                        if (removed != null) {
                            preloadManager.remove(removed);
                        }
                    }
                    // Called after every add and remove, so the manager re-evaluates its preloads
                    // against the new current index.
                    preloadManager.invalidate();
                }
                if (resuming) {
                    // Restores whether the resumed video was playing or paused.
                    player.setPlayWhenReady((Boolean) this.resumePlayWhenReady.getValue());
                }
                // The pending resume is used up on every active pass, even when the page did not
                // match, so it cannot apply to a later selection.
                this.resumePosition.setLongValue(0L);
                this.resumeId.setValue(null);
            }
            else {
                // Reached when the screen is not resumed or autoPlay is true.
                player.pause();
            }
        }
        return Unit.INSTANCE;
    }
}
