package app.player

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun PlaybackViewModel.observeAnnouncements(): Nothing {
    // Never returns normally; suspends until cancelled.
    graph.adRepository.announcements.collect(PlaybackStateCollector(this, 1))
}

/** Started from Java as `new AnnouncementObserver(vm, null)`. */
class AnnouncementObserver(private val vm: PlayerViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until the scope is cancelled; the scope argument is unused.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        vm.observeAnnouncements()
    }
}
