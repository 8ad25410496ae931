package app.announcement

import android.content.Intent
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NoticeTest : AppTest() {
    @Test
    fun theHomeNoticeShowsAtStartOpensItsLinkAndStaysClosedOnceClosed() {
        val main = startApp()
        compose.onNodeWithText("Welcome").assertExists()
        // At start only the home notice shows; the other announcement's text is absent.
        compose.onNodeWithText("Share and watch").assertDoesNotExist()
        // Tapping the notice's image opens its link as an ACTION_VIEW intent.
        compose.onNodeWithContentDescription("广告：打开链接").performClick()
        val opened = shadowOf(main.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.com/ad/a1", opened.dataString)

        closeStartDialogs()
        compose.onNodeWithText("Welcome").assertDoesNotExist()
        for (tab in listOf("Discover", "Me", "Home")) {
            compose.onNodeWithText(tab).performClick()
            // Each tab gets more than ten passes of the wait, so a notice that came back would
            // have time to show.
            var frames = 0
            until("$tab has shown for a while") { ++frames > 10 }
            compose.onNodeWithText("Welcome").assertDoesNotExist()
        }
    }
}
