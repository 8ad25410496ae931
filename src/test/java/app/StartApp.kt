package app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.ViewModelProvider
import app.api.StandInServer
import app.startup.LoadingState
import app.startup.StartupViewModel
import com.dramaswipe.app.ui.MainActivity
import keystore.AndroidKeyStoreStandIn
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start command, not a test (surefire's default names leave it out of `mvn test`):
 * `mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`. Robolectric plays the host:
 * it starts the server stand-in on loopback, registers the keystore stand-in, runs MainActivity
 * until startup has finished, prints the texts the screen shows and saves a PNG of it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    /**
     * This rule starts no activity: the test builds MainActivity itself and uses the rule only to
     * read and wait on its screen.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        // Installed before the activity is built, so the app finds the keystore when it first asks
        // for it.
        AndroidKeyStoreStandIn.install()
        println("server stand-in: ${StandInServer.server.baseUrl()}")
        // Must run before the activity is built, because the activity's lifecycle is observed
        // through ProcessLifecycleOwner.
        setUpStartupProvider()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val viewModel = ViewModelProvider(controller.get())[StartupViewModel::class.java]
        // Robolectric's main-looper clock moves only when told: let it run in steps while the
        // network answers on its own threads.
        val looper = shadowOf(Looper.getMainLooper())
        // At most 300 steps of 100 ms on the looper clock plus 50 ms real time: 30 s of app time,
        // about 15 s of wall time.
        for (step in 0 until 300) {
            // Leaves on any state but loading, whether startup succeeded or failed.
            if ((viewModel.uiState.value as app.startup.UiState).startup !is LoadingState) break
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        // Then the main screen: its Home tab loads its first page.
        val ready = (viewModel.uiState.value as app.startup.UiState).startup == app.startup.StartupState.Ready
        // Zero steps when startup did not reach Ready, since then there is no Home feed to wait
        // for.
        for (step in 0 until if (ready) 100 else 0) {
            compose.waitForIdle()
            val home = ViewModelProvider(controller.get())["feed:home", app.feed.FeedViewModel::class.java]
            // A missing first feed counts as still loading. The loop leaves only once it reports
            // loading as false.
            if (home.state.value.feeds[0]?.loading == false) break
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        println("startup state: ${(viewModel.uiState.value as app.startup.UiState).startup}")
        val texts = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).fetchSemanticsNodes()
            .flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
        println("screen texts (${texts.size}):")
        texts.forEach { println("  $it") }

        // Runs the layout and drawing work still posted, so the bitmap shows the final screen.
        shadowOf(Looper.getMainLooper()).idle()
        val root = controller.get().window.decorView.rootView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/screenshots/start.png")
        // Creates target/screenshots on the first run.
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot ${root.width}x${root.height} -> ${out.absolutePath}")
    }
}
