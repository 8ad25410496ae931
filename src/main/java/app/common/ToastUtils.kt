package app.common

import android.content.Context
import android.widget.Toast

/** Short toasts for messages the code already has as text. */
object ToastUtils {
    @JvmStatic
    fun show(context: Context, message: String) {
        // Must run on a thread with a Looper, normally the main thread.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
