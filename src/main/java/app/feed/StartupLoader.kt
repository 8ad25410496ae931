/*
 * Forwards each category-list emission from the repository to a StartupActionHandler for this view
 * model.
 */
package app.feed

import app.startup.StartupActionHandler

class StartupLoader(private val viewModel: FeedViewModel) {
    suspend fun run() {
        viewModel.graph.adRepository.categories.collect(StartupActionHandler(1, viewModel))
    }
}
