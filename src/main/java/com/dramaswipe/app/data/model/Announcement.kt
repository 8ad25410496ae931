package com.dramaswipe.app.data.model

/** An announcement from /api/announcements, shown for a scope ("home", "recommend", "short", "all"). */
data class Announcement(
    val id: String,
    val title: String,
    val body: String,
    val image: String,
    val link: String,
    val scope: String,
    val blocks: List<AnnouncementBlock>,
)
