package com.dramaswipe.app.data.model

/** Which feed screen a FeedViewModel serves. */
enum class FeedSlot {
    /**
     * Any when over FeedSlot used as an expression must cover a newly added entry.
     */
    HOME,
    RECOMMEND,
}
