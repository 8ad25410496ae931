/*
 * Playback action whose behaviour depends on kind: 0 toggles between play and pause, 1 only plays,
 * and any other kind prepares and then plays. In every kind a disabled action calls fallback
 * instead of touching the player, and an enabled action with a null player does nothing.
 */
package app.feed3;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TogglePlaybackAction implements Function0 {
    public final int kind;
    public final boolean enabled;
    public final Function0 fallback;
    public final ExoPlayer player;

    public TogglePlaybackAction(boolean enabled, Function0 fallback, ExoPlayer player, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.fallback = fallback;
        this.player = player;
    }

    /**
     * This constructor takes player before fallback and always sets kind 1, so it builds the
     * play-only variant.
     */
    public TogglePlaybackAction(boolean enabled, ExoPlayer player, Function0 fallback) {
        this.kind = 1;
        this.enabled = enabled;
        this.player = player;
        this.fallback = fallback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Kind 0 and the default test !enabled first, kind 1 tests enabled; all three
                // reach fallback exactly when enabled is false.
                if (!this.enabled) {
                    this.fallback.invoke();
                } else {
                    ExoPlayer activePlayer = this.player;
                    if (activePlayer != null) {
                        // Kind 0 toggles: pause() when getPlayWhenReady(), otherwise play().
                        if (activePlayer.getPlayWhenReady()) {
                            activePlayer.pause();
                        } else {
                            activePlayer.play();
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            // Kind 1 calls play() even when playback is already requested, so a repeated call
            // leaves the player playing.
            case 1: {
                if (this.enabled) {
                    ExoPlayer activePlayer = this.player;
                    if (activePlayer != null) {
                        activePlayer.play();
                    }
                } else {
                    this.fallback.invoke();
                }
                return Unit.INSTANCE;
            }
            default: {
                if (!this.enabled) {
                    this.fallback.invoke();
                } else {
                    ExoPlayer activePlayer = this.player;
                    if (activePlayer != null) {
                        // The default kind calls prepare() before play(); this order is kept.
                        activePlayer.prepare();
                    }
                    if (activePlayer != null) {
                        activePlayer.play();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
