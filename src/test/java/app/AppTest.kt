package app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.test.espresso.Espresso
import app.api.StandInServer
import app.startup.StartupState
import app.startup.StartupViewModel
import com.dramaswipe.app.ui.MainActivity
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Rule
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * What the job tests share: the app started as the README's start command starts it (stand-ins up,
 * MainActivity run until startup is done), the clock stepped while the network answers, and every
 * activity closed after the test with its last frames run, so nothing of it reaches the next test.
 */
abstract class AppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    val server = StandInServer.server

    /**
     * Controllers are kept in launch order, so the teardown can close them newest first.
     */
    private val started = mutableListOf<ActivityController<out Activity>>()

    @After
    fun closeActivities() {
        // Closing the newest activity first mirrors how the back stack unwinds.
        started.asReversed().forEach {
            // The state is read once before any step. The checks below therefore run the full
            // pause, stop, destroy chain from that state. A resumed activity gets all three steps,
            // and a created one gets only destroy.
            val state = (it.get() as LifecycleOwner).lifecycle.currentState
            if (state.isAtLeast(Lifecycle.State.RESUMED)) it.pause()
            if (state.isAtLeast(Lifecycle.State.STARTED)) it.stop()
            if (state != Lifecycle.State.DESTROYED) it.destroy()
        }
        // The process ends with the test: the app's own work (event stream, heartbeat, uploads) stops.
        started.firstNotNullOfOrNull { (it.get() as? MainActivity)?.graph }?.appScope?.cancel()
        // Lets the last frames and callbacks posted during teardown run before the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** MainActivity as the start command starts it, run until startup has finished loading. */
    fun startApp(): ActivityController<MainActivity> {
        val controller = launchApp()
        val startup = ViewModelProvider(controller.get())[StartupViewModel::class.java]
        // until already throws on timeout. The assertion below reports the state itself if it is
        // not Ready.
        until("startup is ready") { startup.state.value.startup == StartupState.Ready }
        assertSame(StartupState.Ready, startup.state.value.startup)
        return controller
    }

    /** The launcher's MainActivity, over the stand-ins, once the host has done what a device does first. */
    fun launchApp(): ActivityController<MainActivity> {
        AndroidKeyStoreStandIn.install()
        setUpStartupProvider()
        return launch(MainActivity::class.java, null)
    }

    /** Closes what the main screen shows over itself at start: the notice (OK), then the update dialog (back). */
    fun closeStartDialogs() {
        // The notice comes first. The update dialog only appears after it, so the test waits
        // before pressing back.
        compose.onNodeWithText("OK").performClick()
        until("the update dialog shows") { texts().any { it.startsWith("Update available") } }
        // Back is pressed only once the dialog shows, so it can't act on the screen underneath.
        Espresso.pressBack()
        until("the update dialog has closed") { texts().none { it.startsWith("Update available") } }
    }

    /** Starts an activity as the system would for the intent (null: the launcher's). */
    fun <A : Activity> launch(type: Class<A>, intent: Intent?): ActivityController<A> =
        (if (intent == null) Robolectric.buildActivity(type) else Robolectric.buildActivity(type, intent))
            .also { started += it }.setup()

    /** The texts the screen shows. */
    fun texts(): List<String> = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).fetchSemanticsNodes()
        .flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }

    /** The vertical list or grid in view (a pager keeps its neighbour pages beside the screen). */
    fun list(): SemanticsNodeInteraction = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
        .run { get(fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.left == 0f }) }

    /** Scrolls the list in view down by a step smaller than an item, so every item passes the screen. */
    fun scrollDown() = list().performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 150f) }

    /** Whether the list in view can be scrolled to an item with [text]. */
    fun showsInList(text: String) = runCatching { list().performScrollToNode(hasText(text)) }.isSuccess

    /** The video player a screen of [activity] draws in (its PlayerView in the window), if any. */
    fun playerOf(activity: Activity): ExoPlayer? {
        // The search is depth-first, and the first PlayerView found is used.
        fun find(view: View): PlayerView? = view as? PlayerView ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { find(it) }
        // A view with no player, or no PlayerView at all, gives null.
        return find(activity.window.decorView)?.player as ExoPlayer?
    }

    /** As until, with Compose's own clock (the screens' delays: ad countdown, progress ticks, chrome hiding) stepped too. */
    fun watch(what: String, done: () -> Boolean) = until(what) { done().also { if (!it) compose.mainClock.advanceTimeBy(100) } }

    /** Steps the main looper's clock and lets Compose idle until [done] holds (or about 30 s pass). */
    fun until(what: String, step: Duration = Duration.ofMillis(100), done: () -> Boolean) {
        // 300 steps of 100 ms step about 30 s of looper time. The 20 ms sleeps add roughly 6 s of
        // real time at most.
        repeat(300) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(step)
            // Lets recomposition and layout settle before the next check.
            compose.waitForIdle()
            // The real pause gives work on other threads, such as network answers, time to arrive.
            Thread.sleep(20)
        }
        // One last check after the final step, so a condition met on that step still passes.
        if (!done()) throw AssertionError("timed out waiting until $what")
    }
}
