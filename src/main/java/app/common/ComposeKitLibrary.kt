@file:JvmName("ComposeKit")
@file:JvmMultifileClass

package app.common

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

// Library-tab and announcement wrappers: plain names for Compose and Coil functions whose JVM
// names are mangled; colours are packed Color values as longs, sizes dp as floats.

/** Coil's AsyncImage (the app-wide image loader) for Java callers; other options keep Coil's defaults. */
@Composable
fun asyncImage(model: Any?, contentDescription: String?, modifier: Modifier, contentScale: ContentScale) {
    AsyncImage(model = model, contentDescription = contentDescription, modifier = modifier, contentScale = contentScale)
}

fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

fun heightInMax(modifier: Modifier, max: Float): Modifier = modifier.heightIn(max = max.dp)

/**
 * width is in dp and color is a packed Color long.
 */
fun border(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier =
    modifier.border(width.dp, Color(color.toULong()), shape)

/**
 * With the default start at 0 and end at infinity, the gradient spans the whole drawn width, start
 * colour on the left.
 */
fun horizontalGradient(start: Long, end: Long): Brush = Brush.horizontalGradient(listOf(Color(start.toULong()), Color(end.toULong())))

/**
 * As above, top to bottom over the whole drawn height.
 */
fun verticalGradient(start: Long, end: Long): Brush = Brush.verticalGradient(listOf(Color(start.toULong()), Color(end.toULong())))

/** TextAlign.Center boxed, for the textAlign argument of [Text]. */
fun textAlignCenter(): Any = TextAlign.Center

/** TextStyle.copy(fontWeight = fontWeight). */
fun withFontWeight(style: TextStyle, fontWeight: FontWeight?): TextStyle = style.copy(fontWeight = fontWeight)

/** A SpanStyle with only these set; a null colour leaves it unspecified. */
fun spanStyle(color: Long?, fontWeight: FontWeight?, italic: Boolean, textDecoration: TextDecoration?): SpanStyle = SpanStyle(
    color = if (color != null) Color(color.toULong()) else Color.Unspecified,
    fontWeight = fontWeight,
    fontStyle = if (italic) FontStyle.Italic else null,
    textDecoration = textDecoration,
)

/** material3 Text for an AnnotatedString (its links included) with colour and style. */
@Composable
fun annotatedText(text: AnnotatedString, modifier: Modifier, color: Long, style: TextStyle) {
    // A specified colour wins over the style's; pass the packed Color.Unspecified to keep the
    // style's colour.
    androidx.compose.material3.Text(text, modifier, color = Color(color.toULong()), style = style)
}

/** color.compositeOver(background), both packed. */
fun compositeOver(color: Long, background: Long): Long =
    Color(color.toULong()).compositeOver(Color(background.toULong())).value.toLong()

/** The colour scheme's onPrimary, packed. */
fun onPrimary(scheme: ColorScheme): Long = scheme.onPrimary.value.toLong()
