package app.storage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The local store as the repositories use it: the one local-state row, favourites, watch history
 * and cached server bodies, all kept sealed in protected_records by ProtectedRecordStore.
 */
class AppCache internal constructor(private val store: ProtectedRecordStore) {
    /** Runs the store's first-use checks: the database opens and its records open with our keys. */
    suspend fun warmUp() = store.queryRecords { }

    fun observe(): Flow<LocalStateEntity?> = observeRows(2) {
        // Records are looked up by this HMAC of bucket and id, never by the plain id. Only a state
        // saved with singletonId 1 lands under this key.
        store.dao.observeRecord("local_state", store.protection.computeHmac("local_state", "1"))
    }

    suspend fun read(): LocalStateEntity? = store.loadLocalState()

    /**
     * Type 2 of saveCache is the local-state row. It always gets sort time 0.
     */
    suspend fun save(state: LocalStateEntity) = store.queryRecords { store.saveCache(2, state) }

    /**
     * Type 1 stores the favourite with favoritedAt as its sort time, so the newest sorts first.
     */
    suspend fun save(favorite: FavoriteEntity) = store.queryRecords { store.saveCache(1, favorite) }

    suspend fun contains(playbackUrl: String): Boolean = store.isFavorite(playbackUrl)

    suspend fun delete(playbackUrl: String) = store.removeFavorite(playbackUrl)

    /** Favourites, newest first. */
    fun observeFavorites(): Flow<List<FavoriteEntity>> = observeRows(0) { store.dao.observeBucket("favorites") }

    /** Adds or replaces the entry for its playback URL and keeps the newest 100. */
    suspend fun save(entry: HistoryEntity) = store.queryRecords { HistoryInsertJob(store, entry).invoke() }

    suspend fun get(playbackUrl: String): HistoryEntity? = store.loadHistory(playbackUrl)

    suspend fun markProgress(playbackUrl: String, positionMs: Long, durationMs: Long) =
        store.queryRecords { HistoryUpdateJob(store, playbackUrl, positionMs, durationMs).invoke() }

    /** Watch history, most recently played first. */
    fun observeHistory(): Flow<List<HistoryEntity>> = observeRows(1) { store.dao.observeBucket("history") }

    suspend fun lookup(key: String): CachedBodyEntity? = store.loadCachedConfig(key)

    /**
     * Type 0 stores the body as UTF-8 under its key, timestamped with storedAt.
     */
    suspend fun put(entry: CachedBodyEntity) = store.queryRecords { store.saveCache(0, entry) }

    /** Keeps the fixed config bodies and the 100 newest of the rest (day- and page-keyed bodies). */
    suspend fun trimStale() = store.queryRecords {
        // Stored keys are HMACs, so the kept names are hashed the same way before they are
        // compared.
        store.dao.pruneCachedConfig(CONFIG_KEYS.map { store.protection.computeHmac("cached_config", it) })
    }

    /** Drops cached bodies stored before [cutoffSecs] (epoch seconds), except the category list. */
    suspend fun expireCachedConfig(cutoffSecs: Long) = store.queryRecords {
        // The category list is exempt by its HMAC key and has its own freshness rule,
        // STALE_TTL_SECONDS.
        store.dao.expireCachedConfig(cutoffSecs, store.protection.computeHmac("cached_config", "categories"))
    }

    /**
     * Nothing checks that mode matches T. A wrong pairing surfaces only when an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> observeRows(mode: Int, source: () -> Flow<*>): Flow<T> =
        (FlowCollectBridge(flow<Any?> { CollectorStartJob(store, source as () -> Flow<Any?>).invoke(this) }, store, mode) as Flow<T>)
            .flowOn(Dispatchers.IO)

    /**
     * STALE_TTL_SECONDS is 86,400 s, which is 24 hours.
     */
    companion object {
        /** A cached category list older than this is fetched and stored again. */
        const val STALE_TTL_SECONDS = 86_400L

        // Bodies under these keys survive trimStale. A body under any other key competes for the
        // 100 newest places.
        private val CONFIG_KEYS = listOf("categories", "watch-policy", "promotions", "player-ad", "share-templates", "announcements", "release")
    }
}
