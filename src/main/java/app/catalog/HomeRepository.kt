package app.catalog

import app.api.ApiService
import app.api.HomePage
import app.storage.AppCache
import app.api.fetchCategories
import app.storage.CachedBodyEntity
import com.dramaswipe.app.data.model.Announcement
import com.dramaswipe.app.data.model.AppRelease
import com.dramaswipe.app.data.model.Category
import com.dramaswipe.app.data.model.PlayerAd
import com.dramaswipe.app.data.model.Promotion
import com.dramaswipe.app.data.model.WatchPolicy
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class HomeRepository(
    internal val cache: AppCache,
    internal val api: ApiService,
    internal val clock: suspend () -> String
) {
    private var initialized = false
    private val sectionCache = listOf("categories", "watch-policy", "promotions", "player-ad", "share-templates", "announcements", "release").associateWith { Mutex() }
    private val categoriesState = MutableStateFlow<List<Category>>(emptyList())
    val categories: StateFlow<List<Category>> = categoriesState.asStateFlow()
    private val announcementsState = MutableStateFlow<List<Announcement>>(emptyList())
    val announcements: StateFlow<List<Announcement>> = announcementsState.asStateFlow()
    private val busyState = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = busyState.asStateFlow()
    private val appReleaseState = MutableStateFlow(AppRelease.NONE)
    val appRelease: StateFlow<AppRelease> = appReleaseState.asStateFlow()
    private val watchPolicyState = MutableStateFlow(WatchPolicy())
    val watchPolicy: StateFlow<WatchPolicy> = watchPolicyState.asStateFlow()
    private val promotionsState = MutableStateFlow<List<Promotion>>(emptyList())
    val promotions: StateFlow<List<Promotion>> = promotionsState.asStateFlow()
    private val playerAdState = MutableStateFlow(PlayerAd())
    val playerAd: StateFlow<PlayerAd> = playerAdState.asStateFlow()
    private var categoryList: List<Category> = emptyList()

    private fun <T> loadSectionAsync(
        scope: CoroutineScope,
        key: String,
        fetch: suspend () -> String,
        parse: (String) -> T,
        apply: (T) -> Unit
    ): Deferred<Unit> = scope.async(Dispatchers.IO) {
        withLock(key) { apply(parse(fetch())) }
    }

    private suspend fun loadRelease(): Result<AppRelease> = withContext(Dispatchers.IO) {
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
    private fun cacheKeyForRecommend(categoryId: String?): String = "recommend:${LocalDate.now()}:${categoryId ?: "all"}"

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
    private fun announcementFor(scope: String): Announcement? = announcementsState.value.firstOrNull { it.scope == scope || it.scope == "all" }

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
                val fallbackEntry = cache.lookup("categories")
                fallbackEntry?.let { categoriesState.value = api.parseCategories(it.payload) }
            }
        }
    }

    /**
     * getValue throws for a key absent from sectionCache, so every caller must pass one of the
     * seven listed section names.
     */
    private suspend fun <T> withLock(key: String, block: suspend () -> T): T = sectionCache.getValue(key).withLock { block() }

    private suspend fun loadCategories(): Result<List<Category>> = ensureCategories(false)

    private suspend fun loadWatchPolicy(): WatchPolicy? = withLock("watch-policy") {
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
}
