package app.feed

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.AppTest
import com.dramaswipe.app.ui.player.PlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeFeedTest : AppTest() {
    @Test
    fun homeShowsTheChosenCategoryPageByPageAndOpensTheVideo() {
        val main = startApp()
        closeStartDialogs()
        listOf("City Romance", "Palace Drama", "Mystery").forEach { compose.onNodeWithText(it).assertExists() }

        // The first category's 18 videos: 16 on the first page, the rest once the grid reaches its end.
        val cityRomance = listOf("Contract Marriage", "The CEO's Secret", "Elevator Stories", "Late Train Home") +
            (5..18).map { "City Romance $it" }
        val seen = mutableSetOf<String>()
        until("every City Romance video has shown") {
            seen += texts()
            scrollDown()
            seen.containsAll(cityRomance)
        }
        // No Palace Drama video may appear in the City Romance grid.
        assertEquals(emptyList<String>(), seen.filter { it.startsWith("Palace Drama ") || it == "The Jade Seal" })

        compose.onNodeWithText("Palace Drama").performClick()
        until("the Palace Drama grid has The Jade Seal") { showsInList("The Jade Seal") }
        compose.onNodeWithText("The Jade Seal").performClick()
        val opened = shadowOf(main.get()).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, opened.component?.className)
        // The tap passes The Jade Seal's id, category and play URL, v05 in c2, to the player.
        assertEquals("v05", opened.getStringExtra(PlayerActivity.EXTRA_ID))
        assertEquals("c2", opened.getStringExtra(PlayerActivity.EXTRA_CATEGORY_ID))
        assertEquals(server.baseUrl() + "/media/v05.m3u8", opened.getStringExtra(PlayerActivity.EXTRA_PLAYURL))
    }
}
