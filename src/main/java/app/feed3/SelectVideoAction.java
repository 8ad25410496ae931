package app.feed3;

import H.d0_2;
import H.h0_2;

import com.dramaswipe.app.data.model.VideoItem;

import app.diagnostics.VideoPlayerHolder;

/**
 * Click action that moves the selection to the video at the index from indexProvider, then resumes
 * the held player if it already shows that video.
 */
public final class SelectVideoAction implements f4.a_2 {
    public final UiState feed;
    public final h0_2 indexProvider;
    public final d0_2 selectedVideoId;
    public final d0_2 showLoading;
    public final d0_2 resetFlag;
    public final d0_2 autoPlay;
    public final d0_2 playerHolder;

    public SelectVideoAction(UiState feed,
                             h0_2 indexProvider,
                             d0_2 selectedVideoId,
                             d0_2 showLoading,
                             d0_2 resetFlag,
                             d0_2 autoPlay,
                             d0_2 playerHolder) {
        this.feed = feed;
        this.indexProvider = indexProvider;
        this.selectedVideoId = selectedVideoId;
        this.showLoading = showLoading;
        this.resetFlag = resetFlag;
        this.autoPlay = autoPlay;
        this.playerHolder = playerHolder;
    }

    @Override
    public final Object a() {
        // The index must be in range of feed.items; an out-of-range index makes get() throw before
        // any state is changed.
        int index = this.indexProvider.j();
        String videoId = ((VideoItem) this.feed.items.get(index)).getId();
        this.selectedVideoId.setValue(videoId);
        this.showLoading.setValue(true);
        this.resetFlag.setValue(false);
        this.autoPlay.setValue(true);
        VideoPlayerHolder holder = (VideoPlayerHolder) this.playerHolder.getValue();
        // currentId stays null when there is no holder or no current video, so the comparison
        // below only matches a null selected id.
        String currentId = null;
        if (holder != null) {
            VideoItem currentVideo = holder.currentVideo;
            if (currentVideo != null) {
                currentId = currentVideo.getId();
            }
        }
        // Compares against the id just stored above, so the player is resumed only when it already
        // holds the newly selected video.
        boolean matchesSelection = g4.k_2.a(currentId, (String) this.selectedVideoId.getValue());
        if (matchesSelection) {
            VideoPlayerHolder targetHolder = (VideoPlayerHolder) this.playerHolder.getValue();
            if (targetHolder != null) {
                a2.d_2 controller = targetHolder.player;
                if (controller != null) {
                    controller.i();
                }
            }
        }
        return S3.o_2.a;
    }
}
