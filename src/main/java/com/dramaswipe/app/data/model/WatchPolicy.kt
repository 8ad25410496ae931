package com.dramaswipe.app.data.model

/** Share-to-watch rules from /api/watch-policy. */
data class WatchPolicy(
    val enabled: Boolean = false,
    val shareMinimumSeconds: Int = 0,
    val requiredShareCount: Int = 0,
    val memberRequiredShares: Int = 0,
)
