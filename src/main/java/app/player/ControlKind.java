package app.player;

/**
 * The menu sheet the player has open: the aspect-ratio choices or the playback-speed choices.
 */
public enum ControlKind {
    RATIO,
    SPEED
}
