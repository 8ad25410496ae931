package app.diagnostics

import app.update.UpdateDownloader
import com.dramaswipe.app.data.model.AppRelease
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Downloads the release on the IO dispatcher and publishes the outcome; cancellation is rethrown
 * instead of being stored as an error.
 */

internal suspend fun UpdateDownloader.releaseDownloader(release: AppRelease) {
    try {
        val file = withContext(Dispatchers.IO) { download(release) }
        stateFlow.value = DownloadState(release.versionCode, 100, false, file, null)
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        // A missing exception message falls back to the fixed user-facing text.
        stateFlow.value = DownloadState(
            release.versionCode, 0, false, null,
            error.message ?: "下载失败，请检查网络后重试"
        )
    }
}

/** The coroutine body InstallAction launches on the tracker's scope. */
class ReleaseDownloader(
    private val request: UpdateDownloader,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val release: AppRelease,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = request.releaseDownloader(release)
}
