package app.feed3;

import H.d0_2;
import H.h0_2;
import H.i0_2;

import android.os.Looper;

import com.dramaswipe.app.data.model.VideoItem;

import app.diagnostics.AppGraph;
import app.diagnostics.VideoPlayerHolder;

import playback.EnqueueCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Brings the player in line with the selected page: resets load state, saves progress of the item
 * left, preloads neighbours, swaps the source and applies a pending resume.
 */
public final class PlaylistSyncJob extends Y3.i_2 implements f4.e_2 {
    public final d0_2 playerHolderState;
    public final boolean autoPlay;
    public final UiState uiState;
    public final d0_2 resumed;
    public final h0_2 pageIndex;
    public final d0_2 loadedId;
    public final d0_2 errorMessage;
    public final AppGraph appGraph;
    public final d0_2 resumeId;
    public final i0_2 resumePosition;
    public final d0_2 resumePlayWhenReady;

    public PlaylistSyncJob(final d0_2 playerHolderState,

      final boolean autoPlay, final UiState uiState, final d0_2 resumed, final h0_2 pageIndex,

      final d0_2 loadedId, final d0_2 errorMessage, final AppGraph appGraph,

      final d0_2 resumeId, final i0_2 resumePosition, final d0_2 resumePlayWhenReady, final W3.d_2 continuation) {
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
    public final Object g(final Object scope, final Object continuation) {
        return ((PlaylistSyncJob)this.j((W3.d_2)continuation, scope)).l(S3.o_2.a);
    }

    @Override
    public final W3.d_2 j(final W3.d_2 continuation, final Object o) {
        return new PlaylistSyncJob(this.playerHolderState, this.autoPlay, this.uiState, this.resumed, this.pageIndex, this.loadedId, this.errorMessage, this.appGraph, this.resumeId, this.resumePosition, this.resumePlayWhenReady, continuation);
    }

    @Override
    public final Object l(final Object result) {
        I4.d_2.L(result);
        final VideoPlayerHolder holder = (VideoPlayerHolder) this.playerHolderState.getValue();
        // Without a holder the job does nothing.
        if (holder != null) {
            final boolean active = (Boolean) this.resumed.getValue();
            final z1.y_2 engineHolder = holder.engineHolder;
            // When not resumed, or when autoPlay is set, the player is only told to do h() and
            // nothing else changes.
            if (active && !this.autoPlay) {
                final UiState state = this.uiState;
                final List items = state.items;
                final VideoItem item = (VideoItem) T3.m_2.w0(this.pageIndex.j(), items);
                final VideoItem current = holder.currentItem;
                // Load state is reset when the id or the play url changes, so a fresh load is
                // awaited for the new source.
                if (g4.k_2.a(current != null ? current.getId() : null, item != null ? item.getId() : null)) {
                    final VideoItem current1 = holder.currentItem;
                    if (!g4.k_2.a(current1 != null ? current1.getPlayurl() : null, item != null ? item.getPlayurl() : null)) {
                        this.loadedId.setValue(null);
                        this.errorMessage.setValue(null);
                    }
                }
                else {
                    this.loadedId.setValue(null);
                    this.errorMessage.setValue(null);
                }
                final VideoItem current2 = holder.currentItem;
                // Progress of the item being left is saved from the engine's current position and
                // duration before the source is replaced.
                if (!g4.k_2.a(current2 != null ? current2.getId() : null, item != null ? item.getId() : null)) {
                    final VideoItem previous = holder.currentItem;
                    if (previous != null) {
                        final long position = engineHolder.w();
                        final long duration = engineHolder.B();
                        final AppGraph graph = this.appGraph;
                        q4.B_2.s(graph.appScope, null, null, new SaveProgressJob(graph, previous, position, duration, null), 3);
                    }
                }
                final String itemId = item != null ? item.getId() : null;
                final boolean resuming = g4.k_2.a(itemId, (String) this.resumeId.getValue());
                final int index = this.pageIndex.j();
                long startPosition;
                // A stored resume position applies only if the page's item id equals resumeId;
                // otherwise playback starts at 0.
                if (resuming) {
                    startPosition = this.resumePosition.j();
                }
                else {
                    startPosition = 0L;
                }
                final List items1 = state.items;
                g4.k_2.e(items1, "items");
                final VideoItem selected = (VideoItem) T3.m_2.w0(index, items1);
                if (selected != null) {
                    holder.currentIndex = index;
                    holder.ready = false;
                    final N1.j_2 updateNotifier = holder.updateNotifier;
                    updateNotifier.b.k = index;
                    // Preload the pages right before and after the selected one.
                    final int before = index - 1;
                    final int first = before < 0 ? 0 : before;
                    final int after = index + 1;
                    final int lastIndex = T3.n_2.e0(items1);
                    final int last = after > lastIndex ? lastIndex : after;
                    final l4.e_2 range = new l4.g_2(first, last, 1);
                    final Iterator iterator = range.iterator();
                    LinkedHashMap preloadedItems;
                    HashMap sources;
                    EnqueueCallback enqueueCallback;
                    while (true) {
                        final boolean hasNext = ((l4.f_2) iterator).m;
                        preloadedItems = holder.preloadedItems;
                        sources = updateNotifier.e;
                        enqueueCallback = holder.enqueueCallback;
                        if (!hasNext) {
                            break;
                        }
                        final int page = ((l4.f_2) iterator).a();
                        final VideoItem neighbour = (VideoItem) items1.get(page);
                        final p1.x_2 mediaItem = EnqueueCallback.p(neighbour);
                        // A page is rebuilt only when its cached media item differs, so scrolling
                        // back and forth reuses sources still in range.
                        if (!g4.k_2.a(preloadedItems.get(page), mediaItem)) {
                            final p1.x_2 stale = (p1.x_2) preloadedItems.remove(Integer.valueOf(page));
                            if (stale != null) {
                                updateNotifier.g(stale);
                            }
                            final L1.a_2 source = enqueueCallback.u((VideoItem) items1.get(page));
                            final Integer rankingData = page;
                            final N1.n_2 context = updateNotifier.l;
                            final Looper looper = context.b;
                            final A4.i_2 contextG = context.g;
                            final P1.q_2 contextD = context.d;
                            final z1.e_2[] contextF = context.f;
                            final Q1.e_2 contextC = context.c;
                            final Q1.d_2 contextE = context.e;
                            final N1.r_2 preloadSource = new N1.r_2(source, contextG, contextD, contextE, contextF, contextC, looper);
                            final N1.b_2 entry = new N1.b_2(updateNotifier, preloadSource, rankingData);
                            // Registered under the source's media item, which is how the lookup
                            // below finds a preloaded source for the selected item.
                            sources.put(preloadSource.k.h(), entry);
                            preloadedItems.put(page, mediaItem);
                        }
                    }
                    final VideoItem current3 = holder.currentItem;
                    // The source is swapped only if id, play url or format changed; otherwise the
                    // playing source keeps its position.
                    unchanged: {
                        if (g4.k_2.a(current3 != null ? current3.getId() : null, selected.getId())) {
                            final VideoItem current4 = holder.currentItem;
                            if (g4.k_2.a(current4 != null ? current4.getPlayurl() : null, selected.getPlayurl())) {
                                final VideoItem current5 = holder.currentItem;
                                if (g4.k_2.a(current5 != null ? current5.getFormat() : null, selected.getFormat())) {
                                    break unchanged;
                                }
                            }
                        }
                        holder.currentItem = selected;
                        final p1.x_2 selectedMediaItem = EnqueueCallback.p(selected);
                        L1.a_2 preloadedSource;
                        if (!sources.containsKey(selectedMediaItem)) {
                            preloadedSource = null;
                        }
                        else {
                            preloadedSource = ((N1.b_2) sources.get(selectedMediaItem)).k;
                        }
                        // Uses the preloaded source when one is registered for the item, else
                        // builds a new one.
                        engineHolder.P(preloadedSource == null ? enqueueCallback.u(selected) : preloadedSource, startPosition);
                        engineHolder.K();
                        engineHolder.R(true);
                    }
                    // Drop preloaded pages that fell out of the neighbour range.
                    final Iterable keys = (Iterable) preloadedItems.keySet();
                    final ArrayList outside = new ArrayList<>();
                    for (final Object key : keys) {
                        final int intValue = ((Number) key).intValue();
                        if (intValue > range.l || range.k > intValue) {
                            outside.add(key);
                        }
                    }
                    for (final Number number : (ArrayList<Number>) outside) {
                        final p1.x_2 removed = (p1.x_2) preloadedItems.remove(Integer.valueOf(number.intValue()));
                        if (removed != null) {
                            updateNotifier.g(removed);
                        }
                    }
                    updateNotifier.a();
                }
                // After a resume the saved play-when-ready wins over the true set when the source
                // was swapped.
                if (resuming) {
                    engineHolder.R((Boolean) this.resumePlayWhenReady.getValue());
                }
                // Resume data is used once; clearing it stops a later page change from reusing it.
                this.resumePosition.k(0L);
                this.resumeId.setValue(null);
            }
            else {
                engineHolder.h();
            }
        }
        return S3.o_2.a;
    }
}
