/*
 * Runs the store's legacy-record migration to completion before the source flow is even created,
 * then emits everything from it.
 */
package app.storage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class CollectorStartJob<T>(
    private val repository: ProtectedRecordStore,
    private val sourceProvider: () -> Flow<T>
) {
    suspend fun invoke(collector: FlowCollector<T>) {
        repository.migrateLegacyRecords()
        collector.emitAll(sourceProvider())
    }
}
