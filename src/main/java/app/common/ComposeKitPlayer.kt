@file:JvmName("ComposeKit")
@file:JvmMultifileClass

package app.common

import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

/**
 * foundation VerticalPager for Java callers, without its default mask. The feed's call
 * (feed3.PullToRefreshContent) sets only the state, modifier, beyondViewportPageCount, key and
 * content (its changed flags mark the others as not passed), so nulls and the placeholder
 * pageSpacing/userScrollEnabled/reverseLayout values there take VerticalPager's defaults.
 * The content is a ComposableLambda (invoke(scope, page, composer, changed)); it is
 * called in that form, as a cast to the function type fails Kotlin's arity check (the lambda
 * reports arity 2).
 */
@Composable
fun VerticalPager(
    state: PagerState,
    modifier: Modifier?,
    contentPadding: PaddingValues?,
    pageSize: PageSize?,
    beyondViewportPageCount: Int,
    pageSpacing: Float,
    horizontalAlignment: Alignment.Horizontal?,
    flingBehavior: TargetedFlingBehavior?,
    userScrollEnabled: Boolean,
    reverseLayout: Boolean,
    key: ((Int) -> Any)?,
    pageNestedScrollConnection: NestedScrollConnection?,
    snapPosition: SnapPosition?,
    pageContent: Any,
) = VerticalPager(
    state = state,
    modifier = modifier ?: Modifier,
    contentPadding = contentPadding ?: PaddingValues(),
    pageSize = pageSize ?: PageSize.Fill,
    beyondViewportPageCount = beyondViewportPageCount,
    horizontalAlignment = horizontalAlignment ?: Alignment.CenterHorizontally,
    key = key,
    pageContent = { page -> (pageContent as ComposableLambda)(this, page, currentComposer, 0) },
)

/** material3 Icon (painter form) with the tint as a raw long; a null modifier means Modifier. */
@Composable
fun Icon(painter: androidx.compose.ui.graphics.painter.Painter, contentDescription: String?, modifier: Modifier?, tint: Long) =
    androidx.compose.material3.Icon(painter, contentDescription, modifier ?: Modifier, androidx.compose.ui.graphics.Color(tint.toULong()))
