package app.catalog

import app.api.ApiService
import app.api.HomePage
import app.api.RecommendPage
import app.api.relatedVideosFetch
import app.storage.AppCache
import app.api.fetchCategories
import app.storage.CachedBodyEntity
import com.dramaswipe.app.data.model.Announcement
import com.dramaswipe.app.data.model.AppRelease
import com.dramaswipe.app.data.model.Category
import com.dramaswipe.app.data.model.PlayerAd
import com.dramaswipe.app.data.model.Promotion
import com.dramaswipe.app.data.model.ShareTemplate
import com.dramaswipe.app.data.model.VideoItem
import com.dramaswipe.app.data.model.WatchPolicy
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class HomeRepository(
    internal val cache: AppCache,
    internal val api: ApiService,
    internal val deviceIdProvider: suspend () -> String
) {
    private var initialized = false
    private val sectionLocks = listOf("categories", "watch-policy", "promotions", "player-ad", "share-templates", "announcements", "release").associateWith { Mutex() }
    internal val categoriesState = MutableStateFlow<List<Category>>(emptyList())
    val categories: StateFlow<List<Category>> = categoriesState.asStateFlow()
    internal val announcementsState = MutableStateFlow<List<Announcement>>(emptyList())
    val announcements: StateFlow<List<Announcement>> = announcementsState.asStateFlow()
    internal val busyState = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = busyState.asStateFlow()
    internal val appReleaseState = MutableStateFlow(AppRelease.NONE)
    val appRelease: StateFlow<AppRelease> = appReleaseState.asStateFlow()
    internal val watchPolicyState = MutableStateFlow(WatchPolicy())
    val watchPolicy: StateFlow<WatchPolicy> = watchPolicyState.asStateFlow()
    internal val promotionsState = MutableStateFlow<List<Promotion>>(emptyList())
    val promotions: StateFlow<List<Promotion>> = promotionsState.asStateFlow()
    internal val playerAdState = MutableStateFlow(PlayerAd())
    val playerAd: StateFlow<PlayerAd> = playerAdState.asStateFlow()
    private var categoryList: List<Category> = emptyList()
    internal val shareTemplatesState = MutableStateFlow<List<ShareTemplate>>(emptyList())
    val shareTemplates: StateFlow<List<ShareTemplate>> = shareTemplatesState.asStateFlow()

    /** True once the category list was published from the store (CategoryLoader). */
    internal val storedCategoriesPublished = MutableStateFlow(false)

    /**
     * True from the moment the stored feed is handed to startup until the network feed replaces
     * it, so startup can tell whether it showed cached content.
     */
    private val showingStoredFeedState = MutableStateFlow(false)
    val showingStoredFeed: StateFlow<Boolean> = showingStoredFeedState.asStateFlow()

    /** Set once the player ad is known, from the store or from the network. */
    @Volatile
    var ready = false
        internal set

    private fun <T> loadSectionAsync(
        scope: CoroutineScope,
        key: String,
        fetch: suspend () -> String,
        parse: (String) -> T,
        apply: (T) -> Unit
    ): Deferred<Unit> = scope.async(Dispatchers.IO) {
        withLock(key) { apply(parse(fetch())) }
    }

    internal suspend fun loadRelease(): Result<AppRelease> = withContext(Dispatchers.IO) {
        runCatching {
            val release = api.fetchRelease()
            appReleaseState.value = release
            release
        }
    }

    /**
     * The key includes today's date, so entries for one category roll over each day; a null
     * categoryId maps to "all".
     */
    internal fun cacheKeyForRecommend(categoryId: String?): String = "recommend:${LocalDate.now()}:${categoryId ?: "all"}"

    // Entries older than seven days count as missing; read errors yield null.
    suspend fun <T> readCached(key: String, parse: (String) -> T): T? = withContext(Dispatchers.IO) {
        try {
            cache.lookup(key)
                ?.takeIf { System.currentTimeMillis() / 1000 - it.storedAt < 604800L }
                ?.let { parse(it.payload) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    suspend fun loadHomePage(sectionKey: String): HomePage? = readCached("home:$sectionKey", api::parseHome)

    /**
     * The first match wins, so list order decides between a scope-specific entry and an "all"
     * entry.
     */
    fun announcementFor(scope: String): Announcement? = announcementsState.value.firstOrNull { it.scope == scope || it.scope == "all" }

    /**
     * Holds the "categories" mutex for the whole refresh, so two concurrent callers never fetch or
     * write the cache at the same time.
     */
    suspend fun ensureCategories(forceRefresh: Boolean): Result<List<Category>> = withLock("categories") {
        val staleEntry = cache.lookup("categories")
        val isStale = staleEntry == null || System.currentTimeMillis() / 1000 - staleEntry.storedAt >= AppCache.STALE_TTL_SECONDS

        // A fresh cache entry is published at once so observers see data before the network call
        // finishes; the fetch still runs afterwards.
        if (!forceRefresh && staleEntry != null && !isStale) {
            categoriesState.value = api.parseCategories(staleEntry.payload)
        }

        runCatching {
            val fetched = api.fetchCategories()
            categoriesState.value = api.parseCategories(fetched)

            // The cache is rewritten only when it was stale, missing or a refresh was forced, so a
            // fresh entry keeps its original storedAt.
            if (forceRefresh || isStale) {
                cache.put(CachedBodyEntity("categories", fetched, System.currentTimeMillis() / 1000))
                cache.trimStale()
            }

            categoriesState.value
        }.onFailure {
            // On fetch failure, an expired copy is used only if nothing has been published yet, so
            // good data already shown is never replaced.
            if (categoriesState.value.isEmpty()) {
                cache.lookup("categories")?.let { categoriesState.value = api.parseCategories(it.payload) }
            }
        }
    }

    /**
     * getValue throws for a key absent from sectionLocks, so every caller must pass one of the
     * seven listed section names.
     */
    internal suspend fun <T> withLock(key: String, block: suspend () -> T): T = sectionLocks.getValue(key).withLock { block() }

    private suspend fun loadCategories(): Result<List<Category>> = ensureCategories(false)

    suspend fun loadWatchPolicy(): WatchPolicy? = withLock("watch-policy") {
        val policy = api.fetchWatchPolicy()
        if (policy != null) {
            watchPolicyState.value = policy
        }
        policy
    }

    private suspend fun loadPromotions(): List<Promotion> = withLock("promotions") {
        val promos = api.fetchPromotions()
        promotionsState.value = promos
        promos
    }

    private suspend fun loadPlayerAd(): PlayerAd = withLock("player-ad") {
        val ad = api.fetchPlayerAd()
        playerAdState.value = ad
        ad
    }

    /**
     * Sections load one after another, not in parallel; the result reports only whether a watch
     * policy arrived, and exceptions from any loader propagate.
     */
    suspend fun ensureAllSections(): Boolean {
        val policy = loadWatchPolicy()
        loadPromotions()
        loadPlayerAd()
        return policy != null
    }

    suspend fun <T> loadCachedOr(key: String, parse: (String) -> T): T? = readCached(key, parse)

    suspend fun cachedHomePage(sectionKey: String): HomePage? = loadHomePage(sectionKey)

    /** One page of a home section: shuffled by [shuffle] on the first page, then [videoIds] chunks. */
    suspend fun loadHomePage(sectionKey: String, shuffle: String, videoIds: List<String>?): HomePage = homeLoadJob(sectionKey, shuffle, videoIds)

    /** The category list kept in the store, published without a network call. */
    @JvmName("loadStoredCategories")
    suspend fun loadStoredCategories(): Result<List<Category>> = coroutineScope { CategoryLoader(this@HomeRepository).invoke(this) }

    /**
     * Fetches and stores the category list under the "categories" lock; busy stays set until a
     * refresh succeeds.
     */
    suspend fun loadCategories(forceRefresh: Boolean): Result<List<Category>> = withLock("categories") {
        busyState.value = true
        catalogRefreshLauncher(this, forceRefresh)
    }

    /** Runs one section's fetch under its lock; a failure other than cancellation gives null. */
    suspend fun <T> fetchLockedOrNull(key: String, fetch: suspend () -> T): T? = withLock(key) {
        try {
            fetch()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    /** One recommend page of [categoryId] (null for all) continuing at [cursor]. */
    suspend fun fetchRecommendPage(categoryId: String?, cursor: String?, cycle: Int): RecommendPage =
        VideoListFetcher(this, categoryId, cursor, cycle).run()

    /** One page of the short-video feed continuing at [cursor]. */
    suspend fun fetchPage(cursor: String?, cycle: Int): RecommendPage = ShortVideoListFetcher(this, cursor, cycle).run()

    /** Videos related to [videoId], from /api/related. */
    suspend fun fetchRelated(videoId: String): List<VideoItem> {
        val deviceId = deviceIdProvider()
        val body = withContext(Dispatchers.IO) { relatedVideosFetch(api, videoId, 16, deviceId) }
        return api.parseVideos(body)
    }

    /**
     * Starts a cached section fetch in [scope]: the body is stored under [channel] once it parses,
     * then applied. The Deferred reports success.
     */
    internal fun <T> fetchAsync(
        scope: CoroutineScope,
        channel: String,
        fetchBody: suspend () -> String,
        parse: (String) -> T,
        apply: (T) -> Unit
    ): Deferred<Boolean> = scope.async(Dispatchers.IO) {
        withLock(channel) { CacheStoreStep(fetchBody, parse, apply, this@HomeRepository, channel).run() }
    }

    suspend fun promotionsAndAdsCheck(): Boolean = refreshPromotionsAndPlayerAd()

    /** Refreshes the watch policy; true when it arrived. */
    suspend fun canWatch(): Boolean = coroutineScope { WatchPolicyFetch(this@HomeRepository).invoke(this) }

    /**
     * Publishes what the store holds: the category list, promotions, player ad and watch policy.
     * True when the category list was there.
     */
    suspend fun restoreCache(): Boolean {
        val restored = loadStoredCategories().isSuccess
        for (section in 4..6) fetchSection(this, section)
        return restored
    }

    /** The stored feed (the category list), or a failure when none is stored. */
    @JvmName("load")
    suspend fun load(): Result<List<Any>> = loadStoredCategories().onSuccess { showingStoredFeedState.value = true }

    /**
     * Refreshes the server sections in parallel: announcements, release, share templates,
     * promotions with the player ad, and the watch policy. True when all of them arrived.
     */
    suspend fun refreshSections(deviceId: String): Boolean = coroutineScope {
        listOf(
            async { loadAnnouncements() == true },
            async { AppReleaseLoader(this@HomeRepository).invoke(this)?.isSuccess == true },
            async { loadShareTemplates() == true },
            async { refreshPromotionsAndPlayerAd() },
            async { WatchPolicyFetch(this@HomeRepository).invoke(this) },
        ).awaitAll().all { it }
    }

    /**
     * The startup feed from the network: the category list, fetched and stored again. A failure
     * is reported as such even when [cached] is shown, and leaves the stored copy published.
     */
    suspend fun fetchFeed(deviceId: String, cached: List<Any>?): Result<List<Any>> =
        loadCategories(false).onSuccess { showingStoredFeedState.value = false }

    /** Fetches the sections and the category list again; true when both succeeded. */
    suspend fun reload(): Boolean = coroutineScope {
        val sections = async { refreshSections(deviceIdProvider()) }
        val feed = loadCategories(true).isSuccess
        sections.await() && feed
    }
}
