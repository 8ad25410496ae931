package app.player

/**
 * Stores a sample of the play URL with its start position and duration.
 */
private suspend fun PlaybackViewModel.loadPlayUrlCoroutine(
    initialPosition: Long,
    duration: Long
): Unit = graph.deviceRepository.insertSample(video.playurl, initialPosition, duration)
