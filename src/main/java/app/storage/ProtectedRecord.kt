package app.storage

/**
 * One row of `protected_records`: the bucket, the HMAC lookup key, the sealed payload and the time
 * the bucket sorts by.
 */
class ProtectedRecord(
    @JvmField val bucket: String,
    @JvmField val recordKey: String,
    @JvmField val payload: ByteArray,
    @JvmField val sortTime: Long,
) {
    /**
     * Returns sortTime itself, under the name other callers read.
     */
    val updatedAt: Long get() = sortTime
}
