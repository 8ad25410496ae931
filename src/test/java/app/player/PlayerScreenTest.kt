package app.player

import android.content.pm.ActivityInfo
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.media3.common.Player
import app.AppTest
import com.dramaswipe.app.ui.player.PlayerActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The full player as a new user meets it: opened from Home, after its splash ad, and opened again later. */
@RunWith(RobolectricTestRunner::class)
class PlayerScreenTest : AppTest() {
    /**
     * Checks for matching nodes instead of asserting one, so it can be polled for both presence
     * and absence.
     */
    private fun has(description: String) = compose.onAllNodes(hasContentDescription(description)).fetchSemanticsNodes().isNotEmpty()

    /**
     * The test turns the watch policy off; this restores it for later tests on the same server.
     */
    @After
    fun policyBack() = server.setWatchPolicy("enabled", true)

    @Test
    fun aVideoFromHomePlaysAfterItsAdTakesTheControlsAndResumesWhereItWasLeft() {
        server.setWatchPolicy("enabled", false)
        val main = startApp().get()
        closeStartDialogs()
        until("the grid has Contract Marriage") { showsInList("Contract Marriage") }
        compose.onNodeWithText("Contract Marriage").performClick()
        val intent = shadowOf(main).nextStartedActivity
        val screen = launch(PlayerActivity::class.java, intent)
        val player = playerOf(screen.get())!!
        // The splash ad counts down from 5 s before the video plays.
        compose.onNodeWithText("5 s").assertExists()
        watch("the ad counts down") { compose.onAllNodes(hasText("2 s")).fetchSemanticsNodes().isNotEmpty() }
        watch("the video plays by itself") { player.playbackState == Player.STATE_READY && player.isPlaying }

        // The controls hide by themselves during play; a position past 4 s shows play has run that
        // long.
        watch("the controls hide as it plays") { player.currentPosition > 4_000 && !has("Forward 15 s") }
        // Tapped on the root that holds "Intro". A 16:9 video at full width is width × 9/16 tall,
        // so width × 9/32 is its middle row.
        compose.onAllNodes(isRoot()).filterToOne(hasAnyDescendant(hasText("Intro"))).performTouchInput { click(Offset(centerX, width * 9f / 32)) }
        watch("a tap shows the controls") { has("Forward 15 s") }
        val before = player.currentPosition
        compose.onNodeWithContentDescription("Forward 15 s").performClick()
        // At least 15 s on from the reading taken before the tap.
        watch("it skips 15 s") { player.currentPosition >= before + 15_000 }
        compose.onNodeWithText("1.0x").performClick()
        compose.onNodeWithText("1.5x").performClick()
        watch("it plays faster") { player.playbackParameters.speed == 1.5f }
        compose.onNodeWithContentDescription("Lock controls").performClick()
        watch("locking hides the controls") { !has("Forward 15 s") }
        compose.onNodeWithContentDescription("解锁播放控件").performClick()
        watch("unlocking shows them") { has("Forward 15 s") }
        compose.onNodeWithContentDescription("Add to favorites").performClick()
        watch("it is a favourite") { has("Remove from favorites") }
        compose.onNodeWithContentDescription("Full screen").performClick()
        // Full screen asks for a landscape orientation that follows the sensor.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, screen.get().requestedOrientation)

        val history = screen.get().graph.database.cacheEntryDao()
        val url = intent.getStringExtra(PlayerActivity.EXTRA_PLAYURL)!!
        // The position is stored while the screen is still open; at least 15 s covers the skip.
        watch("the position is stored") { (runBlocking { history.get(url) }?.positionMs ?: 0) >= 15_000 }
        screen.pause().stop().destroy()
        // Destroying the screen leaves its player idle.
        assertEquals(Player.STATE_IDLE, player.playbackState)
        val stored = runBlocking { history.get(url) }!!
        // The stored position lies short of the end, and the clip runs about 60 s, allowing 1 s
        // either way.
        assertTrue("${stored.positionMs} of ${stored.durationMs}", stored.positionMs < stored.durationMs && stored.durationMs in 59_000..61_000)

        val again = launch(PlayerActivity::class.java, intent)
        val resumed = playerOf(again.get())!!
        watch("it is ready again") { resumed.playbackState == Player.STATE_READY }
        // Reopening resumes at the stored position, at most 1 s past it.
        assertTrue("${resumed.currentPosition} after ${stored.positionMs}", resumed.currentPosition in stored.positionMs..stored.positionMs + 1_000)
        watch("it is still a favourite") { has("Remove from favorites") }
    }
}
