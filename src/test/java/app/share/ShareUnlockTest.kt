package app.share

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.media3.common.Player
import app.AppTest
import com.dramaswipe.app.ui.player.PlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** A new device meets the lock on Contract Marriage and shares to unlock it: backing out of the chooser leaves it free to choose again, too short a trip away is refused, a long enough one unlocks. */
@RunWith(RobolectricTestRunner::class)
class ShareUnlockTest : AppTest() {
    private fun locked() = compose.onAllNodes(hasContentDescription("Share to unlock")).fetchSemanticsNodes().isNotEmpty()

    /** The lock, the offer's share to watch, and the chooser the app starts over the player: its share intent. */
    private fun share(screen: ActivityController<PlayerActivity>): Intent {
        compose.onNodeWithContentDescription("Share to unlock").performClick()
        compose.onNodeWithText("Share to watch").performClick()
        // The chooser is started through the activity; this waits until it is queued, then takes
        // it.
        watch("the chooser opens") { shadowOf(screen.get()).peekNextStartedActivity() != null }
        val chooser = shadowOf(screen.get()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share intent travels inside the chooser as its EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
    }

    /** The app behind the chooser and the app shared to, then back [away] later. */
    private fun awayAndBack(screen: ActivityController<PlayerActivity>, away: Duration) {
        // Pausing and stopping stands for the chooser and the shared-to app in front; the looper
        // clock then moves by [away] before the return.
        screen.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(away)
        screen.restart().resume()
    }

    private fun outcomes(attempt: Any?) = server.shareFlows().filter { it["id"] == attempt }.map { (it["body"] as Map<*, *>)["outcome"] }

    /** The reasons the [attempt]'s last uploaded report gives for ending its handoff. */
    private fun handoffEnds(attempt: Any?) = ((server.shareFlows().lastOrNull { it["id"] == attempt }?.get("body") as Map<*, *>?)?.get("events") as List<*>?).orEmpty()
        .map { it as Map<*, *> }.filter { it["event"] == "wechat.handoff_end" }.map { (it["details"] as Map<*, *>)["reason"] }

    @Test
    fun theLockSharesAndABackAfterLongEnoughUnlocks() {
        // A device counts its boots, which tells the app its elapsed clock readings are from this boot.
        Settings.Global.putInt(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.BOOT_COUNT, 1)
        // Attempts present before the test are set aside, so only this test's are counted.
        val known = server.shareAttempts().map { it["id"] }
        val main = startApp()
        closeStartDialogs()
        until("the grid has Contract Marriage") { showsInList("Contract Marriage") }
        compose.onNodeWithText("Contract Marriage").performClick()
        val intent = shadowOf(main.get()).nextStartedActivity
        // Main pauses before the player starts and stops after it, in the order a real switch of
        // activities takes.
        main.pause()
        val screen = launch(PlayerActivity::class.java, intent)
        main.stop()
        watch("the video is locked") { locked() }

        val send = share(screen)
        assertEquals(Intent.ACTION_SEND, send.action)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        // The text is fixed up to the r= parameter; what follows varies per attempt.
        assertTrue(text, text.startsWith("I'm hooked on this drama, come and watch:\nhttps://example.com/s?v=v01&r="))
        // The first share makes exactly one new attempt, scoped to the video.
        val backedOut = server.shareAttempts().single { it["id"] !in known }
        assertEquals("video", backedOut["scope"])

        // Backed out of the chooser (the app only pauses): choosing again opens a chooser with a new attempt.
        screen.pause().resume()
        share(screen)
        // A new attempt, distinct from the backed-out one.
        val first = server.shareAttempts().single { it["id"] !in known && it["id"] != backedOut["id"] }

        // Back after 3 s (the policy asks for 8): refused, the lock stays.
        awayAndBack(screen, Duration.ofSeconds(3))
        // 3 s falls short of the 8 the policy asks for.
        watch("the return is refused") { outcomes(first["id"]).contains("rejected") }
        assertTrue(locked())
        // The handoffs end when the app comes back or goes to the background, not when it pauses.
        watch("the handoffs' ends are reported") { handoffEnds(backedOut["id"]) == listOf("activity_resumed") && handoffEnds(first["id"]) == listOf("app_stopped") }

        // Shared again and back after 10 s: the lock lifts by itself and the video plays.
        share(screen)
        // 10 s passes the 8 the policy asks for.
        awayAndBack(screen, Duration.ofSeconds(10))
        val player = playerOf(screen.get())!!
        watch("the lock lifts and the video plays") { !locked() && player.playbackState == Player.STATE_READY && player.isPlaying }
        // The two attempts that did not unlock stay open; only the one that did is closed.
        assertEquals(listOf("open", "open", "closed"), server.shareAttempts().filter { it["id"] !in known }.map { it["status"] })
    }
}
