package app.player;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.SliderState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import app.common.ComposeKit;
import theme.SizeTokens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The player screen's composables (com.dramaswipe.app.ui.player.PlayerScreenKt): the control
 * buttons and icons drawn over the video and the seek bar's track.
 */
public final class PlayerComposables {
    private PlayerComposables() {
    }

    /**
     * A white control icon that runs onClick when tapped (the lock/unlock button and the chrome's
     * buttons).
     */
    public static final void ControlButton(int iconRes, String contentDescription, Function0 onClick, Composer composer, int changed) {
        Composer restart = composer.startRestartGroup(-1913645233);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= restart.changed(iconRes) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            dirty |= restart.changed(contentDescription) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= restart.changedInstance(onClick) ? 256 : 128;
        }
        if ((dirty & 147) == 146 && restart.getSkipping()) {
            restart.skipToGroupEnd();
        } else {
            // onClick moves from the third to the fourth parameter slot of ControlIcon.
            ControlIcon(iconRes, contentDescription, ComposeKit.white(), onClick, restart, (dirty & 126) | ((dirty << 3) & 7168));
        }
        ScopeUpdateScope scope = restart.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ControlButtonContent(iconRes, contentDescription, onClick, changed));
        }
    }

    /**
     * An icon button: the drawable resId tinted with the given colour (raw Color value).
     */
    public static final void ControlIcon(int resId, String contentDescription, long tint, Function0 onClick, Composer composer, int changed) {
        Composer restart = composer.startRestartGroup(-417398101);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= restart.changed(resId) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            dirty |= restart.changed(contentDescription) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= restart.changed(tint) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= restart.changedInstance(onClick) ? 2048 : 1024;
        }
        if ((dirty & 1171) == 1170 && restart.getSkipping()) {
            restart.skipToGroupEnd();
        } else {
            Function2 content = (Function2) ComposableLambdaKt.rememberComposableLambda(1184386251, true, new ControlIconBody(resId, contentDescription, tint), restart, 54);
            // Default mask 30: modifier, enabled, colors and interactionSource keep their defaults.
            IconButtonKt.IconButton(onClick, null, false, null, null, content, restart, ((dirty >> 9) & 14) | 196608, 30);
        }
        ScopeUpdateScope scope = restart.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ControlIconContent(resId, contentDescription, tint, onClick, changed, 0));
        }
    }

    /**
     * The seek bar's track (the Slider's track slot, SeekSliderContent): a rounded track filled up
     * to the slider's position, with a round thumb at its end; dimmed while seeking is disabled.
     */
    public static final void SeekSlider(SliderState sliderState, boolean enabled, Composer composer, int changed) {
        Composer restart = composer.startRestartGroup(1642397211);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= ((changed & 8) == 0 ? restart.changed(sliderState) : restart.changedInstance(sliderState)) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            dirty |= restart.changed(enabled) ? 32 : 16;
        }
        if ((dirty & 19) == 18 && restart.getSkipping()) {
            restart.skipToGroupEnd();
        } else {
            float start = sliderState.getValueRange().getStart().floatValue();
            float span = sliderState.getValueRange().getEndInclusive().floatValue() - start;
            // An empty range shows no progress; otherwise the position as a fraction of 0..1.
            float progress = span > 0.0f ? Math.max(0.0f, Math.min(1.0f, (sliderState.getValue() - start) / span)) : 0.0f;
            long white = ComposeKit.white();
            long trackColor = ComposeKit.copyAlpha(white, 0.24f);
            long progressColor = enabled ? white : ComposeKit.copyAlpha(white, 0.38f);
            restart.startReplaceGroup(-1331861046);
            boolean changedDraw = restart.changed(trackColor) | restart.changed(progressColor) | restart.changed(progress);
            Object draw = restart.rememberedValue();
            if (changedDraw || draw == Composer.Companion.getEmpty()) {
                draw = new ProgressDotsCanvas(trackColor, progressColor, progress);
                restart.updateRememberedValue(draw);
            }
            restart.endReplaceGroup();
            CanvasKt.Canvas(ComposeKit.height(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), SizeTokens.ThumbSize), (Function1) draw, restart, 0);
        }
        ScopeUpdateScope scope = restart.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new RecomposableContent(sliderState, enabled, changed));
        }
    }
}
