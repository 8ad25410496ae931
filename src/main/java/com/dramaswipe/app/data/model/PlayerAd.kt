package com.dramaswipe.app.data.model

/** Player ad settings from /api/player-ad. */
data class PlayerAd(
    val promotionOnly: Boolean = false,
    val splashImage: String = "",
)
