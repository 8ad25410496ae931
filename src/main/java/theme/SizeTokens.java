package theme;

/**
 * Sizes (dp) of the player's seek bar (app.player.SeekTrackCanvas, PlayerComposables.SeekSlider):
 * the track's height and the thumb's diameter, both multiples of the base unit.
 */
public final class SizeTokens {
    public static final float BaseSize = 4.0f;
    public static final float TrackHeight = BaseSize;
    /**
     * 12 dp is three times the 4 dp track, so the thumb reaches 4 dp beyond each edge of the
     * track.
     */
    public static final float ThumbSize = BaseSize * 3;

    private SizeTokens() {
    }
}
