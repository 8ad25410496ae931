/*
 * Forwards media player events into Compose state. Video size changes update the aspect ratio, any
 * playback error shows one fixed message, and reaching the ready state or rendering the first
 * frame clears that message.
 */
package app.player;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerErrorListener implements Player.Listener {
    public final MutableFloatState aspectRatio;
    public final MutableState ready;
    public final MutableState errorMessage;

    public PlayerErrorListener(MutableFloatState aspectRatio, MutableState ready, MutableState errorMessage) {
        this.aspectRatio = aspectRatio;
        this.ready = ready;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void onVideoSizeChanged(VideoSize size) {
        Intrinsics.checkNotNullParameter(size, "size");
        int width = size.width;
        // Zero dimensions are ignored, which avoids dividing by zero and keeps the previous ratio.
        // For example, a 1920 by 1080 video with a pixel ratio of 1 gives about 1.78.
        if (width > 0 && size.height > 0) {
            // Width scaled by the size's ratio, divided by the height.
            float value = (((float) width) * size.pixelWidthHeightRatio) / ((float) size.height);
            this.aspectRatio.setFloatValue(value);
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Every error sets the same message; nothing from the exception reaches the UI.
        this.errorMessage.setValue("\u6682\u65f6\u65e0\u6cd5\u64ad\u653e\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5");
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        // Only STATE_READY clears the error and sets the ready flag; other states leave both
        // unchanged.
        if (state == Player.STATE_READY) {
            this.ready.setValue(Boolean.TRUE);
            this.errorMessage.setValue(null);
        }
    }

    @Override
    public final void onRenderedFirstFrame() {
        // The first rendered frame clears the error but leaves the ready flag untouched.
        this.errorMessage.setValue(null);
    }
}
