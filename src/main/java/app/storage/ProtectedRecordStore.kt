/*
 * Keeps app records (history, favorites, cached config, local state) as encrypted payloads in one
 * table. Each row is found by its bucket plus an HMAC of the plain key, so the plain key is not
 * stored. putBytes hashes the key and encrypts under keyFor(bucket, hash); reads hash the same
 * way, find the row and decrypt under the row's stored bucket and hash. The suspend read and
 * delete methods wrap their work in queryRecords, which switches to IO and runs
 * migrateLegacyRecords first. A monitor-guarded migrated flag limits that setup to one successful
 * pass.
 */
package app.storage

import app.diagnostics.SecureStore
import app.diagnostics.SecureStoreException
import com.dramaswipe.app.data.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import org.json.JSONException
import org.json.JSONObject

internal class ProtectedRecordStore(
    internal val database: AppDatabase,
    internal val protection: SecureStore
) {
    internal val dao: ProtectedRecordDao by lazy { database.historyDao() }
    val writeLock = RecordLock(this)
    val readLock = RecordLock(this)
    val configLock = RecordLock(this)
    val historyLock = RecordLock(this)
    /**
     * Set only at the end of migrateLegacyRecords, so a throw anywhere in that method leaves it
     * false and the next queryRecords repeats the whole setup.
     */
    private var migrated = false

    /**
     * A JSONException from the block is rethrown as an IllegalStateException with a user-facing
     * message; other exceptions pass through unchanged. putBytes and readRecord do not call
     * migrateLegacyRecords themselves, and in this class readRecord runs only inside queryRecords
     * blocks.
     */
    suspend fun <T> queryRecords(block: suspend () -> T): T = withContext(Dispatchers.IO) {
        try {
            migrateLegacyRecords()
            block()
        } catch (e: JSONException) {
            throw IllegalStateException("本地记录无法解析，请保留应用数据并重试")
        }
    }

    /**
     * Emits null first and then one query result per collection; it does not re-query when rows
     * change. If the block returns null, distinctUntilChanged drops the second null, so the
     * collector sees a single null.
     */
    fun <T> observeAsFlow(block: () -> T): Flow<T?> = flow<T?> {
        emit(queryRecords { block() })
    }.onStart { emit(null) }.distinctUntilChanged().flowOn(Dispatchers.IO)

    suspend fun clearCachedConfig(): Unit = queryRecords { dao.deleteBucket("cached_config") }

    suspend fun cachedConfigSize(): Long = queryRecords { dao.cachedConfigSize() }

    /**
     * Deletes only these four config rows by recomputing their HMAC lookups, whereas
     * clearCachedConfig removes the whole bucket.
     */
    suspend fun clearConfigEntries(): Unit = queryRecords {
        dao.deleteRecords(
            listOf("categories", "watch-policy", "promotions", "player-ad").map { protection.computeHmac("cached_config", it) }
        )
    }

    suspend fun clearHistory(): Unit = queryRecords { dao.deleteBucket("history") }

    /**
     * Local state is a single row stored under the plain key "1".
     */
    suspend fun loadLocalState(): LocalStateEntity? = queryRecords {
        readRecord("local_state", "1")?.let { parseLocalState(it) }
    }

    suspend fun loadCachedConfig(key: String): CachedBodyEntity? = queryRecords {
        // The decrypt key is rebuilt from the row's own bucket and stored hash, which matches the
        // keyFor(bucket, lookupHash) used by putBytes.
        dao.findRecord("cached_config", protection.computeHmac("cached_config", key))?.let { record ->
            CachedBodyEntity(
                key,
                protection.decrypt(keyFor(record.bucket, record.recordKey), record.payload).toString(Charsets.UTF_8),
                record.updatedAt
            )
        }
    }

    suspend fun removeFavorite(playbackUrl: String): Unit = queryRecords {
        dao.deleteRecord("favorites", protection.computeHmac("favorites", playbackUrl))
    }

    suspend fun isFavorite(playbackUrl: String): Boolean = queryRecords {
        dao.findRecord("favorites", protection.computeHmac("favorites", playbackUrl)) != null
    }

    suspend fun removeHistory(playbackUrl: String): Unit = queryRecords {
        dao.deleteRecord("history", protection.computeHmac("history", playbackUrl))
    }

    suspend fun loadHistory(playbackUrl: String): HistoryEntity? = queryRecords {
        readRecord("history", playbackUrl)?.let { parseHistoryEntry(it) }
    }

    /**
     * Changes only the timestamp of the categories row and leaves its encrypted payload as it is.
     */
    suspend fun touchCategories(updatedAt: Long): Unit = queryRecords {
        dao.touchRecord(updatedAt, protection.computeHmac("cached_config", "categories"))
    }

    /**
     * Returns null when no row matches; decrypt and parse failures propagate from decryptRecord.
     */
    suspend fun readRecord(bucket: String, key: String): JSONObject? {
        return dao.findRecord(bucket, protection.computeHmac(bucket, key))?.let { decryptRecord(it) }
    }

    internal fun migrateLegacyRecords() {
        synchronized(this) {
            if (migrated) return
            val db = database.openHelper.writableDatabase
            // Probes a single non-marker row, if one exists, to test the key material against real
            // data.
            val legacy = db.query(
                "SELECT bucket, record_key, payload FROM protected_records WHERE bucket != 'migration' LIMIT 1"
            ).use { cursor ->
                if (cursor.moveToFirst()) Triple(cursor.getString(0), cursor.getString(1), cursor.getBlob(2)) else null
            }
            // Receives true only when the store holds no such record.
            protection.loadKeyMaterial(legacy == null)
            // An existing record must still decrypt with the loaded key material.
            if (legacy != null) protection.decrypt(keyFor(legacy.first, legacy.second), legacy.third)
            // A row in the 'migration' bucket marks cleanup as pending. VACUUM rewrites the file,
            // and the TRUNCATE checkpoint's first column (the busy flag) must be 0 before the
            // marker is deleted. Otherwise check throws, the marker stays and the next call
            // retries.
            val cleanupPending = db.query("SELECT 1 FROM protected_records WHERE bucket = 'migration'").use { it.moveToFirst() }
            if (cleanupPending) {
                db.execSQL("VACUUM")
                db.query("PRAGMA wal_checkpoint(TRUNCATE)").use { cursor ->
                    check(cursor.moveToFirst() && cursor.getInt(0) == 0) { "本地数据清理尚未完成，请重试" }
                }
                db.execSQL("DELETE FROM protected_records WHERE bucket = 'migration'")
            }
            migrated = true
        }
    }

    /**
     * SecureStoreException is rethrown as is, so crypto failures stay distinct from malformed
     * JSON, which becomes IllegalStateException.
     */
    internal fun decryptRecord(record: ProtectedRecord): JSONObject = try {
        JSONObject(protection.decrypt(keyFor(record.bucket, record.recordKey), record.payload).toString(Charsets.UTF_8))
    } catch (e: SecureStoreException) {
        throw e
    } catch (e: Exception) {
        throw IllegalStateException("本地记录无法解析，请保留应用数据并重试")
    }

    suspend fun putJson(bucket: String, lookupKey: String, value: JSONObject, sortTime: Long) {
        putBytes(bucket, lookupKey, value.toString().toByteArray(Charsets.UTF_8), sortTime)
    }

    /**
     * The encryption key name uses the HMAC, not the plain lookupKey, so a reader holding only the
     * stored row can rebuild it.
     */
    suspend fun putBytes(bucket: String, lookupKey: String, bytes: ByteArray, sortTime: Long) {
        val lookupHash = protection.computeHmac(bucket, lookupKey)
        dao.save(ProtectedRecord(
            bucket,
            lookupHash,
            protection.encrypt(keyFor(bucket, lookupHash), bytes),
            sortTime
        ))
    }

    /**
     * isNull is true both for a missing field and for JSONObject.NULL, so either case yields null.
     */
    private fun optionalLong(value: JSONObject, name: String): Long? = if (value.isNull(name)) null else value.getLong(name)

    /**
     * A required field that is missing makes get* throw JSONException; inside queryRecords that
     * surfaces as the IllegalStateException.
     */
    internal fun parseHistoryEntry(value: JSONObject): HistoryEntity = HistoryEntity(
        value.getString("playback_url"),
        optionalString(value, "title"),
        optionalString(value, "thumbnail_url"),
        value.getLong("last_played_at_epoch_seconds"),
        value.getString("source_id"),
        value.getString("category_id"),
        value.getLong("position_ms"),
        value.getLong("duration_ms"),
        value.getString("format")
    )

    /**
     * Field order must match the LocalStateEntity constructor. share_rejected is stored as an int,
     * and any nonzero value maps to true.
     */
    internal fun parseLocalState(value: JSONObject): LocalStateEntity = LocalStateEntity(
        value.getInt("singleton_id"),
        value.getString("device_id"),
        value.getLong("watch_video_count"),
        value.getInt("trial_used_count"),
        value.getInt("watch_share_count"),
        value.getString("pending_share_id"),
        value.getString("pending_share_scope"),
        value.getString("pending_share_video"),
        value.getString("pending_share_link"),
        value.getLong("pending_share_started"),
        value.getLong("pending_share_wall"),
        value.getLong("pending_share_left"),
        optionalLong(value, "trial_started_at"),
        optionalLong(value, "home_share_at"),
        optionalLong(value, "recommend_share_at"),
        optionalLong(value, "library_share_at"),
        optionalLong(value, "short_unlock_at"),
        optionalLong(value, "short_cycle_started_at"),
        value.getInt("short_used_count"),
        value.getInt("short_share_count"),
        value.getInt("member_share_count"),
        optionalLong(value, "member_opened_at"),
        optionalLong(value, "member_expires_at"),
        value.getLong("member_server_time"),
        value.getLong("member_server_elapsed"),
        value.getInt("member_server_boot"),
        value.getLong("member_server_uncertainty"),
        value.getInt("share_rejected") != 0
    )

    companion object {
        // For example, keyFor("history", "ab12") gives "record:history:ab12".
        fun keyFor(bucket: String, lookupHash: String): String = "record:${bucket}:$lookupHash"

        fun optionalString(value: JSONObject, name: String): String? = if (value.isNull(name)) null else value.getString(name)
    }
}

/**
 * Kotlin null becomes JSONObject.NULL so the key is written, which the optional readers treat as
 * null.
 */
internal fun JSONObject.putNullable(name: String, nullable: Any?): JSONObject = put(name, nullable ?: JSONObject.NULL)
