package app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.api.StandInServer
import app.startup.ConfigEntry
import app.startup.StartupViewModel
import com.dramaswipe.app.ui.MainActivity
import keystore.AndroidKeyStoreStandIn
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

    private val started = mutableListOf<ActivityController<out Activity>>()

    @After
    fun closeActivities() {
        started.asReversed().forEach {
            val state = (it.get() as LifecycleOwner).lifecycle.currentState
            if (state.isAtLeast(Lifecycle.State.RESUMED)) it.pause()
            if (state.isAtLeast(Lifecycle.State.STARTED)) it.stop()
            if (state != Lifecycle.State.DESTROYED) it.destroy()
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** MainActivity as the start command starts it, run until startup has finished loading. */
    fun startApp(): ActivityController<MainActivity> {
        AndroidKeyStoreStandIn.install()
        setUpStartupProvider()
        val controller = launch(MainActivity::class.java, null)
        val startup = ViewModelProvider(controller.get())[StartupViewModel::class.java]
        until("startup is ready") { startup.state.value.startup == ConfigEntry.Ready }
        assertSame(ConfigEntry.Ready, startup.state.value.startup)
        return controller
    }

    /** Starts an activity as the system would for the intent (null: the launcher's). */
    fun <A : Activity> launch(type: Class<A>, intent: Intent?): ActivityController<A> =
        (if (intent == null) Robolectric.buildActivity(type) else Robolectric.buildActivity(type, intent))
            .also { started += it }.setup()

    /** Steps the main looper's clock and lets Compose idle until [done] holds (or about 30 s pass). */
    fun until(what: String, step: Duration = Duration.ofMillis(100), done: () -> Boolean) {
        repeat(300) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(step)
            compose.waitForIdle()
            Thread.sleep(20)
        }
        if (!done()) throw AssertionError("timed out waiting until $what")
    }
}
