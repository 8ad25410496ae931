package app.diagnostics

import app.api.HttpClients
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.Request
import java.io.IOException

/**
 * What the live-config chain (SseConnector, ConfigRefreshTask, HeartbeatLoop) works on: the graph's
 * enabled switch, the revision last applied, the server's config event stream and the repository
 * whose sections a new revision fetches again.
 */
class LiveConfigSource(private val graph: AppGraph) {
    /** The revision whose config was last fetched; none until the stream has named one. */
    var revision: String = ""

    fun enabled(): Boolean = graph.enabled

    val configApi get() = graph.homeRepository

    /** The lines of `/api/config-events` (plain, text/event-stream), read with the streaming client. */
    fun source(): Flow<String> = flow {
        val request = Request.Builder().url(graph.apiService.baseUrl + "/api/config-events")
            .header("Accept", "text/event-stream").build()
        // The call blocks, which is why the flow runs on Dispatchers.IO. The response is closed
        // when the flow ends, fails or is cancelled.
        HttpClients.poll.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("config events: HTTP ${response.code}")
            // A successful response is taken to have a body.
            val body = response.body!!.source()
            // Lines are emitted one at a time until the end of the stream, and then the flow
            // completes normally.
            while (true) emit(body.readUtf8Line() ?: break)
        }
    }.flowOn(Dispatchers.IO)
}
