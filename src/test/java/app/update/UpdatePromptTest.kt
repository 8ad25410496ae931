package app.update

import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.espresso.Espresso
import app.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.security.MessageDigest

/** The stand-in's newer release (1.1.0) offered on the main screen, as a user meets it. */
@RunWith(RobolectricTestRunner::class)
class UpdatePromptTest : AppTest() {
    /**
     * Counts the matching nodes rather than asserting one, so an absent text gives false instead
     * of failing, and duplicates are fine.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theMainScreenOffersTheReleaseDownloadsAndInstallsItAndOnceClosedNotAgain() {
        val controller = startApp()
        val activity = controller.get()
        until("the notice shows") { shows("Welcome") }
        // The update dialog waits until the notice is dismissed.
        assertFalse(shows("Update available: 1.1.0"))
        compose.onNodeWithText("OK").performClick()
        until("the update dialog shows") { shows("Update available: 1.1.0") }

        // With the server down, the first download must fail and show its error.
        server.stop()
        try {
            compose.onNodeWithText("Update now").performClick()
            until("the download fails") { shows("下载失败，请检查网络后重试") }
        } finally {
            // Restarted in finally, so a failing wait does not leave the server stopped.
            server.restart()
        }

        compose.onNodeWithText("Update now").performClick()
        val apk = File(activity.cacheDir, "updates/update-2.apk")
        until("the APK is downloaded") { apk.isFile && shows("Update now") }
        val sha256 = MessageDigest.getInstance("SHA-256").digest(apk.readBytes()).joinToString("") { "%02x".format(it) }
        // The downloaded bytes must hash to the sha256 the release announced.
        assertEquals(activity.graph.adRepository.appRelease.value.sha256, sha256)

        // Without the install permission, Update now opens the unknown-sources settings for this
        // package instead of installing.
        shadowOf(activity.packageManager).setCanRequestPackageInstalls(false)
        compose.onNodeWithText("Update now").performClick()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.action)
        assertEquals("package:com.dramaswipe.app", settings.dataString)
        // Allowed on the settings page, then back in the app.
        shadowOf(activity.packageManager).setCanRequestPackageInstalls(true)
        // Coming back to the app starts the install without a second click.
        controller.pause().stop().restart().resume()
        val install = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("content://com.dramaswipe.app.fileprovider/updates/update-2.apk", install.dataString)

        Espresso.pressBack()
        until("the dialog is closed") { !shows("Update available: 1.1.0") }
        // A dialog that was closed stays closed after the activity is recreated.
        controller.recreate()
        until("the main screen is back") { shows("Home") }
        assertFalse(shows("Update available: 1.1.0"))
    }
}
