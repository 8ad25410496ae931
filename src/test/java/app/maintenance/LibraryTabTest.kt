package app.maintenance

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.AppTest
import com.dramaswipe.app.ui.MainActivity
import com.dramaswipe.app.ui.library.LibraryActivity
import com.dramaswipe.app.ui.player.PlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** The Me tab: what the player saved (favourites, history), the image cache, the update check. */
@RunWith(RobolectricTestRunner::class)
class LibraryTabTest : AppTest() {
    /**
     * The test turns the watch policy off; turning it back on keeps later tests on the same server
     * from inheriting that.
     */
    @After
    fun policyBack() = server.setWatchPolicy("enabled", true)

    /** Opens [title] from Home, lets it play (favouring it when asked), then leaves the player. */
    private fun watchFromHome(main: ActivityController<MainActivity>, title: String, favourite: Boolean) {
        until("the grid has $title") { showsInList(title) }
        compose.onNodeWithText(title).performClick()
        val player = launch(PlayerActivity::class.java, shadowOf(main.get()).nextStartedActivity)
        // Leaves only after real playback past 2 s, so each visit is an actual watch and not just
        // an open.
        watch("$title has played 2 s") { playerOf(player.get())?.let { it.isPlaying && it.currentPosition > 2_000 } == true }
        if (favourite) {
            compose.onNodeWithContentDescription("Add to favorites").performClick()
            // Waits for the button to flip, so the player is not torn down before the tap has
            // taken effect.
            watch("$title is a favourite") { compose.onAllNodesWithContentDescription("Remove from favorites").fetchSemanticsNodes().isNotEmpty() }
        }
        player.pause().stop().destroy()
    }

    /** The rows of the list in view, top to bottom, as the texts each shows. */
    private fun rows() = list().fetchSemanticsNode().children.map { row -> row.config[SemanticsProperties.Text].map { it.text } }

    @Test
    fun thePlayersFavouritesAndHistoryShowTheCacheClearsAndAFailedCheckSaysSo() {
        server.setWatchPolicy("enabled", false)
        val main = startApp()
        closeStartDialogs()
        watchFromHome(main, "Contract Marriage", favourite = true)
        watchFromHome(main, "The CEO's Secret", favourite = false)

        compose.onNodeWithText("Me").performClick()
        // Both titles were watched but only the first was favourited, hence 1 and 2.
        until("the counts show") { rows().take(2) == listOf(listOf("Favorites", "1"), listOf("History", "2")) }

        compose.onNodeWithText("Favorites").performClick()
        val favorites = launch(LibraryActivity::class.java, shadowOf(main.get()).nextStartedActivity)
        until("the favourite is listed") { texts().contains("Contract Marriage") }
        // Watched but never favourited, so it must stay off this list.
        assertEquals(false, texts().contains("The CEO's Secret"))
        favorites.pause().stop().destroy()
        compose.onNodeWithText("History").performClick()
        val history = launch(LibraryActivity::class.java, shadowOf(main.get()).nextStartedActivity)
        until("the history is listed") { texts().containsAll(listOf("Contract Marriage", "The CEO's Secret")) }
        val texts = texts()
        // The CEO's Secret was watched second, so newest-first puts it above.
        assertTrue("newest first: $texts", texts.indexOf("The CEO's Secret") < texts.indexOf("Contract Marriage"))
        history.pause().stop().destroy()

        compose.onNodeWithText("Clear image cache").performClick()
        until("the cache is empty") { listOf("Clear image cache", "0 B") in rows() }
        // With the server down the update check has to fail; the restart sits in finally so a
        // failed wait does not leave it down for later tests.
        server.stop()
        try {
            compose.onNodeWithText("Update available: 1.1.0").performClick()
            until("the check has failed") { ShadowToast.getTextOfLatestToast() == "Couldn't check for updates. Please try again later." }
        } finally {
            server.restart()
        }
    }
}
