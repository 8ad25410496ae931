package app.player

import h1.d_2
import n.Q_2
import o.t0_2

internal object PlayerCommandRunner {
    /**
     * Offset is the negated current value, so the target lands at zero.
     */
    suspend fun runPlayerCommand(controller: t0_2) {
        // Animates back to the start position.
        d_2.y(controller, 0 - controller.a.j(), Q_2())
    }
}
