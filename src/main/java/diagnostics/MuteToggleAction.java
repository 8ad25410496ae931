package diagnostics;

import androidx.compose.runtime.MutableState;

import app.diagnostics.VideoPlayerHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Tap action on a short-video page, by kind. 13 is the sound switch of the short-video tab
 * (feed3.VerticalPagerPage): it flips the shared muted flag (muted) and applies it to the tab's
 * player (playerHolder, the holder state), so every page shows and uses the same setting.
 */
public final class MuteToggleAction implements Function0 {
    public final MutableState muted;
    public final int kind;
    public final MutableState playerHolder;

    public MuteToggleAction(MutableState muted, int kind, MutableState playerHolder) {
        this.muted = muted;
        this.kind = kind;
        this.playerHolder = playerHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 13: {
                // Reads and flips the shared flag first, so the tap toggles from whatever state
                // another page last set.
                boolean muted = !((Boolean) this.muted.getValue()).booleanValue();
                this.muted.setValue(Boolean.valueOf(muted));
                VideoPlayerHolder holder = (VideoPlayerHolder) this.playerHolder.getValue();
                // With no player held yet, only the flag changes. Volume 0 silences the player and
                // 1 restores full volume.
                if (holder != null) {
                    holder.player.setVolume(muted ? 0.0f : 1.0f);
                }
                return Unit.INSTANCE;
            }
            // Any kind other than 13 does nothing.
            default:
                return Unit.INSTANCE;
        }
    }
}
