package app.player;

import base.Unit;
import drawing.DrawScope;
import functions.Function1;
import geometry.Size;
import g4.Intrinsics;
import offsets.Utils;
import shapes.Packing;
import theme.SizeTokens;

/**
 * Draws a rounded progress track with a filled part and a round thumb placed at the progress
 * fraction.
 */
public final class ProgressDotsCanvas implements Function1 {
    public final long trackColor;
    public final long progressColor;
    public final float progress;

    public ProgressDotsCanvas(long j, long j2, float f) {
        float baseSize = SizeTokens.BaseSize;
        float baseSizeAgain = SizeTokens.BaseSize;
        this.trackColor = j;
        this.progressColor = j2;
        // Progress is a fraction of the width, so 0.5 fills half the track; nothing here clamps it
        // to the 0 to 1 range.
        this.progress = f;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
        float trackHeight = drawScope.toPx(SizeTokens.DotSize);
        float centerY = Size.getHeight(drawScope.getSize()) / 2.0f;
        // A corner radius of half the height gives the track fully round ends.
        float f = trackHeight / 2.0f;
        long cornerRadius = Packing.cornerRadius(f, f);
        float top = centerY - f;
        long trackOffset = Utils.offset(0.0f, top);
        long trackSize = Packing.size(Size.getWidth(drawScope.getSize()), trackHeight);
        // full-width background track
        DrawScope.drawRoundRect(drawScope, this.trackColor, trackOffset, trackSize, cornerRadius);
        long progressOffset = Utils.offset(0.0f, top);
        float width = Size.getWidth(drawScope.getSize());
        float f2 = this.progress;
        // Example: width 300 px at progress 0.4 fills 120 px, and the thumb is centred at x 120.
        long progressSize = Packing.size(width * f2, trackHeight);
        long color = this.progressColor;
        DrawScope.drawRoundRect(drawScope, color, progressOffset, progressSize, cornerRadius);
        // thumb at the end of the filled part
        DrawScope.drawCircle(drawScope, color, drawScope.toPx(SizeTokens.ThumbSize) / 2.0f, Utils.offset(Size.getWidth(drawScope.getSize()) * f2, centerY), 120);
        return Unit.INSTANCE;
    }
}
