package com.dramaswipe.app.data.model

/** The server's answer to a share return. */
data class ShareReturnResult(
    val accepted: Boolean,
    val membership: MembershipStatus,
)
