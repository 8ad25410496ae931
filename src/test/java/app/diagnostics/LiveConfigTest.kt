package app.diagnostics

import app.AppTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app as the start command starts it: its heartbeat, and its config kept live by the event stream. */
@RunWith(RobolectricTestRunner::class)
class LiveConfigTest : AppTest() {
    /**
     * Each config refresh shows as a request for the announcements.
     */
    private fun sectionFetches() = server.requests("GET /api/announcements")

    private fun heartbeats() = server.events().count { it["kind"] == "heartbeat" }

    @Test
    fun heartbeatAndLiveConfig() {
        // Taken before start, because the server is shared by the run and earlier tests' counts
        // remain.
        val (beatsBefore, fetchesBefore) = heartbeats() to sectionFetches()
        startApp()
        // Startup fetches the sections once; the stream's first revision fetches them again.
        until("a heartbeat is sent and the stream's revision fetched") {
            heartbeats() > beatsBefore && sectionFetches() >= fetchesBefore + 2
        }
        val fetched = sectionFetches()
        server.publishConfigRevision("live-config-2")
        until("the new revision's config is fetched") { sectionFetches() > fetched }

        val refetched = sectionFetches()
        val connections = server.requests("GET /api/config-events")
        // Ending the streams must make the app fetch the config again and reconnect.
        server.endEventStreams()
        until("a forced refresh is fetched and the stream is back") {
            sectionFetches() > refetched && server.requests("GET /api/config-events") > connections
        }
    }
}
