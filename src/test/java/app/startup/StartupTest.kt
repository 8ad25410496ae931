package app.startup

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import app.AppTest
import com.dramaswipe.app.DramaSwipeApp
import com.dramaswipe.app.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The app started as the README's start command starts it: MainActivity over the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class StartupTest : AppTest() {
    private fun start(): Pair<ActivityController<MainActivity>, StartupViewModel> {
        val controller = launchApp()
        // The activity's provider returns the same view model its screen uses.
        return controller to ViewModelProvider(controller.get())[StartupViewModel::class.java]
    }

    /** Runs the main looper's clock on while the network answers, until startup leaves Loading. */
    private fun settle(viewModel: StartupViewModel): StartupState {
        val looper = shadowOf(Looper.getMainLooper())
        // Up to 300 rounds of 100 ms looper time plus a 50 ms real sleep: 30 s of looper clock and
        // about 15 s of wall time, giving network threads real time to answer.
        repeat(300) {
            val startup = viewModel.state.value.startup
            if (startup !is LoadingState) return startup
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        // A state still Loading after the last round is returned as it is, so the assertion
        // reports it.
        return viewModel.state.value.startup
    }

    @Test
    fun startReachesReadyWithTheCatalogLoaded() {
        val (controller, viewModel) = start()
        assertSame(StartupState.Ready, settle(viewModel))
        val graph = (controller.get().application as DramaSwipeApp).appGraph()
        // The activity's graph is the application's own instance.
        assertSame(graph, controller.get().graph)
        assertEquals(listOf("c1", "c2", "c3"), graph.adRepository.categories.value.map { it.id })
    }

    @Test
    fun withoutTheServerStartupFailsAndRetryLoadsAgainOnceItIsBack() {
        // Stopped before launch so the first load fails.
        server.stop()
        try {
            val (_, viewModel) = start()
            assertTrue(settle(viewModel) is FailedState)
            compose.onNodeWithText("Retry").assertExists()
            server.restart()
            compose.onNodeWithText("Retry").performClick()
            assertSame(StartupState.Ready, settle(viewModel))
        } finally {
            // An error from a second restart is swallowed so it cannot hide the test's own
            // outcome.
            runCatching { server.restart() }
        }
    }

    @Test
    fun onlyAForcedRefreshLoadsAgain() {
        val (_, viewModel) = start()
        assertSame(StartupState.Ready, settle(viewModel))
        viewModel.refresh(false)
        assertSame(StartupState.Ready, viewModel.state.value.startup)
        viewModel.refresh(true)
        // A forced refresh drops back to Loading(0) at once, before any answer arrives.
        assertEquals(LoadingState(0), viewModel.state.value.startup)
        assertSame(StartupState.Ready, settle(viewModel))
    }

    @Test
    fun unreadableStorageOffersTheAppSettingsInsteadOfRetry() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val file = app.getDatabasePath("dramaswipe-business.db")
        file.parentFile!!.mkdirs()
        // 4096 bytes that are not an SQLite file sit at the database path, so storage cannot be
        // opened.
        file.writeBytes(ByteArray(4096) { (it * 31 + 7).toByte() })
        val (controller, viewModel) = start()
        val failed = settle(viewModel) as FailedState
        assertTrue(failed.storageRecovery)
        compose.onNodeWithText("Open app settings").performClick()
        val opened: Intent = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.action)
        assertEquals("package:com.dramaswipe.app", opened.dataString)
    }
}
