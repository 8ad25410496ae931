/*
 * Builds a Handler for a given Looper that posts asynchronous messages where the platform allows
 * it, so they are not held back by synchronization barriers. On API 28 and later it calls
 * Handler.createAsync through reflection. Below that it looks up the non-public constructor that
 * takes a looper, a callback and an async flag.
 */
package app.compat

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

object HandlerFactory {
    const val SDK_GUARD = 0

    @Volatile
    private var choreographer: Choreographer? = null

    fun createHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val method = Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java,
            )
            method.invoke(null, looper) as Handler
        } else {
            val constructor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType,
                )
            } catch (_: NoSuchMethodException) {
                // This returns from createHandler at once, so a Handler made here posts ordinary
                // synchronous messages.
                return Handler(looper)
            }
            // A null callback leaves message handling to the Handler, and true marks every message
            // as asynchronous.
            constructor.newInstance(looper, null, true)
        }
    }

    init {
        runCatching { createHandler(Looper.getMainLooper()).asCoroutineDispatcher() }
            .getOrNull()
    }
}
