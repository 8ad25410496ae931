/*
 * Builds the app's shared object graph (Room database with its migrations, API service,
 * repositories, media engine and a main-thread coroutine scope) and runs a startup bootstrap over
 * it. runBootstrap works under startupMutex: it warms the media engine and database, restores the
 * stored feed, then starts device-id, sync, section and feed tasks on appScope. The other three
 * tasks wait on the device id. The bootstrap result is kept in cachedResult, so later calls return
 * it without locking unless forced. readinessTask folds those tasks into one flag for
 * awaitSessionFlag, and refreshIfNeeded bootstraps once, then reloads on later calls.
 */
package app.diagnostics

import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.room.Room
import com.dramaswipe.app.DramaSwipeApp
import com.dramaswipe.app.data.db.AppDatabase
import app.api.ApiService
import app.player2.EnqueueCallback
import app.catalog.HomeRepository
import app.catalog.ShareRepository
import app.data.ProtectedRecordsMigration
import app.logging.BootCountReader
import app.prefs.PrefsStore
import app.update.UpdateDownloader
import app.time.ServerClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.CancellationException

class AppGraph(app: DramaSwipeApp) {

    var initialized = false
    lateinit var shareActivities: HandoffLifecycleTracker
    var attempted = false

    // Cached outcome of the last bootstrap run
    @Volatile
    var cachedResult: Result<List<Any>>? = null
    var pendingJob: Deferred<String?>? = null
    var deviceIdTask: Deferred<String>? = null
    var readinessTask: Deferred<Boolean>? = null
    var started = false

    val apiService = ApiService()
    val database: AppDatabase = Room.databaseBuilder(app, AppDatabase::class.java, "dramaswipe-business.db")
        .addMigrations(
            AppDatabase.FIRST_MIGRATION,
            AppDatabase.SECOND_MIGRATION,
            AppDatabase.THIRD_MIGRATION,
            AppDatabase.FOURTH_MIGRATION,
            AppDatabase.FIFTH_MIGRATION,
            AppDatabase.SIXTH_MIGRATION,
            ProtectedRecordsMigration(app)
        )
        .build()

    /**
     * SupervisorJob keeps one failing child, such as a feed fetch, from cancelling its sibling
     * tasks or the scope, and Main.immediate skips re-dispatch when already on the main thread.
     */
    @JvmField val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val mediaEngine = EnqueueCallback(app.applicationContext)
    val deviceRepository = ShareRepository(database.statusCodeDao(), database.cacheMetricsDao(), database.homeResponseIntegrity(), apiService, ServerClock(BootCountReader(app)), PrefsStore(app.applicationContext))
    
    val configStreamStarted = MutableStateFlow(false)
    /**
     * Registered with the process lifecycle as soon as the graph is built, and given the device-id
     * lookup and telemetry reporter as function references.
     */
    val telemetryObserver = LifecycleScopeObserver(appScope, deviceRepository::deviceId, apiService::reportTelemetry)
        .also { ProcessLifecycleOwner.get().lifecycle.addObserver(it) }
    val updateTracker = UpdateDownloader(app.applicationContext, appScope, telemetryObserver::recordUpdateDownload)
    @JvmField val adRepository = HomeRepository(database.cacheEntryDao(), apiService, deviceRepository::deviceId)
    val shareRepository get() = deviceRepository
    val homeRepository get() = adRepository
    fun getAppScope() = appScope
    fun getAdRepository() = adRepository

    @Volatile
    var enabled = true
    val startupMutex = Mutex()

    val promotionOnly = MutableStateFlow(true)

    /** Accepted share returns so far (handleWatchReturn); a locked screen checks the watch policy again on each. */
    val shareReturns = MutableStateFlow(0)

    /**
     * Never returns normally because a StateFlow never completes; block sees the current value
     * first, then each distinct change.
     */
    suspend fun collectPromotionOnly(block: suspend (Boolean) -> Unit) = promotionOnly.onEach { block(it) }.collect()

    companion object {
        @JvmStatic
        suspend fun collectPromotionOnly(graph: AppGraph, block: suspend (Boolean) -> Unit) = graph.collectPromotionOnly(block)
    }

    /**
     * False when no bootstrap has started readinessTask yet; otherwise suspends until that task
     * finishes.
     */
    suspend fun awaitSessionFlag(): Boolean = readinessTask?.await() ?: false

    @JvmName("runBootstrap")
    suspend fun runBootstrap(forceRefresh: Boolean = false): Result<List<Any>> {
        // Fast path without the lock. cachedResult is volatile so a result cached by another
        // coroutine is seen here.
        if (!forceRefresh) cachedResult?.let { return it }
        val result: Result<List<Any>> = try {
            startupMutex.withLock {
                // Second check after taking the lock: a caller that waited while another coroutine
                // cached a result returns it instead of repeating the startup work.
                if (!forceRefresh) cachedResult?.let { return@withLock it }
                mediaEngine.initialize()
                database.warmUp()
                val restored = adRepository.restoreCache()
                // A forced run ignores the stored feed
                val cached = if (forceRefresh) null else adRepository.load().getOrNull()

                // The device id is resolved once, and the three tasks below all await it, so they
                // run concurrently once it is known.
                val deviceIdTask = appScope.async { deviceRepository.deviceId() }
                this.deviceIdTask = deviceIdTask
                val launchTask = appScope.async { deviceRepository.sync(deviceIdTask.await()) }
                val adsTask = appScope.async { adRepository.refreshSections(deviceIdTask.await()) }
                val feedTask = appScope.async { adRepository.fetchFeed(deviceIdTask.await(), cached) }
                // join waits for sync and sections without rethrowing their failures, while
                // feedTask.await rethrows; the flag is the feed result's success.
                readinessTask = appScope.async {
                    deviceIdTask.await()
                    launchTask.join()
                    adsTask.join()
                    feedTask.await().isSuccess
                }

                // A stored feed is returned at once while feedTask keeps running on appScope;
                // without one, the call waits for the fetch.
                var feed = if (cached != null) Result.success(cached) else feedTask.await()
                if (!adRepository.ready) adsTask.join()
                // Promotion-only mode shows an empty feed instead of an error
                if (adRepository.playerAd.value.promotionOnly && feed.isFailure) feed = Result.success(emptyList())
                // When restoreCache reports false, the call waits for the device sync before
                // returning.
                if (!restored) launchTask.join()
                cachedResult = feed
                // The first bootstrap that succeeds starts the live-config stream, once.
                if (feed.isSuccess && configStreamStarted.compareAndSet(false, true)) appScope.launch { SseConnector(LiveConfigSource(this@AppGraph), false)(this) }
                feed
            }
        } catch (t: CancellationException) { throw t } catch (t: Exception) { Result.failure(t) }
        result.exceptionOrNull()?.let { t ->
            DiagnosticsStore.logError("startup.failed", t)
            Log.w("AppGraph", "bootstrap failed: ${t.javaClass.simpleName}")
        }
        return result
    }

    suspend fun refreshIfNeeded(deviceId: String): Boolean {
        // After the first call, every call only reloads the ad repository.
        if (started) return adRepository.reload()
        runBootstrap(false)
        val ready = awaitSessionFlag()
        started = true
        val currentDeviceId = deviceIdTask?.await()
        // If bootstrap resolved the same id the caller passed, e.g. "A" and "A", its readiness
        // flag is returned; otherwise the repository is reloaded for the new id.
        if (currentDeviceId == deviceId) return ready
        return adRepository.reload()
    }
}
