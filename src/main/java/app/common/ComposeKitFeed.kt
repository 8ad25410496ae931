@file:JvmName("ComposeKit")
@file:JvmMultifileClass

package app.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.announcement.ui.FeedComposeLambda

/**
 * A click without a ripple: composed with the factory (FeedComposeLambda kind 0, which
 * remembers an interaction source and adds clickable with no indication).
 */
@Suppress("UNCHECKED_CAST")
fun noRippleClickable(modifier: Modifier, onClick: Function0<Unit>): Modifier =
    modifier.composed(factory = FeedComposeLambda(0, onClick) as @Composable Modifier.() -> Modifier)
