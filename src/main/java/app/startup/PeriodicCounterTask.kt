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
            // Counted once per tick, outside update, whose block runs again when another writer
            // gets in first.
            seconds++
            viewModel.state.update { state ->
                if (state.startup is LoadingState) {
                    // Shown only while still Loading, as whole seconds waited, e.g. 3 after three
                    // ticks.
                    state.copy(startup = LoadingState(seconds))
                } else {
                    state
                }
            }
        }
    }
}
