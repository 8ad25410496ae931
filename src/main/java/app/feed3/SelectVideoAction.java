/*
 * Click action that selects the video at the index held in indexProvider. It writes the chosen id
 * into selectedVideoId, sets showLoading and autoPlay to true and resetFlag to false. When the
 * player holder already has that same video loaded, it also resumes playback on that holder's
 * player at once.
 */
package app.feed3;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import com.dramaswipe.app.data.model.VideoItem;

import app.diagnostics.VideoPlayerHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SelectVideoAction implements Function0 {
    public final UiState feed;
    public final MutableIntState indexProvider;
    public final MutableState selectedVideoId;
    public final MutableState showLoading;
    public final MutableState resetFlag;
    public final MutableState autoPlay;
    public final MutableState playerHolder;

    public SelectVideoAction(UiState feed,
                             MutableIntState indexProvider,
                             MutableState selectedVideoId,
                             MutableState showLoading,
                             MutableState resetFlag,
                             MutableState autoPlay,
                             MutableState playerHolder) {
        this.feed = feed;
        this.indexProvider = indexProvider;
        this.selectedVideoId = selectedVideoId;
        this.showLoading = showLoading;
        this.resetFlag = resetFlag;
        this.autoPlay = autoPlay;
        this.playerHolder = playerHolder;
    }

    @Override
    public final Object invoke() {
        int index = this.indexProvider.getIntValue();
        // The index is read when the action runs, not when it is built; an index outside
        // feed.items makes get throw before any state is written.
        String videoId = ((VideoItem) this.feed.items.get(index)).getId();
        this.selectedVideoId.setValue(videoId);
        this.showLoading.setValue(true);
        this.resetFlag.setValue(false);
        this.autoPlay.setValue(true);
        VideoPlayerHolder holder = (VideoPlayerHolder) this.playerHolder.getValue();
        String currentId = null;
        if (holder != null) {
            VideoItem currentVideo = holder.currentVideo;
            if (currentVideo != null) {
                currentId = currentVideo.getId();
            }
        }
        // The id is read back from selectedVideoId, just written above, so it equals the new
        // selection; for example, a holder playing "a" with selection "a" gets play(), while
        // selection "b" leaves the player untouched here.
        boolean matchesSelection = Intrinsics.areEqual(currentId, (String) this.selectedVideoId.getValue());
        if (matchesSelection) {
            VideoPlayerHolder targetHolder = (VideoPlayerHolder) this.playerHolder.getValue();
            if (targetHolder != null) {
                ExoPlayer controller = targetHolder.player;
                if (controller != null) {
                    controller.play();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
