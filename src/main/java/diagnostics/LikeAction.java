package diagnostics;

import androidx.compose.runtime.MutableState;

import app.diagnostics.VideoPlayerHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Tap action on a short-video page, by kind. 13 is the sound switch of the short-video tab
 * (feed3.VerticalPagerPage): it flips the shared muted flag (target) and applies it to the tab's
 * player (argument, the holder state), so every page shows and uses the same setting.
 */
public final class LikeAction implements Function0 {
    public final MutableState target;
    public final int kind;
    public final MutableState argument;

    public LikeAction(MutableState target, int kind, MutableState argument) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 13: {
                boolean muted = !((Boolean) this.target.getValue()).booleanValue();
                this.target.setValue(Boolean.valueOf(muted));
                VideoPlayerHolder holder = (VideoPlayerHolder) this.argument.getValue();
                if (holder != null) {
                    holder.player.setVolume(muted ? 0.0f : 1.0f);
                }
                return Unit.INSTANCE;
            }
            default:
                return Unit.INSTANCE;
        }
    }
}
