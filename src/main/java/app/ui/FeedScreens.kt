package app.ui

import androidx.compose.runtime.MutableState

/** Screen flags of the short-video feed that its composables observe. */
object FeedScreens {
    fun setKeepScreenOn(keepScreenOn: MutableState<Boolean>, on: Boolean) {
        keepScreenOn.value = on
    }

    fun setDimmed(dimmed: MutableState<Boolean>, on: Boolean) {
        dimmed.value = on
    }
}
