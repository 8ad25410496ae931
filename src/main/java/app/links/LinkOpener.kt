package app.links

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

/** Opens a web link in whatever app handles it (ACTION_VIEW). */
object LinkOpener {
    @JvmStatic
    fun open(context: Context, url: String) {
        // trim removes surrounding whitespace. Uri.parse does not validate, so malformed text
        // still reaches startActivity.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()))
        // Started from a non-activity context the intent needs its own task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            // Only ActivityNotFoundException is caught; any other exception propagates to the
            // caller.
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app on the device handles the link; nothing else to do.
            Log.w("LinkOpener", "No activity for link", e)
        }
    }
}
