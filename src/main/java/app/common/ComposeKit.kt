@file:JvmName("ComposeKit")
@file:JvmMultifileClass
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.common

import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.channels.ChannelResult

// Plain-named entry points for Java callers of Compose functions whose JVM names are mangled
// (value-class parameters); packed values are passed as raw longs.

private fun unpackVelocity(packed: Long) =
    Velocity(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))

/**
 * packed holds x as Float bits in the high 32 bits and y in the low 32. Example:
 * 0x3F800000_00000000 gives Velocity(1.0, 0.0).
 */
fun velocity(packed: Long): Any = unpackVelocity(packed)

/**
 * Returns the Velocity the parents consumed, boxed as Any because Java callers cannot take the
 * value class.
 */
suspend fun dispatchPostFling(dispatcher: NestedScrollDispatcher, consumed: Long, available: Long): Any =
    dispatcher.dispatchPostFling(unpackVelocity(consumed), unpackVelocity(available))

suspend fun dispatchPreFling(dispatcher: NestedScrollDispatcher, available: Long): Any =
    dispatcher.dispatchPreFling(unpackVelocity(available))

suspend fun onPostFling(connection: NestedScrollConnection, consumed: Long, available: Long): Any =
    connection.onPostFling(unpackVelocity(consumed), unpackVelocity(available))

suspend fun onPreFling(connection: NestedScrollConnection, available: Long): Any =
    connection.onPreFling(unpackVelocity(available))

// Node updates of the inlined layout blocks: Updater(composer).set(value, setter).
@Suppress("UNCHECKED_CAST")
fun set(composer: Composer, setter: Function2<*, *, *>, value: Any?) =
    Updater<Any?>(composer).set(value, setter as Any?.(Any?) -> Unit)

// Colors as their packed values.
fun white(): Long = Color.White.value.toLong()

/**
 * Color.value is a ULong; toLong keeps the same 64 bits, so a packed colour may be negative and
 * comes back exactly through toULong.
 */
fun black(): Long = Color.Black.value.toLong()

fun copyAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

// Modifiers and shapes with dp values.
fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

/**
 * Every Float here is a dp count, not pixels; toPx below converts with the density.
 */
fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)

fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
    modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

fun PaddingValues(start: Float, top: Float, end: Float, bottom: Float): PaddingValues =
    androidx.compose.foundation.layout.PaddingValues(start.dp, top.dp, end.dp, bottom.dp)

fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

fun heightInMin(modifier: Modifier, min: Float): Modifier = modifier.heightIn(min = min.dp)

fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

fun size(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(width.dp, height.dp)

fun RoundedCornerShape(size: Float): Shape = androidx.compose.foundation.shape.RoundedCornerShape(size.dp)

fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

fun clickable(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)

fun clickable(modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?, onClick: () -> Unit): Modifier =
    modifier.clickable(interactionSource, indication, onClick = onClick)

/**
 * The dp value as a Float; unbounded constraints give Dp.Infinity, which comes out as
 * Float.POSITIVE_INFINITY.
 */
fun maxWidth(scope: BoxWithConstraintsScope): Float = scope.maxWidth.value

fun maxHeight(scope: BoxWithConstraintsScope): Float = scope.maxHeight.value

/**
 * GridItemSpan is a value class; returning Any hands Java a boxed instance.
 */
fun gridItemSpan(span: Int): Any = GridItemSpan(span)

/**
 * x is the high 32 bits, y the low 32. Callers must mask y to 32 bits when packing, or a negative
 * y overwrites x; (3L shl 32) or 5L gives IntOffset(3, 5).
 */
fun intOffset(packed: Long): Any = IntOffset((packed shr 32).toInt(), packed.toInt())

// Drawing, with sizes and offsets as packed values.
fun drawSize(scope: DrawScope): Long = scope.size.packedValue

fun sizeWidth(packed: Long): Float = Size(packed).width

fun sizeHeight(packed: Long): Float = Size(packed).height

/**
 * Example: 16 dp at density 2.0 gives 32 px.
 */
fun toPx(density: Density, dp: Float): Float = with(density) { dp.dp.toPx() }

fun drawRect(scope: DrawScope, color: Long, size: Long) = scope.drawRect(Color(color.toULong()), size = Size(size))

fun drawRoundRect(scope: DrawScope, color: Long, topLeft: Long, size: Long, cornerRadius: Long) =
    scope.drawRoundRect(Color(color.toULong()), Offset(topLeft), Size(size), CornerRadius(cornerRadius))

fun drawCircle(scope: DrawScope, color: Long, radius: Float, center: Long) = scope.drawCircle(Color(color.toULong()), radius, Offset(center))

/**
 * The argument must be a boxed ChannelResult, or the cast throws; a failed or closed result gives
 * null.
 */
fun channelResultGetOrNull(result: Any?): Any? = (result as ChannelResult<*>).getOrNull()

/**
 * Result is a value class; returning it as Any boxes it, so even a null value arrives as a Result
 * object.
 */
fun boxResult(value: Any?): Any = Result.success(value)

/**
 * material3 Text with its value-class parameters as raw values (fontStyle and textAlign boxed or null);
 * the default mask keeps its meaning.
 */
@Composable
fun Text(
    text: String,
    modifier: Modifier? = Modifier,
    color: Long = Color.Unspecified.value.toLong(),
    fontSize: Long = TextUnit.Unspecified.packedValue,
    fontStyle: Any? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: Long = TextUnit.Unspecified.packedValue,
    textDecoration: TextDecoration? = null,
    textAlign: Any? = null,
    lineHeight: Long = TextUnit.Unspecified.packedValue,
    overflow: Int = TextOverflow.Clip.value,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle? = null,
) = androidx.compose.material3.Text(
    text, modifier ?: Modifier, Color(color.toULong()), TextUnit(fontSize), fontStyle as FontStyle?, fontWeight, fontFamily, TextUnit(letterSpacing),
    textDecoration, textAlign as TextAlign?, TextUnit(lineHeight), TextOverflow(overflow), softWrap, maxLines, minLines, onTextLayout,
    style ?: androidx.compose.material3.LocalTextStyle.current,
)
