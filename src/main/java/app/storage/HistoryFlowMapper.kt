package app.storage

import kotlinx.coroutines.flow.FlowCollector

// Decrypts the stored records of each emission and passes the parsed entries on:
// kind 0 maps favourites, kind 1 maps history, any other kind maps a single optional record.
internal class HistoryFlowMapper(
    private val kind: Int,
    private val collector: FlowCollector<Any?>,
    private val client: ProtectedRecordStore
) : FlowCollector<Any?> {
    /**
     * The element types are not checked at runtime; a value of the wrong shape fails here or when
     * an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A record missing "playback_url", "format" or "favorited_at_epoch_seconds" throws
                // and fails the emission, while the other fields may be absent.
                val entries = (value as List<HistoryEntity>).map { entity ->
                    val record = client.decryptRecord(entity)
                    FavoriteEntry(
                        playbackUrl = record.getString("playback_url"),
                        title = ProtectedRecordStore.optionalString(record, "title"),
                        thumbnailUrl = ProtectedRecordStore.optionalString(record, "thumbnail_url"),
                        sourceId = ProtectedRecordStore.optionalString(record, "source_id"),
                        categoryId = ProtectedRecordStore.optionalString(record, "category_id"),
                        format = record.getString("format"),
                        favoritedAt = record.getLong("favorited_at_epoch_seconds")
                    )
                }
                collector.emit(entries)
            }
            // History records go through the shared parser, so both the update job and this mapper
            // read the same field rules.
            1 -> {
                val entries = (value as List<HistoryEntity>).map { entity ->
                    client.parseHistoryEntry(client.decryptRecord(entity))
                }
                collector.emit(entries)
            }
            else -> {
                // A null record is passed on as null, with no decryption attempted.
                val entity = value as HistoryEntity?
                collector.emit(entity?.let { client.parseStoredItem(client.decryptRecord(it)) })
            }
        }
    }
}
