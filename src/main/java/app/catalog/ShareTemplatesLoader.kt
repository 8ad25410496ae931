package app.catalog

/**
 * Uses section 2, which stores the fetched share templates and returns whether it was non-null.
 */
suspend fun HomeRepository.loadShareTemplates() =
    fetchLockedOrNull("share-templates") { fetchSection(this, 2) }
