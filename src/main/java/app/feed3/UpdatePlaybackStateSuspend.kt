/*
 * Fetches the playback session for index and applies it only while currentIdFlow still holds
 * videoId, so a late answer for a video already left changes nothing.
 */
package app.feed3

import androidx.compose.runtime.MutableState
import app.catalog.PlaybackSession
import app.diagnostics.VideoPlayerHolder
import java.util.concurrent.CancellationException

// 加载播放会话；取不到会话或出错时暂停当前播放，出错时提示重试。
suspend fun updatePlaybackStateSuspend(
    index: Int,
    videoId: String,
    fetcher: MutableState<suspend (Int) -> PlaybackSession?>,
    currentIdFlow: MutableState<String?>,
    resultFlow: MutableState<Any?>,
    loadingFlow: MutableState<Boolean>,
    playingIdFlow: MutableState<Any?>,
    completedFlow: MutableState<Boolean>,
    canSaveFlow: MutableState<Boolean>,
    isDoneFlow: MutableState<Boolean>,
    saveJobFlow: MutableState<VideoPlayerHolder?>,
    errorFlow: MutableState<String?>
) {
    try {
        val result = fetcher.value(index)
        if (result != null && currentIdFlow.value == videoId) {
            resultFlow.value = result.deadline
            loadingFlow.value = true
        }
        // A missing session forgets the current video and pauses the held player, if any.
        if (result == null && currentIdFlow.value == videoId) {
            currentIdFlow.value = null
            playingIdFlow.value = null
            completedFlow.value = false
            canSaveFlow.value = true
            isDoneFlow.value = false
            saveJobFlow.value?.player?.pause()
        }
    } catch (throwable: CancellationException) {
        // Rethrown so cancelling the caller is not reported as an error.
        throw throwable
    } catch (throwable: Exception) {
        // Other failures keep currentIdFlow and the flags, unlike the missing-session case, and
        // show a retry message.
        if (currentIdFlow.value == videoId) {
            playingIdFlow.value = null
            saveJobFlow.value?.player?.pause()
            errorFlow.value = "暂时无法保存播放进度，点击重试"
        }
    }
}
