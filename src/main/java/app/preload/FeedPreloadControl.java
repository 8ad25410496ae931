package app.preload;

import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;
import androidx.media3.exoplayer.source.preload.TargetPreloadStatusControl;

import app.diagnostics.VideoPlayerHolder;

/**
 * Preload decisions chosen by kind. Kind 14 is the feed pager's: the playing page is left to the
 * player; its neighbours load their first seconds once the playing video is buffered on a fast
 * enough connection, and until then only prepare their sources.
 */
public final class FeedPreloadControl implements TargetPreloadStatusControl<Integer, DefaultPreloadManager.PreloadStatus> {
   public final int kind;
   public final Object playerHolder;

   public FeedPreloadControl(int kind, Object playerHolder) {
      this.kind = kind;
      this.playerHolder = playerHolder;
   }

   @Override
   public final DefaultPreloadManager.PreloadStatus getTargetPreloadStatus(Integer rankingData) {
      switch (this.kind) {
         default: {
            // The holder is kept as Object. For this kind it must be a VideoPlayerHolder, or the
            // cast throws.
            VideoPlayerHolder holder = (VideoPlayerHolder) this.playerHolder;
            // currentIndex holds the index of the playing page (feed3 writes it).
            if (rankingData == null || rankingData == holder.currentIndex) {
               // Null asks for no preload, so the playing page and unranked items are left alone.
               return null;
            }
            // Neighbours buffer their first 3000 ms only once the playing video is ready. Until
            // then their sources are only prepared.
            return holder.readyToPlay
                  ? DefaultPreloadManager.PreloadStatus.specifiedRangeLoaded(3000L)
                  : DefaultPreloadManager.PreloadStatus.SOURCE_PREPARED;
         }
      }
   }
}
