package app.storage

import kotlinx.coroutines.flow.FlowCollector

// Decrypts the stored records of each emission and passes the parsed entries on:
// kind 0 maps favourites, kind 1 maps history, any other kind maps a single optional record.
internal class RecordFlowMapper(
    private val kind: Int,
    private val collector: FlowCollector<Any?>,
    private val store: ProtectedRecordStore
) : FlowCollector<Any?> {
    /**
     * The element types are not checked at runtime; a value of the wrong shape fails here or when
     * an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // kind is fixed for the mapper's life, so every emission takes the same branch.
        when (kind) {
            0 -> {
                // A record missing "playback_url", "format" or "favorited_at_epoch_seconds" throws
                // and fails the emission, while the other fields may be absent.
                val entries = (value as List<ProtectedRecord>).map { entity ->
                    val record = store.decryptRecord(entity)
                    // Each emission decrypts every record again. A record that throws fails the
                    // whole emission, not just its own entry.
                    FavoriteEntity(
                        record.getLong("favorited_at_epoch_seconds"),
                        record.getString("playback_url"),
                        ProtectedRecordStore.optionalString(record, "title"),
                        ProtectedRecordStore.optionalString(record, "thumbnail_url"),
                        ProtectedRecordStore.optionalString(record, "source_id"),
                        ProtectedRecordStore.optionalString(record, "category_id"),
                        record.getString("format")
                    )
                }
                // An empty bucket emits an empty list.
                collector.emit(entries)
            }
            // History records go through the shared parser, so both the update job and this mapper
            // read the same field rules.
            1 -> {
                // A record that fails to decrypt or parse fails the whole list.
                val entries = (value as List<ProtectedRecord>).map { entity ->
                    store.parseHistoryEntry(store.decryptRecord(entity))
                }
                // The list keeps the order of the rows, which is newest first from observeBucket.
                collector.emit(entries)
            }
            else -> {
                // A null record is passed on as null, with no decryption attempted.
                val entity = value as ProtectedRecord?
                collector.emit(entity?.let { store.parseLocalState(store.decryptRecord(it)) })
            }
        }
    }
}
