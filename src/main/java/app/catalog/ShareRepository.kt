/*
 * Runs the share-to-unlock flow and keeps watch history and favorites for a single local state
 * row. startAttempt journals a pending share, prepareShare registers membership and opens it on
 * the server, the departure time arrives through journalDeparture and recordCallbackElapsed, and
 * handleReturn (often through withRetry) reports the return and ends the attempt via
 * persistResult. Most methods that read and write the row do so under one mutex, and
 * restoreJournal re-reads it from storage on every entry. A server-clock anchor, set by
 * applyMembership or restored by updateLatencySample, backs the membership time checks.
 * serverNowSeconds adds the anchor's uncertainty to the clock reading, and currentNowSeconds does
 * not.
 */
package app.catalog

import android.os.SystemClock
import app.api.ApiService
import app.api.HttpException
import app.diagnostics.Anchor
import app.diagnostics.DiagnosticsStore
import app.diagnostics.elapsedRealtime
import app.feed.Durations
import app.feed.applyLocalShare
import app.feed.isEligible
import app.feed.shouldCountWatch
import app.prefs.PrefsStore
import app.rules.ReturnRules
import app.storage.AppCache
import app.storage.HistoryEntity
import app.storage.FavoriteEntity
import app.storage.LocalStateEntity
import app.storage.copy
import app.time.ServerClock
import com.dramaswipe.app.data.model.MembershipStatus
import com.dramaswipe.app.data.model.ShareReturnResult
import com.dramaswipe.app.data.model.VideoItem
import com.dramaswipe.app.data.model.WatchPolicy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.IOException
import java.util.UUID
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.math.abs
import kotlin.math.max

