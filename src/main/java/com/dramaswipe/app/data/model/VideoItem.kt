package com.dramaswipe.app.data.model

/** One playable video of a feed. */
data class VideoItem(
    val id: String,
    val title: String,
    val description: String,
    val thumb: String,
    val playurl: String,
    val format: String,
    val categoryId: String,
)
