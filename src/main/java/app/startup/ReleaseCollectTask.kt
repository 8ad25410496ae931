package app.startup

class ReleaseCollectTask(
    private val viewModel: StartupViewModel
) {

    /**
     * Collecting never completes normally, so this suspends until the coroutine is cancelled.
     */
    suspend fun run(): Nothing {
        // Each release the repository emits goes to a StartupActionHandler over this view model.
        viewModel.graph.adRepository.appRelease.collect(StartupActionHandler(0, viewModel))
    }
}
