package com.dramaswipe.app.data.model

/** The latest app release from /api/release. */
data class AppRelease(
    val versionCode: Int,
    val versionName: String,
    val notes: String,
    val force: Boolean,
    val apkUrl: String,
    val sha256: String,
    val packageName: String,
) {
    companion object {
        /**
         * With version code 0 and force false, NONE never trips the update gate.
         */
        val NONE = AppRelease(0, "", "", false, "", "", "")
    }
}
