package app.feed3;

/**
 * Playback action chosen by kind. When disabled it runs fallback instead; when the player is null
 * it does nothing.
 */
public final class TogglePlaybackAction implements f4.a_2 {
    public final int kind;
    public final boolean enabled;
    public final f4.a_2 fallback;
    public final z1.y_2 player;

    public TogglePlaybackAction(boolean enabled, f4.a_2 fallback, z1.y_2 player, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.fallback = fallback;
        this.player = player;
    }

    /**
     * This constructor always uses kind 1, the resume-only path.
     */
    public TogglePlaybackAction(boolean enabled, z1.y_2 player, f4.a_2 fallback) {
        this.kind = 1;
        this.enabled = enabled;
        this.player = player;
        this.fallback = fallback;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0: {
                if (!this.enabled) {
                    this.fallback.a();
                } else {
                    z1.y_2 activePlayer = this.player;
                    if (activePlayer != null) {
                        // Kind 0 toggles: it calls h() when C() is true, otherwise i().
                        if (activePlayer.C()) {
                            activePlayer.h();
                        } else {
                            activePlayer.i();
                        }
                    }
                }
                return S3.o_2.a;
            }
            case 1: {
                if (this.enabled) {
                    z1.y_2 activePlayer = this.player;
                    if (activePlayer != null) {
                        activePlayer.i();
                    }
                } else {
                    this.fallback.a();
                }
                return S3.o_2.a;
            }
            default: {
                if (!this.enabled) {
                    this.fallback.a();
                } else {
                    z1.y_2 activePlayer = this.player;
                    if (activePlayer != null) {
                        // The default kind calls K() before i(); this order is kept.
                        activePlayer.K();
                    }
                    if (activePlayer != null) {
                        activePlayer.i();
                    }
                }
                return S3.o_2.a;
            }
        }
    }
}
