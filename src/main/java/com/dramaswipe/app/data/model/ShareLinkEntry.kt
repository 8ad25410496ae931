package com.dramaswipe.app.data.model

/** One link entry of a share template. */
data class ShareLinkEntry(
    val enabled: Boolean,
    val title: String,
    val link: String,
    val randomSubdomain: Boolean,
    val randomQuery: Boolean,
)