class ShareRepository(
    private val localState: AppCache,
    private val favorites: AppCache,
    private val history: AppCache,
    private val api: ApiService,
    private val serverClock: ServerClock,
    private val prefsStore: PrefsStore,
) {
    /**
     * In-memory id of the attempt this instance started. journalDeparture writes it to the prefs
     * journal, and persistResult clears it only when the attempt it ends carries the same id.
     */
    var pendingAttemptId: String = ""
        private set
    /** Attempt abandoned by the caller; its room callback is ignored. */
    var lastAttemptId: String = ""
    /**
     * Only ever reset to 0 here, when an attempt starts or ends.
     */
    var sessionStartMillis: Long = 0L

    /**
     * Guards the read-modify-write of the local state row. Mutex is not reentrant, so no method
     * that holds it may call another method here that locks it.
     */
    private val mutex = Mutex()
    private val favoritesMutex = Mutex()
    val localStateFlow: Flow<LocalStateEntity?> = localState.observe()
    /**
     * True only while handleReturn waits on the returnShare call. The finally block resets it,
     * even when the call throws.
     */
    private val registerShareReady = MutableStateFlow(false)
    val shareReady: StateFlow<Boolean> = registerShareReady.asStateFlow()

    fun applyMembership(
        j: LocalStateEntity,
        m: MembershipStatus,
        elapsedMillis: Long,
    ): LocalStateEntity {
        val serverTimeMillis = m.serverTimeMillis
        val now = elapsedRealtime()
        // Fails unless the server time is positive and the request start lies between 0 and the
        // current elapsed time.
        require(serverTimeMillis > 0L && elapsedMillis in 0..now)
        val localMillis = serverClock.nowMillis() ?: 0L
        val halfRt = serverClock.anchor?.uncertaintyMillis ?: 0L
        // Upper bound of the local clock estimate. When no anchor exists, both terms fall back to
        // 0.
        val newHalf = halfRt + localMillis
        val serverMillis = max(serverTimeMillis, localMillis)
        // The new uncertainty is the larger of the request's round trip and how far the local
        // bound runs past the chosen server time. Example: a request started at 10_000 with now at
        // 10_400 gives 400; a local clock of 1_000_000 with uncertainty 300 against a server time
        // of 1_000_100 gives 200, so the result is 400.
        val newAccuracy = max(now - elapsedMillis, newHalf - serverMillis)
        val bootCount = serverClock.bootCounter.read()
        serverClock.anchor = Anchor(
            serverMillis,
            now,
            bootCount,
            newAccuracy,
        )
        // The anchor values are also copied into the row so updateLatencySample can restore the
        // anchor on a later start in the same boot.
        return j.copy(
            memberShareCount = m.shareCount,
            memberOpenedAt = m.openedAt,
            memberExpiresAt = m.expiresAt,
            memberServerTime = serverMillis,
            memberServerElapsed = now,
            memberServerBoot = bootCount,
            memberServerUncertainty = newAccuracy,
        )
    }

    suspend fun startAttempt(
        scope: String,
        videoJson: String,
        playUrl: String,
        now: Long,
        wall: Long,
    ): String? {
        mutex.withLock {
            var j = restoreJournal()
            // A missing device id is filled in here but only persisted with the save below, and
            // only when a new attempt is created.
            if (j.deviceId.isEmpty()) {
                j = j.copy(deviceId = UUID.randomUUID().toString())
            }
            val pendingId = j.pendingShareId
            if (pendingId.isNotEmpty()) {
                // A recent attempt from this boot is still open.
                val sameBoot = prefsStore.hasPending(pendingId)
                val age = now - j.pendingShareStarted
                // The old attempt blocks a new one for 10 minutes of elapsed time. When hasPending
                // cannot tell whether it is from this boot, the elapsed and wall clocks must agree
                // within 5 s. Example: started at 100_000 with wall 50_000, then now 160_000 and
                // wall 110_000 gives 60_000 - 60_000 = 0, so it stays open and null is returned.
                val open = age in 0L..600000L &&
                    (sameBoot ?: (abs(wall - j.pendingShareWall - age) <= 5000L))
                if (open) return null
            }
            if (pendingId.isNotEmpty()) {
                // A stale attempt is only ended in diagnostics; its pending fields are overwritten
                // below rather than passed through persistResult.
                DiagnosticsStore.endAttempt(pendingId, "cancelled")
            }
            val id = UUID.randomUUID().toString()
            DiagnosticsStore.startAttempt(id, j.deviceId, scope)
            DiagnosticsStore.logAttemptState("share.before", j, null, "newAttempt" to id)
            j = j.copy(
                pendingShareId = id,
                pendingShareScope = scope,
                pendingShareVideo = videoJson,
                pendingShareLink = playUrl,
                pendingShareStarted = now,
                pendingShareWall = wall,
                pendingShareLeft = 0L,
                shareRejected = false,
            )
            localState.save(j)
            pendingAttemptId = id
            lastAttemptId = ""
            sessionStartMillis = 0L
            return id
        }
    }

    suspend fun prepareShare(attemptId: String): Boolean {
        mutex.withLock {
            val j = restoreJournal()
            DiagnosticsStore.logAttemptState("share.prepare", j, null)
            if (j.pendingShareId != attemptId) {
                return false
            }
            // Registers membership with the server first, so the scope check below sees fresh
            // membership times. A network failure throws out of the lock with the attempt still
            // pending.
            val row = resolveShareRow(j)
            if (row.pendingShareScope == "member") {
                // With no anchored clock, now is Long.MAX_VALUE. For any non-negative openedAt,
                // both branches then judge the membership inactive, so the share goes ahead.
                val now = serverNowSeconds() ?: Long.MAX_VALUE
                val openedAt = row.memberOpenedAt
                if (openedAt != null) {
                    val expiresAt = row.memberExpiresAt
                    val active = if (expiresAt != null) {
                        now >= openedAt && now < expiresAt
                    } else {
                        // With no expiry on record, a membership lasts 86400 seconds (one day)
                        // from openedAt.
                        now >= openedAt && now - openedAt < 86400L
                    }
                    if (active) {
                        // Membership is still active: drop the attempt.
                        finishCancelled(row)
                        return false
                    }
                }
            }
            withContext(Dispatchers.IO) {
                api.createShareAttempt(attemptId, row.deviceId, row.pendingShareScope)
            }
            DiagnosticsStore.logAttemptState("share.server_started", row, null)
            return true
        }
    }

    suspend fun evaluateReturnPolicy(policy: WatchPolicy): Boolean {
        mutex.withLock {
            // The eligibility time includes the clock uncertainty, while the expiry check below
            // uses the plain clock time.
            val now = serverNowSeconds()
            val original = restoreJournal()
            var j = original
            val current = currentNowSeconds()
            // Expired membership is cleared only when a clock reading exists; without one, the row
            // is left as it is.
            if (current != null) {
                val openedAt = j.memberOpenedAt
                val active = if (openedAt != null) {
                    val expiresAt = j.memberExpiresAt
                    if (expiresAt != null) {
                        current >= openedAt && current < expiresAt
                    } else {
                        current >= openedAt && current - openedAt < 86400L
                    }
                } else {
                    false
                }
                // An expired membership is cleared from the row.
                if (!active && j.memberOpenedAt != null) {
                    j = j.copy(memberShareCount = 0, memberOpenedAt = null, memberExpiresAt = null)
                }
            }
            if (j != original) {
                localState.save(j)
            }
            // When no anchored clock exists, eligibility is judged at Long.MAX_VALUE.
            return isEligible(j, now ?: Long.MAX_VALUE, policy)
        }
    }

    suspend fun recordCallbackElapsed(elapsedMillis: Long) {
        mutex.withLock {
            val j = restoreJournal()
            // Callbacks for the attempt named in lastAttemptId are logged but never stored.
            val abandoned = j.pendingShareId == lastAttemptId
            DiagnosticsStore.logAttemptState(
                "departure.room_callback", j, null,
                "callbackElapsedMs" to elapsedMillis,
                "abandoned" to abandoned,
            )
            // The departure is stored once, and never with an elapsed time earlier than the
            // attempt's start. A later callback does not move an earlier departure.
            if (j.pendingShareId.isNotEmpty() && !abandoned &&
                j.pendingShareLeft == 0L && elapsedMillis >= j.pendingShareStarted
            ) {
                localState.save(j.copy(pendingShareLeft = elapsedMillis))
            }
        }
    }

    suspend fun discardAttempt(attemptId: String) {
        mutex.withLock {
            val j = restoreJournal()
            if (j.pendingShareId == attemptId) {
                // Forcing shareRejected to false makes finishCancelled end the attempt with the
                // outcome "cancelled".
                finishCancelled(j.copy(shareRejected = false))
            }
        }
    }

    suspend fun cancelUnopened(attemptId: String): Boolean {
        mutex.withLock {
            val j = restoreJournal()
            DiagnosticsStore.logAttemptState("share.cancel_unopened", j, null, "matches" to (j.pendingShareId == attemptId))
            // Once a departure is on record, the attempt can no longer be cancelled here; it has
            // to go through handleReturn.
            if (j.pendingShareId != attemptId || j.pendingShareLeft != 0L) return false
            finishCancelled(j)
            return true
        }
    }

    suspend fun handleReturn(
        now: Long,
        wall: Long,
        policy: WatchPolicy,
        expectedAttemptId: String?,
    ): Pair<String, String>? {
        mutex.withLock {
            val j = restoreJournal()
            DiagnosticsStore.logAttemptState(
                "return.check", j, policy,
                "callbackElapsedMs" to now,
                "callbackWallMs" to wall,
                "expectedAttempt" to expectedAttemptId,
            )
            val id = j.pendingShareId
            // A non-null expectedAttemptId pins the call to that attempt, so a return can't
            // complete a newer attempt started in the meantime.
            if (id.isEmpty() || (expectedAttemptId != null && id != expectedAttemptId)) return null
            // A callback earlier than the attempt on both the elapsed and wall clocks belongs to
            // an older departure. The row is left untouched.
            if (now < j.pendingShareStarted && wall <= j.pendingShareWall) return null
            val sameBoot: Boolean? = prefsStore.hasPending(id)
            val fresh = ReturnRules.isFresh(j, now, wall, sameBoot)
            // While the return is fresh but the departure is unknown or later than this callback,
            // the row stays pending. A later callback can then complete it.
            if (fresh && (j.pendingShareLeft == 0L || now < j.pendingShareLeft)) {
                // The departure is not on record yet; keep the row and wait for it.
                DiagnosticsStore.logEvent(
                    "return.waiting_for_departure",
                    "callbackBeforeDeparture" to (now < j.pendingShareLeft),
                )
                return null
            }
            // Computed only for the log entry; the server call below receives the away time, and
            // its result decides acceptance.
            val eligible = ReturnRules.isFresh(j, now, wall, sameBoot) && j.pendingShareLeft > 0L &&
                now - j.pendingShareLeft >= policy.shareMinimumSeconds * 1000L
            val awayMs = if (fresh) now - j.pendingShareLeft else 0L
            DiagnosticsStore.logAttemptState(
                "return.rule", j, policy,
                "sameBoot" to sameBoot,
                "fresh" to fresh,
                "localQualified" to eligible,
                "ageMs" to (now - j.pendingShareStarted),
                "awayMs" to awayMs,
            )
            // Reached with fresh true only once a departure at or before now is on record. A stale
            // return with a recorded departure still goes to the server, but reports 0 ms away.
            if (fresh || j.pendingShareLeft != 0L) {
                registerShareReady.value = true
                try {
                    val t0 = SystemClock.elapsedRealtime()
                    val result: ShareReturnResult? = withContext(Dispatchers.IO) {
                        api.returnShare(id, j.deviceId, if (fresh) now - j.pendingShareLeft else 0L)
                    }
                    // An exception from returnShare skips persistResult and leaves the attempt
                    // pending, so withRetry can call again.
                    return finishAccepted(j, result, t0, wall, policy)
                } finally {
                    registerShareReady.value = false
                }
            }
            // A stale return with no departure on record ends the attempt as rejected, without any
            // server call.
            finishCancelled(j.copy(shareRejected = true))
            return null
        }
    }

    /** Accept half of [handleReturn]: always runs under mutex. */
    private suspend fun finishAccepted(
        j: LocalStateEntity,
        result: ShareReturnResult?,
        requestElapsed: Long,
        wall: Long,
        policy: WatchPolicy,
    ): Pair<String, String>? {
        // A null server result counts as accepted.
        val accepted = result?.accepted ?: true
        DiagnosticsStore.logEvent(
            "return.server_result",
            "accepted" to accepted,
            "serverShares" to result?.membership?.shareCount,
        )
        var out = if (result != null) {
            applyMembership(j, result.membership, requestElapsed)
        } else {
            j
        }
        // For a member-scope share with a server result, the server's membership stands as it is.
        // Otherwise the share is applied locally, timed by the clock or, without one, by the
        // callback's wall time in seconds.
        if (accepted && (result == null || j.pendingShareScope != "member")) {
            out = applyLocalShare(
                out,
                j.pendingShareScope,
                currentNowSeconds() ?: (wall / 1000),
                policy,
            )
        }
        out = out.copy(shareRejected = !accepted)
        val outcome = if (accepted) "accepted" else "rejected"
        persistResult(out, outcome)
        return if (accepted) {
            // The video and link come from the row as it was before persistResult cleared them.
            j.pendingShareVideo to j.pendingShareLink
        } else {
            null
        }
    }

    suspend fun withRetry(
        now: Long,
        wall: Long,
        policy: WatchPolicy,
        shouldRetry: () -> Boolean,
    ): Pair<String, String>? {
        // The id is read once and passed to every handleReturn call, so retries never handle an
        // attempt started after this one. The now and wall values are likewise reused unchanged on
        // each try.
        val j = loadState()
        val id = j.pendingShareId
        if (id.isEmpty()) return null
        val delays = longArrayOf(1000L, 2000L)
        var attempt = 0
        while (attempt < 3) {
            try {
                // handleReturn takes the mutex on each try; this method itself never holds it, so
                // the lock is free during the retry delays.
                return handleReturn(now, wall, policy, id)
            } catch (error: CancellationException) {
                // Cancellation is rethrown at once so the coroutine stops instead of retrying.
                throw error
            } catch (error: Exception) {
                val retryable = when (error) {
                    is SSLHandshakeException, is SSLPeerUnverifiedException -> false
                    is IOException -> true
                    is HttpException -> error.code?.let {
                        // Timeouts (408), rate limits (429) and server errors are retried, and an
                        // HttpException without a code is retried too.
                        it == 408 || it == 429 || it >= 500
                    } ?: true
                    else -> false
                }
                DiagnosticsStore.logError(
                    "return.retry",
                    error,
                    "retryNumber" to attempt,
                    "retryable" to retryable,
                    "foreground" to shouldRetry(),
                )
                // handleReturn is called at most three times, with waits of 1 s and then 2 s. A
                // failure on the third call is rethrown.
                if (!retryable || attempt == delays.size || !shouldRetry()) {
                    throw error
                }
                delay(delays[attempt])
                // The condition is checked again after the wait, so a retry is dropped if the
                // caller stopped wanting it during the delay.
                if (!shouldRetry()) throw error
            }
            attempt++
        }
        return null
    }

    suspend fun departAndSave(): LocalStateEntity {
        mutex.withLock {
            val j = restoreJournal()
            // Makes the same membership registration as prefatch does (resolveShareRow) and
            // returns the stored row; no departure is written here.
            return resolveShareRow(j)
        }
    }

    suspend fun loadState(): LocalStateEntity {
        mutex.withLock {
            return restoreJournal()
        }
    }

    suspend fun ensureDeviceId(): String {
        mutex.withLock {
            val j = restoreJournal()
            if (j.deviceId.isNotEmpty()) {
                return j.deviceId
            }
            // The new id is saved before it is returned, so later calls read the same value.
            return UUID.randomUUID().toString().also {
                localState.save(j.copy(deviceId = it))
            }
        }
    }

    /** Startup: restores the server-clock anchor, then registers the row's membership (under this device id) and stores it. */
    suspend fun sync(deviceId: String) {
        // Must run before the lock below is taken, because updateLatencySample takes the same
        // non-reentrant mutex.
        updateLatencySample()
        mutex.withLock {
            val j = restoreJournal()
            resolveShareRow(if (j.deviceId.isEmpty()) j.copy(deviceId = deviceId) else j)
        }
    }

    /** Journals the pending attempt's departure at once; the row gets it later (recordCallbackElapsed). */
    fun journalDeparture(elapsedMillis: Long) {
        val id = pendingAttemptId
        // Writes straight to the prefs journal without the mutex; restoreJournal copies the value
        // into the row on its next read.
        if (id.isNotEmpty()) prefsStore.write(id, elapsedMillis)
    }

    suspend fun isFav(playbackUrl: String): Boolean = favorites.contains(playbackUrl)

    /** The server's time now in ms, null until the clock has an anchor from this boot. */
    fun elapsedMillis(): Long? = serverClock.nowMillis()

    /** Other callers' names for [ensureDeviceId]. */
    suspend fun deviceId(): String = ensureDeviceId()

    /**
     * Returns the same value as ensureDeviceId.
     */
    suspend fun ensureRowId(): String = ensureDeviceId()

    /** Registers the row's membership with the server and stores the result. */
    private suspend fun resolveShareRow(j: LocalStateEntity): LocalStateEntity {
        var row = j
        // A row without a device id gets one and is saved before the network call, so the id
        // survives a failed request.
        if (row.deviceId.isEmpty()) {
            row = row.copy(deviceId = UUID.randomUUID().toString())
            localState.save(row)
        }
        // The request start time is taken before the call, so the round trip feeds the uncertainty
        // in applyMembership.
        val t0 = SystemClock.elapsedRealtime()
        val status = withContext(Dispatchers.IO) {
            api.registerMembership(row.deviceId, row.memberShareCount, row.memberOpenedAt)
        }
        row = applyMembership(row, status, t0)
        localState.save(row)
        return row
    }

    /**
     * Does not lock; every caller in this class holds the mutex around it. A missing row is
     * created with defaults and saved at once.
     */
    suspend fun restoreJournal(): LocalStateEntity {
        var j = localState.read()
        if (j == null) {
            j = LocalStateEntity()
            localState.save(j)
        }
        val id = j.pendingShareId
        val saved = prefsStore.read()
        val st = saved?.takeIf { id.isNotEmpty() && it.attemptId == id }
        val fallback = st?.let {
            // Elapsed time restarts on each boot, so a journal from another boot is ignored. The
            // check is skipped when either boot count is negative.
            val otherBoot = it.bootCount >= 0 &&
                prefsStore.bootCount >= 0 &&
                it.bootCount != prefsStore.bootCount
            // Example: an attempt started at 100_000 with a journal value of 130_000 from the same
            // boot restores a departure of 130_000; a journal value of 90_000 is dropped.
            if (otherBoot || it.elapsedMillis < j.pendingShareStarted) null else it.elapsedMillis
        } ?: 0L
        // The journal only fills an empty departure and never replaces a stored one.
        if (j.pendingShareLeft == 0L && fallback > 0L) {
            j = j.copy(pendingShareLeft = fallback)
            localState.save(j)
            DiagnosticsStore.resumeAttempt(j)
            DiagnosticsStore.logAttemptState("departure.journal_restored", j, null)
        }
        return j
    }

    suspend fun startPlaybackSession(item: VideoItem, policy: WatchPolicy): PlaybackSession? {
        mutex.withLock {
            val j = restoreJournal()
            // The eligibility time includes the clock uncertainty, or is Long.MAX_VALUE without a
            // clock. The history timestamp uses the plain clock, or system time.
            val now = serverNowSeconds() ?: Long.MAX_VALUE
            val wall = currentNowSeconds() ?: (System.currentTimeMillis() / 1000)
            if (!isEligible(j, now, policy)) return null
            val counts = shouldCountWatch(j, now)
            // An existing entry keeps its saved position and duration, so replays resume where
            // they left off.
            val existing = history.get(item.playurl)
            history.save(
                HistoryEntity(
                    item.playurl,
                    item.title,
                    item.thumb,
                    wall,
                    item.id,
                    item.categoryId,
                    existing?.positionMs ?: 0L,
                    existing?.durationMs ?: 0L,
                    item.format,
                ),
            )
            localState.save(
                j.copy(
                    watchVideoCount = j.watchVideoCount + 1,
                    trialUsedCount = if (policy.enabled && !counts) {
                        minOf(j.trialUsedCount + 1, 100)
                    } else {
                        j.trialUsedCount
                    },
                ),
            )
            // Example: openedAt 1000 with no expiresAt gives a deadline of 87400. A watch that
            // doesn't count against membership gets no deadline.
            val expiry = if (counts) j.memberOpenedAt?.let { j.memberExpiresAt ?: (it + 86400L) } else null
            return PlaybackSession(expiry)
        }
    }

    suspend fun toggleFavorite(video: VideoItem): Boolean {
        // Favorites use their own mutex, so toggles never wait behind network calls made under the
        // main lock. Holding it keeps the contains-then-write pair from racing.
        favoritesMutex.withLock {
            val wasLiked = favorites.contains(video.playurl)
            if (wasLiked) {
                favorites.delete(video.playurl)
            } else {
                favorites.save(
                    FavoriteEntity(
                        System.currentTimeMillis() / 1000,
                        video.playurl,
                        video.title,
                        video.thumb,
                        video.id,
                        video.categoryId,
                        video.format,
                    ),
                )
            }
            // Returns the new state: true when the video was just added.
            return !wasLiked
        }
    }

    suspend fun updateLatencySample() {
        mutex.withLock {
            val j = restoreJournal()
            val serverMillis = j.memberServerTime
            val elapsedMillis = j.memberServerElapsed
            val bootCount = j.memberServerBoot
            val halfRoundTripMillis = j.memberServerUncertainty
            // The anchor is rebuilt from the row only when none exists yet. The saved server time
            // must be positive and taken in this same boot, and its elapsed stamp must not lie in
            // the future.
            if (
                serverClock.anchor == null &&
                serverMillis > 0L &&
                bootCount >= 0 &&
                bootCount == serverClock.bootCounter.read() &&
                elapsedRealtime() >= elapsedMillis
            ) {
                serverClock.anchor = Anchor(
                    serverMillis,
                    elapsedMillis,
                    bootCount,
                    Durations.normalize(halfRoundTripMillis),
                )
            }
        }
    }

    suspend fun saveProgress(playbackUrl: String, positionMs: Long, durationMs: Long) {
        // Not locked; the history store alone orders concurrent progress writes.
        history.markProgress(
            playbackUrl,
            Durations.normalize(positionMs),
            Durations.normalize(durationMs),
        )
    }

    fun currentNowSeconds(): Long? {
        return if (serverClock == null) {
            System.currentTimeMillis() / 1000
        } else {
            serverClock.nowMillis()?.let { it / 1000 }
        }
    }

    fun serverNowSeconds(): Long? {
        // Adding the uncertainty gives the latest plausible server time. Example: 10_000_500 ms
        // with 700 ms uncertainty gives 10_001 seconds.
        val nowMillis = serverClock.nowMillis() ?: return null
        val uncertainty = serverClock.anchor?.uncertaintyMillis ?: 0L
        return (nowMillis + uncertainty) / 1000
    }

    suspend fun resumePositionMs(playbackUrl: String): Long {
        val entry = history.get(playbackUrl) ?: return 0L
        val duration = entry.durationMs
        val position = entry.positionMs
        // Playback restarts from 0 within the last 2 s of a known duration. Example: with a
        // duration of 60_000, a position of 58_500 returns 0, while 57_000 is kept.
        return if (duration <= 0L || position < duration - 2000) position else 0L
    }

    suspend fun removeFavorite(playbackUrl: String) {
        favoritesMutex.withLock {
            favorites.delete(playbackUrl)
        }
    }

    suspend fun persistResult(j: LocalStateEntity, outcome: String) {
        DiagnosticsStore.logAttemptState("share.persist_result", j, null, "outcome" to outcome)
        // Only the pending fields are cleared. shareRejected and the membership values stay in the
        // saved row.
        localState.save(
            j.copy(
                pendingShareId = "",
                pendingShareScope = "",
                pendingShareVideo = "",
                pendingShareLink = "",
                pendingShareStarted = 0L,
                pendingShareWall = 0L,
                pendingShareLeft = 0L,
            ),
        )
        // The in-memory id is left alone when it belongs to a different attempt than the one being
        // ended.
        if (pendingAttemptId == j.pendingShareId) {
            pendingAttemptId = ""
            sessionStartMillis = 0L
        }
        val attemptId = j.pendingShareId
        val st = prefsStore.read()
        if (st?.attemptId == attemptId) {
            // clear() wipes every key in that prefs file. It runs only when the journal belongs to
            // the attempt being ended.
            prefsStore.prefs.edit().clear().apply()
        }
        DiagnosticsStore.endAttempt(attemptId, outcome)
    }

    private suspend fun finishCancelled(j: LocalStateEntity) {
        // The outcome follows the row's shareRejected flag: "rejected" when set, otherwise
        // "cancelled".
        persistResult(j, if (j.shareRejected) "rejected" else "cancelled")
    }
}

/** A started watch; deadline is the membership's end in epoch seconds when the watch rests on it. */
data class PlaybackSession(val deadline: Long?)
