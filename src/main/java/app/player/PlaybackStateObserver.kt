package app.player

internal suspend fun PlaybackViewModel.observePlaybackState(): Nothing {
    // Never returns normally; suspends until cancelled.
    graph.adRepository.announcements.collect(PlaybackStateCollector(this, 1))
}
