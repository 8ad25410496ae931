package com.dramaswipe.app.data.model

/** The device's membership as the server sees it; times in epoch seconds. */
data class MembershipStatus(
    val shareCount: Int,
    val openedAt: Long?,
    val expiresAt: Long?,
    val serverTimeMillis: Long,
)
