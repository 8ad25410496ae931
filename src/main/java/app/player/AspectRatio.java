package app.player;

/**
 * How the video fills the player: FIT letterboxes, ZOOM crops to fill, FILL stretches
 * (AspectRatioFrameLayout resize modes FIT, ZOOM and FILL).
 */
public enum AspectRatio {
    FIT,
    ZOOM,
    FILL
}
