package app.catalog

import kotlinx.coroutines.coroutineScope

/**
 * The coroutineScope waits for any child coroutines started by ensureAllSections before
 * returning.
 */
suspend fun HomeRepository.loadSyncAll() =
    coroutineScope { ensureAllSections() }
