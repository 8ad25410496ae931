package app.player;

import kotlin.Unit;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import kotlin.jvm.functions.Function1;
import app.common.ComposeKit;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.geometry.CornerRadiusKt;
import androidx.compose.ui.geometry.SizeKt;
import theme.SizeTokens;

/**
 * Draws a rounded progress track with a filled part and a round thumb placed at the progress
 * fraction.
 */
public final class SeekTrackCanvas implements Function1 {
    /**
     * The colours are Compose Color values kept as raw longs.
     */
    public final long trackColor;
    public final long progressColor;
    public final float progress;

    public SeekTrackCanvas(long trackColor, long progressColor, float progress) {
        this.trackColor = trackColor;
        this.progressColor = progressColor;
        // Progress is a fraction of the width, so 0.5 fills half the track; nothing here clamps it
        // to the 0 to 1 range.
        this.progress = progress;
    }

    @Override
    public final Object invoke(Object obj) {
        // Canvas passes its DrawScope as the receiver. Anything else fails the cast.
        DrawScope drawScope = (DrawScope) obj;
        Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
        float trackHeight = ComposeKit.toPx(drawScope, SizeTokens.TrackHeight);
        float centerY = ComposeKit.sizeHeight(ComposeKit.drawSize(drawScope)) / 2.0f;
        // A corner radius of half the height gives the track fully round ends.
        float radius = trackHeight / 2.0f;
        long cornerRadius = CornerRadiusKt.CornerRadius(radius, radius);
        // This is the top edge of the centred track. A canvas 40 px high with a 4 px track gives
        // centerY 20, radius 2 and top 18.
        float top = centerY - radius;
        long trackOffset = OffsetKt.Offset(0.0f, top);
        long trackSize = SizeKt.Size(ComposeKit.sizeWidth(ComposeKit.drawSize(drawScope)), trackHeight);
        // full-width background track
        ComposeKit.drawRoundRect(drawScope, this.trackColor, trackOffset, trackSize, cornerRadius);
        long progressOffset = OffsetKt.Offset(0.0f, top);
        float width = ComposeKit.sizeWidth(ComposeKit.drawSize(drawScope));
        // Read once so the fill and the thumb use the same fraction.
        float progress = this.progress;
        // Example: width 300 px at progress 0.4 fills 120 px, and the thumb is centred at x 120.
        long progressSize = SizeKt.Size(width * progress, trackHeight);
        long color = this.progressColor;
        // Painted after the background so it covers it. The thumb is drawn last and sits over
        // both.
        ComposeKit.drawRoundRect(drawScope, color, progressOffset, progressSize, cornerRadius);
        // thumb at the end of the filled part
        ComposeKit.drawCircle(drawScope, color, ComposeKit.toPx(drawScope, SizeTokens.ThumbSize) / 2.0f, OffsetKt.Offset(ComposeKit.sizeWidth(ComposeKit.drawSize(drawScope)) * progress, centerY));
        return Unit.INSTANCE;
    }
}
