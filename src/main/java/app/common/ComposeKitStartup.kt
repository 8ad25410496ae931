@file:JvmName("ComposeKit")
@file:JvmMultifileClass

package app.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.announcement.ui.ScreenContentLambda
import app.startup.FailedState
import app.startup.LoadingState
import app.startup.UiState
import com.dramaswipe.app.R

/**
 * The startup screen until bootstrap is ready: a spinner with the seconds waited, or the failure
 * message with one button that runs [callback] (retry, or the recovery step when storage can't be
 * read). It opens its own restart group, like the Java composables, so that its
 * ScreenContentLambda redraws it.
 */
fun StateScreen(content: UiState, callback: Function0<Unit>, composer: Composer, changed: Int) {
    // The group key must stay the same across compositions so the composer can match this group.
    val c = composer.startRestartGroup(-1376480162)
    var dirty = changed
    // For each parameter, 4 or 32 marks a changed value and 2 or 16 an unchanged one. Bits the
    // caller already set are kept.
    if (changed and 6 == 0) dirty = dirty or if (c.changed(content)) 4 else 2
    if (changed and 48 == 0) dirty = dirty or if (c.changedInstance(callback)) 32 else 16
    // The body is skipped only when both values are unchanged, the low force bit is clear and the
    // composer allows skipping.
    if (dirty and 19 == 18 && c.skipping) {
        c.skipToGroupEnd()
    } else {
        // The composable lambda is called in its compiled form, with the composer and a changed
        // value of 0.
        @Suppress("UNCHECKED_CAST")
        (stateScreenBody(content, callback) as (Composer, Int) -> Unit)(c, 0)
    }
    // endRestartGroup gives null when no restart scope is needed. Otherwise the scope reruns this
    // function with the same content, callback and changed bits.
    @Suppress("UNCHECKED_CAST")
    c.endRestartGroup()?.updateScope(ScreenContentLambda(content, callback, changed, 0) as (Composer, Int) -> Unit)
}

private fun stateScreenBody(content: UiState, callback: () -> Unit): @Composable () -> Unit = {
    val colors = MaterialTheme.colorScheme
    Column(
        Modifier.fillMaxSize().background(colors.background).padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Any other startup state draws only the empty, centered background.
        when (val startup = content.startup) {
            is LoadingState -> {
                CircularProgressIndicator(color = colors.primary)
                Spacer(Modifier.height(16.dp))
                // The seconds waited fill the format argument of startup_loading.
                Text(stringResource(R.string.startup_loading, startup.seconds), color = colors.onBackground)
            }
            is FailedState -> {
                // An empty failure message falls back to the generic config error text.
                Text(startup.message.ifEmpty { stringResource(R.string.error_config) }, color = colors.onBackground, textAlign = TextAlign.Center)
                Spacer(Modifier.height(16.dp))
                Button(onClick = callback) {
                    // Only the label differs between recovery and retry; the button always runs
                    // the same callback.
                    Text(stringResource(if (startup.storageRecovery) R.string.startup_recover else R.string.startup_retry))
                }
            }
            else -> Unit
        }
    }
}
