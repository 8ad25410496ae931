package com.dramaswipe.app.data.model

/** A server category, placed in a feed slot ("home", "short", "player", ...). */
data class Category(
    val id: String,
    val title: String,
    val slot: String,
    val count: Int,
)
