package app.catalog

/**
 * Reports only whether a non-forced loadCategories call succeeded, and discards the categories.
 */
suspend fun HomeRepository.loadCatalogSuccess(): Boolean =
    loadCategories(false).isSuccess
