package app.feed3

import app.startup.StartupActionHandler

/**
 * Collects announcements for as long as ShortsViewModel's init coroutine lives, handing each one
 * to StartupActionHandler kind 2.
 */
class NoticeSyncTask(
    private val owner: ShortsViewModel,
) {
    suspend fun run() {
        // Suspends for as long as announcements keeps emitting, passing each value to the
        // handler.
        owner.graph.adRepository.announcements.collect(StartupActionHandler(2, owner))
    }
}
