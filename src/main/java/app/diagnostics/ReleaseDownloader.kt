package app.diagnostics

import com.dramaswipe.app.data.model.AppRelease
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Downloads the release on the IO dispatcher and publishes the outcome; cancellation is rethrown
 * instead of being stored as an error.
 */

internal suspend fun Request.releaseDownloader(release: AppRelease) {
    try {
        val file = withContext(Dispatchers.IO) { download(release) }
        state.value = DownloadState(release.versionCode, progress = 100, file = file)
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        // A missing exception message falls back to the fixed user-facing text.
        state.value = DownloadState(
            versionCode = release.versionCode,
            error = error.message ?: "下载失败，请检查网络后重试"
        )
    }
}
