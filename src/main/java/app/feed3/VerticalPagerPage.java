/*
 * Page content lambda for the feed's vertical pager. For each page index it looks up the matching
 * video and renders it with FeedScreens.VideoPage. Only the pager's current page receives the live
 * player, buffering, loading and error values; other pages get null or false and always show their
 * cover. It also remembers a per-page progress lambda, rebuilt when the page or pager changes, and
 * a mute toggle created once per slot.
 */
package app.feed3;

import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import com.dramaswipe.app.data.model.VideoItem;

import app.diagnostics.AppGraph;
import diagnostics.MuteToggleAction;
import app.diagnostics.VideoPlayerHolder;
import app.screens.FeedScreens;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class VerticalPagerPage implements Function4 {
    public final UiState feed;
    public final PagerState pager;
    public final AppGraph graph;
    public final Function1 onVideoClick;
    public final Function1 onOpen;
    public final MutableState playerHolder;
    public final MutableState loadedId;
    public final MutableState buffering;
    /**
     * Drives the titleVisible flag passed to VideoPage, and only for the current page.
     */
    public final MutableState loading;
    public final MutableState error;
    public final MutableFloatState progress;
    public final MutableState muted;
    public final MutableState mutedToggle;
    public final MutableState volumeHolder;

    public VerticalPagerPage(UiState feed,
                             PagerState pager,
                             AppGraph graph,
                             Function1 onVideoClick,
                             Function1 onOpen,
                             MutableState playerHolder,
                             MutableState loadedId,
                             MutableState buffering,
                             MutableState loading,
                             MutableState error,
                             MutableFloatState progress,
                             MutableState muted,
                             MutableState mutedToggle,
                             MutableState volumeHolder) {
        this.feed = feed;
        this.pager = pager;
        this.graph = graph;
        this.onVideoClick = onVideoClick;
        this.onOpen = onOpen;
        this.playerHolder = playerHolder;
        this.loadedId = loadedId;
        this.buffering = buffering;
        this.loading = loading;
        this.error = error;
        this.progress = progress;
        this.muted = muted;
        this.mutedToggle = mutedToggle;
        this.volumeHolder = volumeHolder;
    }

    @Override
    public final Object invoke(Object scope, Object pageIndex, Object composer, Object flags) {
        PagerScope pagerScope = (PagerScope) scope;
        int page = ((Number) pageIndex).intValue();
        Composer composerHolder = (Composer) composer;
        int changedFlags = ((Number) flags).intValue();

        Intrinsics.checkNotNullParameter(pagerScope, "$this$VerticalPager");

        // getOrNull returns null for an index past the end of items, for example page 5 of a
        // four-item list, and the page then emits nothing.
        VideoItem video = (VideoItem) CollectionsKt.getOrNull(this.feed.items, page);
        if (video == null) {
            return Unit.INSTANCE;
        }

        boolean currentPage = page == this.pager.getCurrentPage();
        ExoPlayer holderPlayer = null;

        // Example: with current page 2 and loadedId "v9", page 2 holding "v9" gets the holder's
        // player and hides its cover, and gets the buffering, loading and error values; page 3
        // gets a null player, false flags, a null error and shows its cover.
        if (page == this.pager.getCurrentPage()) {
            VideoPlayerHolder holder = (VideoPlayerHolder) this.playerHolder.getValue();
            if (holder != null) {
                holderPlayer = holder.player;
            }
        }

        // showCover is true unless this is the current page and it is already the selected video.
        boolean showCover = !(page == this.pager.getCurrentPage()
            && Intrinsics.areEqual((String) this.loadedId.getValue(), video.getId()));
        boolean buffering = page == this.pager.getCurrentPage() && ((Boolean) this.buffering.getValue()).booleanValue();
        boolean titleVisible = page == this.pager.getCurrentPage() && ((Boolean) this.loading.getValue()).booleanValue();
        String error = page == this.pager.getCurrentPage() ? (String) this.error.getValue() : null;

        composerHolder.startReplaceGroup(-499576308);
        // Whether the page index argument counts as changed for the remembered progress lambda.
        int modifierMask = (changedFlags & 112) ^ 48;
        // Worked masks: flags 0 give 48, above 32, so composer.changed(page) decides; flags 32
        // give 16, but (flags & 48) == 32 marks the page changed without asking; flags 16 or 48
        // count as unchanged.
        boolean usePageChanged = (modifierMask > 32 && composerHolder.changed(page)) || (changedFlags & 48) == 32;
        // The non-short-circuit | makes composer.changed(this.pager) run on every composition, so
        // the composer's slot reads stay in the same order whether or not the page changed.
        boolean changedProgress = composerHolder.changed(this.pager) | usePageChanged;

        Object cachedProgress = composerHolder.rememberedValue();
        // The progress lambda is rebuilt when the page or the pager changes, so it always compares
        // against the right index.
        if (changedProgress || cachedProgress == Composer.Companion.getEmpty()) {
            cachedProgress = new CurrentPageProgress(page, this.pager, this.progress);
            composerHolder.updateRememberedValue(cachedProgress);
        }

        Function0 progress = (Function0) cachedProgress;
        composerHolder.endReplaceGroup();

        // muted is read from state on each composition, so a change to it recomposes this page.
        boolean muted = ((Boolean) this.muted.getValue()).booleanValue();
        composerHolder.startReplaceGroup(-499572226);
        Object cachedToggleMute = composerHolder.rememberedValue();

        // The mute toggle is remembered once and never rebuilt; it captures only state holders, so
        // it stays valid.
        if (cachedToggleMute == Composer.Companion.getEmpty()) {
            cachedToggleMute = new MuteToggleAction(this.mutedToggle, 13, this.volumeHolder);
            composerHolder.updateRememberedValue(cachedToggleMute);
        }

        Function0 toggleMute = (Function0) cachedToggleMute;
        composerHolder.endReplaceGroup();

        // VideoPage gets the remembered progress and mute lambdas, whose identity stays stable
        // across recompositions unless the rebuild conditions above hold; the last two arguments
        // are the changed flags 0 and 6.
        FeedScreens.VideoPage(
            video,
            currentPage,
            this.graph,
            holderPlayer,
            showCover,
            buffering,
            titleVisible,
            error,
            progress,
            muted,
            toggleMute,
            this.onVideoClick,
            this.onOpen,
            composerHolder,
            0,
            6
        );

        return Unit.INSTANCE;
    }
}
