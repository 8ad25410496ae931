package com.dramaswipe.app.data.model

/** One tab of a feed screen. */
data class CategoryTab(
    val id: String,
    val title: String,
)
