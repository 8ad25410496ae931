package com.dramaswipe.app.data.model

/** A promotion shown in the home carousel, channel row or banner. */
data class Promotion(
    val id: String,
    val title: String,
    val image: String,
    val placement: String,
    val link: String = "",
)
