package com.dramaswipe.app.data.model

/** A share text template from /api/share-templates. */
data class ShareTemplate(
    val id: String,
    val text: String,
    val link: String,
    val scope: String,
    val linkMode: String,
    val linkSlots: List<ShareLinkSlot>,
    val linkEntries: List<ShareLinkEntry>,
    val title: String,
)
