package app.startup

import android.util.Log
import app.diagnostics.AppGraph

class ShareClearTask(
    private val repository: AppGraph,
    private val key: String
) {

    suspend fun run() =
        try {
            // Failures are logged and swallowed, so a failed clear never breaks the caller.
            repository.deviceRepository.cancelUnopened(key)
        } catch (e: Exception) {
            Log.w("ShareFlow", "Cannot clear unopened share", e)
        }
}
