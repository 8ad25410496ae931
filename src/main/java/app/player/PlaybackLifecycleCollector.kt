package app.player

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.LifecycleOwner
import app.diagnostics.AppGraph

internal suspend fun runSplashCountdown(
    splashShowing: Boolean,
    lifecycleOwner: LifecycleOwner,
    graph: AppGraph,
    countdown: MutableIntState,
    splashDone: MutableState<*>,
) {
    // Without a splash ad callers return at once, so nothing is collected for them.
    if (!splashShowing) return
    lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        graph.countdownCoroutine(countdown, splashDone as MutableState<Boolean>)
    }
}
