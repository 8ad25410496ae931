package app.feed

/**
 * One row of a feed tab's list: a section heading, a video, a promotion banner, or the
 * load-more / end footer. Some callers name it FeedItem.
 */
interface ListItem

/** Footer row shown while more videos can be loaded. */
data object MoreListItem : ListItem

/** Footer row shown once every video of the tab has been loaded. */
data object EndListItem : ListItem
