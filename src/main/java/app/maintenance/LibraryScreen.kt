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
     * plus the memory cache of [imageLoader].
     */
    @JvmStatic
    suspend fun imageCacheSize(imageLoader: ImageLoader, context: Context): Long {
        // CacheSizeReader's result is cast to Long, so it must return a Long. The disk read runs
        // on IO to keep it off the caller's thread.
        @Suppress("UNCHECKED_CAST")
        val diskBytes = withContext(Dispatchers.IO, CacheSizeReader(context, null) as suspend CoroutineScope.() -> Any?) as Long
        // No memory cache counts as 0 bytes.
        val memoryBytes = (imageLoader.memoryCache?.size ?: 0).toLong()
        return diskBytes + memoryBytes
    }

    /** Empties the image caches of [imageLoader] (memory at once, disk on the IO dispatcher). */
    @JvmStatic
    suspend fun clear(imageLoader: ImageLoader) {
        // Memory is emptied on the caller's thread before the disk work starts. With no memory
        // cache this step does nothing.
        imageLoader.memoryCache?.clear()
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.IO, ImageDiskCacheClearer(imageLoader, null) as suspend CoroutineScope.() -> Any?)
    }
}
