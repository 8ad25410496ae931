package app.update

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.announcement.ui.InstallAction
import app.announcement.ui.InstallResumeObserver
import app.diagnostics.AppGraph
import app.theme.CardColors
import app.theme.LocalCardColors
import com.dramaswipe.app.R
import com.dramaswipe.app.data.model.AppRelease

/**
 * The forced-update gate of a screen (PlayerScreenContent): [isReady] tells whether the APK of a
 * forced release has been downloaded, so the screen gives way to the system installer; [show] is
 * the release dialog (the main screen's too) that can't be dismissed while the release is forced. Its button downloads
 * the APK through the graph's UpdateDownloader, then opens the installer (InstallAction); coming
 * back from the install-permission settings retries (InstallResumeObserver).
 */
object UpdateGate {
    @JvmStatic
    fun isReady(graph: AppGraph, composer: Composer): Boolean {
        // One replaceable group holds both collectAsState calls, so their remembered states stay
        // tied to this call across recompositions.
        composer.startReplaceGroup(-1468023102)
        val release by graph.adRepository.appRelease.collectAsState(composer)
        val download by graph.updateTracker.stateFlow.collectAsState(composer)
        composer.endReplaceGroup()
        // Opens only for a forced release whose APK of that same version code is ready. A finished
        // download of any other version is ignored, and so is any release with force false
        // (AppRelease.NONE among them).
        return release.force && download.readyFile != null && download.versionCode == release.versionCode
    }

    @JvmStatic
    fun show(release: AppRelease, graph: AppGraph, onDismiss: Function0<Unit>, composer: Composer, changed: Int) {
        // A restart group lets Compose rerun show by itself when state read inside changes. The
        // updateScope lambda replays it with the same arguments.
        val c = composer.startRestartGroup(-1290413779)
        @Suppress("UNCHECKED_CAST")
        (dialog(release, graph, onDismiss) as (Composer, Int) -> Unit)(c, 0)
        c.endRestartGroup()?.updateScope { next, _ -> show(release, graph, onDismiss, next, changed or 1) }
    }

    /**
     * Lets collectAsState run from a plain function by calling a composable lambda with the
     * caller's composer. A StateFlow always has a current value, so the State starts filled.
     */
    private fun <T> kotlinx.coroutines.flow.StateFlow<T>.collectAsState(composer: Composer): androidx.compose.runtime.State<T> =
        @Suppress("UNCHECKED_CAST")
        ((@Composable { collectAsState() }) as (Composer, Int) -> androidx.compose.runtime.State<T>)(composer, 0)

    /**
     * The stored Long is taken as Compose's packed colour value. Color(Long) would instead read it
     * as an ARGB number.
     */
    private fun color(value: Long) = Color(value.toULong())

    /**
     * Downloading and ready both require the download's version code to match the release, so
     * leftovers from another release count as neither. While forced, back, outside taps and
     * onDismissRequest do nothing, so the dialog cannot be closed.
     */
    private fun dialog(release: AppRelease, graph: AppGraph, onDismiss: () -> Unit): @Composable () -> Unit = {
        val context = LocalContext.current
        val colors: CardColors = LocalCardColors.current.current
        val download by graph.updateTracker.stateFlow.collectAsState()
        // true while the installer still waits for the permission to install unknown apps
        val installPending = remember { mutableStateOf(false) }
        val lifecycleOwner = LocalLifecycleOwner.current
        DisposableEffect(lifecycleOwner, release) {
            // Keyed on the lifecycle owner and release, so a new release replaces the observer. It
            // gets installPending to retry the install on resume.
            val observer = InstallResumeObserver(true, context, this, installPending, graph)
            lifecycleOwner.lifecycle.addObserver(observer)
            // Removed on dispose, so a closed dialog stops retrying on later resumes.
            onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }
        val ready = download.readyFile != null && download.versionCode == release.versionCode
        val downloading = download.downloading && download.versionCode == release.versionCode
        Dialog(
            onDismissRequest = { if (!release.force) onDismiss() },
            properties = DialogProperties(dismissOnBackPress = !release.force, dismissOnClickOutside = !release.force),
        ) {
            Column(
                Modifier
                    .widthIn(max = 350.dp)
                    .background(color(colors.surface), RoundedCornerShape(16.dp))
                    .padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text(
                    stringResource(R.string.library_update_available, release.versionName),
                    color = color(colors.textPrimary),
                    style = MaterialTheme.typography.titleMedium,
                )
                // Skipped when empty, since an empty Text would still add a 12 dp gap from
                // spacedBy.
                if (release.notes.isNotEmpty()) {
                    Text(release.notes, color = color(colors.textSecondary), style = MaterialTheme.typography.bodyMedium)
                }
                // The error text is shown as given; null shows nothing.
                download.error?.let { Text(it, color = color(colors.accent), style = MaterialTheme.typography.bodySmall) }
                // A new InstallAction is made on every recomposition, so a click sees the current
                // downloading and ready values. Disabled while downloading, so repeat taps cannot
                // start a second download.
                Button(
                    onClick = InstallAction(downloading, ready, graph, release, context, installPending)::invoke,
                    enabled = !downloading,
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = color(colors.accent)),
                ) {
                    Text(
                        if (downloading) stringResource(R.string.update_downloading, download.percent)
                        else stringResource(R.string.update_install),
                        color = Color.White,
                    )
                }
            }
        }
    }
}
