package com.dramaswipe.app.data.model

/** One link slot of a share template. */
data class ShareLinkSlot(
    val base: String,
    val randomSubdomain: Boolean,
    val customLink: String,
    val randomQuery: Boolean,
)
