@file:JvmName("ComposeKit")
@file:JvmMultifileClass
package app.common

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.ui.Modifier

/** foundation combinedClickable (its Role parameter is a value class) with a tap and a long press. */
@OptIn(ExperimentalFoundationApi::class)
fun combinedClickable(modifier: Modifier, onClick: () -> Unit, onLongClick: () -> Unit): Modifier =
    modifier.combinedClickable(onLongClick = onLongClick, onClick = onClick)
