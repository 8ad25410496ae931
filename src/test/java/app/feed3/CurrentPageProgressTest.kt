package app.feed3

import android.os.Looper
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.mutableFloatStateOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CurrentPageProgressTest {
    @Test
    fun onlyTheCurrentPageTakesTheOffset() {
        // Page 2 of 5 is the current page.
        val pager = PagerState(currentPage = 2) { 5 }
        val offset = mutableFloatStateOf(0.4f)
        assertEquals(0.4f, CurrentPageProgress(2, pager, offset).invoke())
        // Any other page gets 0, whatever the offset.
        assertEquals(0f, CurrentPageProgress(1, pager, offset).invoke())
        // Compose's apply notice for the pager's state writes is posted to the main looper: run it,
        // or it is dropped with the looper and later tests' screens stop taking state changes.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
