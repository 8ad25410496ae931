package app.feed

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import app.AppTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiscoverFeedTest : AppTest() {
    @Test
    fun discoverPagesByCursorAndRetriesAfterAnError() {
        startApp()
        closeStartDialogs()
        compose.onNodeWithText("Discover").performClick()
        listOf("全部", "City Romance", "Palace Drama", "Mystery").forEach { compose.onNodeWithText(it).assertExists() }

        // "全部" lists every video in the data's order, 16 a page: the 17th comes with the next cursor.
        val seen = mutableSetOf<String>()
        until("the second page of 全部 has shown") {
            seen += texts()
            scrollDown()
            "City Romance 9" in seen
        }
        assertTrue(seen.containsAll(listOf("Contract Marriage", "Midnight Radio", "City Romance 5", "City Romance 8")))

        // With the server stopped, the Mystery load fails and the list shows its error.
        server.stop()
        try {
            compose.onNodeWithText("Mystery").performClick()
            until("the category shows its error") { showsInList("服务器连接失败，请检查网络后重试。") }
            // The server is back before Retry is tapped, so the retry reaches it.
            server.restart()
            list().performScrollToNode(hasText("Retry"))
            compose.onNodeWithText("Retry").performClick()
            until("Mystery has loaded") { showsInList("Room 404") }
        } finally {
            // Restarted again in any case, so later tests in the run find the server up. A failure
            // here, such as a server already running, is ignored.
            runCatching { server.restart() }
        }
    }
}
