@file:JvmName("ComposeKit")
@file:JvmMultifileClass

package app.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.announcement.ui.ComposeBlockLambda2

/**
 * A click without a ripple: composed with the tree's factory (ComposeBlockLambda2 kind 0, which
 * remembers an interaction source and adds clickable with no indication).
 */
@Suppress("UNCHECKED_CAST")
fun noRippleClickable(modifier: Modifier, onClick: Function0<Unit>): Modifier =
    modifier.composed(factory = ComposeBlockLambda2(0, onClick) as @Composable Modifier.() -> Modifier)
