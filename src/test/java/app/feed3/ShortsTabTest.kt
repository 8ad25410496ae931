package app.feed3

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.media3.common.Player
import app.AppTest
import com.dramaswipe.app.ui.player.PlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The Shorts tab: its pages of the data's short videos, played, swiped on into the next pass, muted, and locked once watching is no longer open. */
@RunWith(RobolectricTestRunner::class)
class ShortsTabTest : AppTest() {
    /**
     * The 20 shorts in the data's order. Page n shows shorts[n % 20], so the list starts over on
     * the next pass.
     */
    private val shorts = listOf(
        "Elevator Stories", "Late Train Home", "General's Return", "Fog Harbour", "Midnight Radio", "City Romance 5",
        "City Romance 8", "City Romance 11", "City Romance 14", "City Romance 17", "Palace Drama 5", "Palace Drama 8",
        "Palace Drama 11", "Palace Drama 14", "Palace Drama 17", "Mystery 5", "Mystery 8", "Mystery 11", "Mystery 14", "Mystery 17",
    )

    @Test
    fun shortsPlaySwipeMuteAndALockedPageOpensThePlayer() {
        // The data's watch policy opens shorts to members and to devices that have shared. A member
        // updating from the old plain version (database version 2): the server takes over the day
        // pass opened 24 h - 10 min ago, so watching is open for ten more minutes of the app's clock.
        val file = RuntimeEnvironment.getApplication().getDatabasePath("dramaswipe-business.db")
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("CREATE TABLE favorites (playback_url TEXT NOT NULL PRIMARY KEY, title TEXT, thumbnail_url TEXT, favorited_at_epoch_seconds INTEGER NOT NULL)")
            old.execSQL("CREATE TABLE history (playback_url TEXT NOT NULL PRIMARY KEY, title TEXT, thumbnail_url TEXT, last_played_at_epoch_seconds INTEGER NOT NULL)")
            old.execSQL("CREATE TABLE local_state (singleton_id INTEGER NOT NULL PRIMARY KEY, device_id TEXT NOT NULL, watch_video_count INTEGER NOT NULL, last_free_try_at_epoch_seconds INTEGER, home_share_at_epoch_seconds INTEGER, recommendation_share_at_epoch_seconds INTEGER, library_share_at_epoch_seconds INTEGER, member_share_count INTEGER NOT NULL, member_opened_at_epoch_seconds INTEGER, short_cycle_started_at_epoch_seconds INTEGER, short_used_count INTEGER NOT NULL, short_unlock_at_epoch_seconds INTEGER)")
            // Only the member opened time is set, in seconds: now − 86400 + 600.
            old.execSQL("INSERT INTO local_state VALUES (1, '', 0, NULL, NULL, NULL, NULL, 0, ?, NULL, 0, NULL)", arrayOf(System.currentTimeMillis() / 1000 - 86400 + 600))
            old.version = 2
        }
        val main = startApp()
        closeStartDialogs()
        compose.onNodeWithText("Shorts").performClick()
        // Waits for both the title and the player being ready, since the title can show before
        // playback can.
        until("the first short plays") { compose.onNodeWithText(shorts[0]).isDisplayed() && playerOf(main.get())?.playbackState == Player.STATE_READY }

        // The sound switch (the upper side button) mutes the page's player and turns it up again.
        val (sound, _) = buttons()
        compose.onNode(node(sound)).performClick()
        until("muted") { playerOf(main.get())!!.volume == 0f }
        compose.onNode(node(sound)).performClick()
        until("sound on") { playerOf(main.get())!!.volume == 1f }

        // Each swipe shows the next short; near the end of the first data page (16) the next one loads
        // (a user who swipes before it has arrived stays on the last page).
        for (page in 1..16) swipeTo(page)

        // Ten minutes on the day pass is over: the next page is locked, its open button opens the full player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))
        compose.onNode(hasScrollToIndexAction()).performTouchInput { swipeUp() }
        // A third button means the lock has been added to the page.
        until("the next page is locked") { compose.onNodeWithText(shorts[17]).isDisplayed() && buttons().size == 3 }
        // Index 2 is open: the middle lock sorts first by its left edge, then the side's sound
        // switch above open.
        compose.onNode(node(buttons()[2])).performClick()
        val opened = shadowOf(main.get()).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, opened.component!!.className)
        assertEquals("short", opened.getStringExtra(PlayerActivity.EXTRA_SOURCE))

        // The list goes on pass after pass: past the 20th short the pager moves on to the next pass.
        for (page in 18..20) swipeTo(page)
    }

    /** Swipes on to [page] once the pager holds it, and sees its short (the list's again on the next pass). */
    private fun swipeTo(page: Int) {
        // Swiping before the pager holds the page would leave it on its last page.
        until("the pager holds page $page") { pages() > page }
        compose.onNode(hasScrollToIndexAction()).performTouchInput { swipeUp() }
        val short = shorts[page % shorts.size]
        until("page $page shows $short") { compose.onNodeWithText(short).isDisplayed() }
    }

    /** How many pages the pager holds. */
    private fun pages() = compose.onNode(hasScrollToIndexAction()).fetchSemanticsNode().config[SemanticsProperties.CollectionInfo].rowCount

    /** The shown page's buttons: the lock (when locked) in the middle, then the sound switch and open on the side. */
    private fun buttons(): List<SemanticsNode> {
        val pager = compose.onNode(hasScrollToIndexAction()).fetchSemanticsNode().boundsInRoot
        return compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).fetchSemanticsNodes()
            .filter { !it.boundsInRoot.isEmpty && it.boundsInRoot.top >= pager.top && it.boundsInRoot.bottom <= pager.bottom }
            .sortedWith(compareBy({ it.boundsInRoot.left }, { it.boundsInRoot.top }))
    }

    /**
     * Matches by semantics id taken once, so the same node is found after its state or text
     * changes.
     */
    private fun node(target: SemanticsNode) = SemanticsMatcher("node ${target.id}") { it.id == target.id }
}
