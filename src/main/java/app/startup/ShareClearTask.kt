/*
 * Cancels the unopened share for key, logging a warning instead of propagating any Exception the
 * call throws.
 */
package app.startup

import android.util.Log
import app.diagnostics.AppGraph

class ShareClearTask(
    private val graph: AppGraph,
    private val key: String
) {

    suspend fun run() =
        try {
            graph.deviceRepository.cancelUnopened(key)
        } catch (e: Exception) {
            Log.w("ShareFlow", "Cannot clear unopened share", e)
        }
}
