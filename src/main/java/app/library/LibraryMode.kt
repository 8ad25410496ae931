package app.library

/** Which list LibraryActivity shows; passed by name in its "mode" extra. */
enum class LibraryMode {
    /**
     * The constant names are the values of the "mode" extra, so renaming one changes what valueOf
     * accepts.
     */
    FAVORITES,
    HISTORY,
}
