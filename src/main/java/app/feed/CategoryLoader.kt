package app.feed

import com.dramaswipe.app.data.model.FeedSlot

class CategoryLoader(
    private val viewModel: FeedViewModel,
    private val tabIndex: Int,
    private val session: RequestSession,
    private val categoryId: String,
) {
    suspend fun run() {
        // The recommend slot pages by server token through the recommend endpoint. Every other slot
        // pages through chunks of IDs.
        if (viewModel.feedSlot == FeedSlot.RECOMMEND) {
            viewModel.fetchRecommendPage(tabIndex, session, categoryId)
        } else {
            viewModel.fetchPage(tabIndex, session, categoryId)
        }
    }
}
