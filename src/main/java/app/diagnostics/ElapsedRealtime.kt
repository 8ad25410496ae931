package app.diagnostics

import android.os.SystemClock

/** Milliseconds since boot, sleep included; the clock the server-time anchor is carried on. */
fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()
