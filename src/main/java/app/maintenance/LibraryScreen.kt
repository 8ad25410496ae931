package app.maintenance

import android.content.Context
import coil.ImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The library tab's work outside composition. */
object LibraryScreen {
    /**
     * Bytes the image caches hold: the disk cache (read with CacheSizeReader on the IO dispatcher)
     * plus the memory cache of [dataSource].
     */
    @JvmStatic
    suspend fun refresh(dataSource: ImageLoader, context: Context): Long {
        @Suppress("UNCHECKED_CAST")
        val sizeBefore = withContext(Dispatchers.IO, CacheSizeReader(context, null) as suspend CoroutineScope.() -> Any?) as Long
        val sizeAfter = (dataSource.memoryCache?.size ?: 0).toLong()
        return sizeBefore + sizeAfter
    }

    /** Empties the image caches of [dataSource] (memory at once, disk on the IO dispatcher). */
    @JvmStatic
    suspend fun clear(dataSource: ImageLoader) {
        dataSource.memoryCache?.clear()
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.IO, CacheClearer2(dataSource, null) as suspend CoroutineScope.() -> Any?)
    }
}
