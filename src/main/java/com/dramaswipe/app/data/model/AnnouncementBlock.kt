package com.dramaswipe.app.data.model

/** One content block of an announcement. */
sealed class AnnouncementBlock {
    data class Text(val content: String) : AnnouncementBlock()

    data class Ad(
        val image: String,
        val link: String,
        @get:JvmName("getLabel") val showLabel: Boolean,
    ) : AnnouncementBlock()
}
