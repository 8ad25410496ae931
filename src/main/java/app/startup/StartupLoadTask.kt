/*
 * Runs the app graph's bootstrap while a counter coroutine ticks the loading seconds. It then
 * moves the startup state to Ready or FailedState and logs an analytics event for either outcome.
 * On success, the home announcement is written only after awaitSessionFlag returns, so Ready is
 * set first.
 */
package app.startup

import app.diagnostics.AnalyticsLogger
import app.storage.StorageRecoveryException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class StartupLoadTask(
    private val viewModel: StartupViewModel,
    private val forceRefresh: Boolean
) {

    suspend fun run(scope: CoroutineScope) {
        val counterJob = scope.launch {
            PeriodicCounterTask(viewModel).run()
        }

        val result = try {
            viewModel.graph.runBootstrap(forceRefresh = forceRefresh)
        } finally {
            // Cancelled in finally, so the counter stops ticking even when bootstrap throws.
            counterJob.cancel()
        }

        result.onSuccess { catalog ->
            val usedCache = viewModel.graph.adRepository.showingStoredFeed.value

            AnalyticsLogger.instance.log(
                "startup",
                Pair("from_cache", usedCache)
            )

            viewModel.state.update {
                it.copy(startup = StartupState.Ready)
            }

            viewModel.graph.awaitSessionFlag()

            viewModel.state.update {
                it.copy(notice = viewModel.graph.adRepository.announcementFor("home"))
            }
        }

        result.onFailure { error ->
            AnalyticsLogger.instance.log(
                "startup_failed",
                Pair("error_type", error::class.java.simpleName)
            )

            // The second field is true only for StorageRecoveryException, and a null message
            // becomes an empty string.
            viewModel.state.update {
                it.copy(
                    startup = FailedState(
                        error.message.orEmpty(),
                        error is StorageRecoveryException
                    )
                )
            }
        }
    }
}
