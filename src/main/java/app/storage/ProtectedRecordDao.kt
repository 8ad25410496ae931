package app.storage

import kotlinx.coroutines.flow.Flow

/** Access to `protected_records`; ProtectedRecordDao_Impl runs each call through the generated tasks. */
interface ProtectedRecordDao {
    suspend fun save(record: ProtectedRecord)

    suspend fun deleteRecord(bucket: String, recordKey: String)

    /**
     * Only history records are changed, because the task binds bucket "history" itself.
     */
    suspend fun update(payload: ByteArray, recordKey: String)

    suspend fun deleteBucket(bucket: String)

    suspend fun trimHistory()

    /**
     * keptKeys are HMAC record keys, not plain config names.
     */
    suspend fun pruneCachedConfig(keptKeys: List<String>)

    suspend fun expireCachedConfig(olderThan: Long, keptKey: String)

    /**
     * Deletes by record key alone, in any bucket.
     */
    suspend fun deleteRecords(recordKeys: List<String>)

    suspend fun touchRecord(sortTime: Long, recordKey: String)

    suspend fun findRecord(bucket: String, recordKey: String): ProtectedRecord?

    fun observeRecord(bucket: String, recordKey: String): Flow<ProtectedRecord?>

    /**
     * Newest sort_time first. Among equal times the later-inserted row comes first.
     */
    fun observeBucket(bucket: String): Flow<List<ProtectedRecord>>

    suspend fun cachedConfigSize(): Long
}
