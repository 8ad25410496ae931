package app.logging

import android.content.Context
import android.provider.Settings

/** Reads the device's boot counter, which tells whether an elapsed-realtime reading is from this boot. */
class BootCountReader(private val context: Context) {
    /** Settings.Global.BOOT_COUNT, or -1 where the system does not provide it. */
    fun read(): Int = Settings.Global.getInt(context.contentResolver, Settings.Global.BOOT_COUNT, -1)
}
