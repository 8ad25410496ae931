@file:JvmName("FeedComponents")
@file:JvmMultifileClass

package components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.common.asyncImage
import app.theme.Dimens
import app.theme.LocalCardColors
import com.dramaswipe.app.data.model.VideoItem

/** One video of a feed grid: its 3:4 cover and, under it, its title in up to two lines. */
@Composable
fun VideoCard(item: VideoItem, modifier: Modifier?, onClick: () -> Unit) {
    // The cover background and the title colour both come from the card palette in scope.
    val colors = LocalCardColors.current.current
    val shape = RoundedCornerShape(Dimens.cornerRadius.dp)
    // A null modifier falls back to a plain Modifier. Because the click sits on the Column, both
    // the cover and the title respond to it.
    Column((modifier ?: Modifier).fillMaxWidth().clickable(onClick = onClick)) {
        Box(
            Modifier.fillMaxWidth().aspectRatio(3f / 4f).clip(shape)
                .background(Color(colors.imageBackground.toULong())),
        ) {
            asyncImage(item.thumb, item.title, Modifier.fillMaxSize(), ContentScale.Crop)
        }
        Text(
            item.title,
            Modifier.padding(top = 6.dp),
            color = Color(colors.textPrimary.toULong()),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
