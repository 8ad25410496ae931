package app.startup

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class PeriodicCounterTask(
    private val viewModel: StartupViewModel
) {

    suspend fun run() {
        var seconds = 0
        // Loops until the surrounding job is cancelled; delay is the cancellation point.
        while (true) {
            delay(1000)
            viewModel.state.update { state ->
                if (state.startup is LoadingState) {
                    // The count goes up only while still Loading, so it shows whole seconds
                    // waited, e.g. 3 after three ticks.
                    state.copy(startup = LoadingState(++seconds))
                } else {
                    state
                }
            }
        }
    }
}
