package app.api

import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiServiceTest {
    /**
     * One server shared by the whole run, so its recorded events and attempts include those of
     * earlier tests.
     */
    private val server = StandInServer.server
    private val api = ApiService()

    @Test
    fun catalogListsArriveThroughTheEnvelope() = runBlocking {
        val categories = api.parseCategories(api.fetchCategories())
        assertEquals(listOf("c1", "c2", "c3"), categories.map { it.id })
        // Three categories of 18 videos each, which is where the 54 below comes from.
        assertTrue(categories.all { it.count == 18 })
        assertEquals(2, api.fetchPromotions().size)
        assertFalse(api.fetchPlayerAd().promotionOnly)
        val policy = api.fetchWatchPolicy()
        assertTrue(policy.enabled)
        assertEquals(8, policy.shareMinimumSeconds)
        val templates = api.fetchShareTemplates()
        assertEquals(listOf("t1", "t2"), templates.map { it.id })
        assertTrue(templates.first().linkSlots.isNotEmpty())
    }

    @Test
    fun videoPagesFollowShuffleIdsAndCursors() = runBlocking {
        val home = api.parseHome(api.fetchVideoList("c2", null, "seed"))
        assertEquals(18, home.order.size)
        assertTrue(home.order.containsAll(listOf("v05", "v06", "v07", "v08")))
        // The order holds all 18 ids; the first page carries only its first 16.
        assertEquals(home.order.take(16), home.videos.map { it.id })
        // The same seed gives the same order on a second call.
        assertEquals(home.order, api.parseHome(api.fetchVideoList("c2", null, "seed")).order)
        // Given ids, the page comes back in the order asked, not in the shuffled order.
        val chunk = api.parseHome(api.fetchVideoList("c2", listOf("v08", "v05"), "seed"))
        assertEquals(listOf("v08", "v05"), chunk.videos.map { it.id })
        assertTrue(chunk.videos.first().playurl.startsWith(server.baseUrl() + "/media/"))

        val seen = mutableListOf<String>()
        var cursor: String? = null
        // Pages until the cursor is null. The ids go into a set, so 54 distinct ids means none of
        // the 3 × 18 videos was lost across pages.
        do {
            val page = ApiService.parseRecommendPage(recommendFetch(api, 1, 16, "dev-1", null, cursor))
            seen += page.videos.map { it.id }
            cursor = page.cursor
        } while (cursor != null)
        assertEquals(54, seen.toSet().size)
        // An empty device id still gets a page and a further cursor.
        val shorts = ApiService.parseRecommendPage(shortVideosFetch(api, 1, 16, "", null))
        assertEquals(listOf("v03", "v04", "v07", "v11", "v12"), shorts.videos.map { it.id }.take(5))
        assertTrue(shorts.cursor != null)
        val token = ApiService.parseToken(relatedVideosFetch(api, "v01", 16, "dev-1"))
        // The related token is passed where a cursor goes; every video it yields is in v01's
        // category.
        val related = ApiService.parseRecommendPage(recommendFetch(api, 1, 16, "", null, token))
        assertTrue(related.videos.all { it.categoryId == "c1" })
    }

    @Test
    fun announcementsAndReleaseAreParsed() = runBlocking {
        val announcements = api.fetchAnnouncements()
        val home = announcements.first { it.id == "a1" }
        assertEquals("home", home.scope)
        assertEquals(2, home.blocks.size)
        val release = api.fetchRelease()
        assertEquals(2, release.versionCode)
        assertEquals("com.dramaswipe.app", release.packageName)
    }

    @Test
    fun eventsAndShareFlowsAreRecorded() = runBlocking {
        api.reportEvent("view", "dev-events", "v01", "")
        // Events are shared across the run, so the check looks for a match instead of taking the
        // last event.
        assertTrue(server.events().any { it["kind"] == "view" && it["deviceId"] == "dev-events" && it["videoId"] == "v01" })
        api.updateShareFlow("flow-1", JSONObject().put("id", "flow-1").put("outcome", "accepted"))
        val flow = server.shareFlows().last()
        assertEquals("flow-1", flow["id"])
        // The stored body has no "id", though the JSON that was sent had one.
        assertNull((flow["body"] as Map<*, *>)["id"])
    }

    @Test
    fun shareAttemptIsOpenedThenReturnedOnTheServer() = runBlocking {
        api.createShareAttempt("attempt-1", "dev-share", "member")
        val attempt = server.shareAttempts().single { it["id"] == "attempt-1" }
        assertEquals("dev-share", attempt["deviceId"])
        assertEquals("open", attempt["status"])
        // Returning the attempt accepts it, counts one share and closes the attempt on the server.
        val returned = api.returnShare("attempt-1", "dev-share", 9_000L)
        assertTrue(returned.accepted)
        assertEquals(1, returned.membership.shareCount)
        assertEquals("closed", server.shareAttempts().single { it["id"] == "attempt-1" }["status"])
    }

    @Test
    fun membershipStartsFromTheLegacyValuesThenTheServerWins() = runBlocking {
        // 5 is sent but 3 comes back as the count, while the opened time sent is kept as is.
        val first = api.registerMembership("dev-member", 5, 1_700_000_000L)
        assertEquals(3, first.shareCount)
        assertEquals(1_700_000_000L, first.openedAt)
        assertTrue(first.serverTimeMillis > 0)
        // A second registration with 0 and null changes neither value: the server's values stand.
        val again = api.registerMembership("dev-member", 0, null)
        assertEquals(3, again.shareCount)
        assertEquals(1_700_000_000L, again.openedAt)
    }

    @Test
    fun failedCallsBecomeHttpExceptionsWithTheirStatus() {
        // A 404 from the server becomes an HttpException carrying that status.
        val missing = assertThrows(HttpException::class.java) { runBlocking { api.execute(server.baseUrl() + "/api/no-such-route", api.client) } }
        assertEquals(404, missing.code)
        // Nothing listens on port 1, so there is no status and the code is null.
        val unreachable = assertThrows(HttpException::class.java) { runBlocking { api.execute("https://127.0.0.1:1/api/categories", okhttp3.OkHttpClient()) } }
        assertNull(unreachable.code)
    }
}
