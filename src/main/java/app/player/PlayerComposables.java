package app.player;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.SliderState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import app.common.ComposeKit;
import app.diagnostics.AppGraph;
import androidx.compose.runtime.internal.ComposableLambda;
import com.dramaswipe.app.data.model.VideoItem;
import theme.SizeTokens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The player screen's composables: the control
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
                draw = new SeekTrackCanvas(trackColor, progressColor, progress);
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

    /**
     * The player screen for one item: the item's ExoPlayer, the page under the player and its
     * overlays (body: PlayerOverlayKt.playerScreenBody).
     */
    public static final void PlayerScreen(VideoItem item, AppGraph graph, String source, boolean autoplay, UiState state, PlayerActions actions, Composer composer, int changed) {
        Composer restart = composer.startRestartGroup(-1158004339);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= restart.changedInstance(item) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            dirty |= restart.changedInstance(graph) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= restart.changed(source) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= restart.changed(autoplay) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= restart.changedInstance(state) ? 16384 : 8192;
        }
        if ((changed & 196608) == 0) {
            dirty |= restart.changed(actions) ? 131072 : 65536;
        }
        if ((dirty & 74899) == 74898 && restart.getSkipping()) {
            restart.skipToGroupEnd();
        } else {
            ((Function2) PlayerOverlayKt.playerScreenBody(item, graph, source, autoplay, state, actions)).invoke(restart, 0);
        }
        ScopeUpdateScope scope = restart.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PlayerSectionContent(item, graph, source, autoplay, state, actions, changed));
        }
    }

    /**
     * The control panel: seek bar, play/pause, seek 15 s back/forward, speed and ratio menus, lock
     * (body: PlayerOverlayKt.playerControlsBody).
     */
    public static final void PlayerControls(String title, boolean playing, long positionMs, long durationMs, float speed, AspectRatio ratio, boolean locked, PlayerActions actions, Function0 onPlayPause, Function1 onSeekTo, Composer composer, int changed) {
        Composer restart = composer.startRestartGroup(-1723163218);
        ((Function2) PlayerOverlayKt.playerControlsBody(title, playing, positionMs, durationMs, speed, ratio, locked, actions, onPlayPause, onSeekTo)).invoke(restart, 0);
        ScopeUpdateScope scope = restart.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PlayerControlsContent(title, playing, positionMs, durationMs, speed, ratio, locked, actions, onPlayPause, onSeekTo, changed));
        }
    }

    /**
     * The speed or ratio menu (kind) over the player (body: PlayerOverlayKt.playerMenuBody).
     */
    public static final void PlayerMenu(ControlKind kind, UiState state, Function1 onPickSpeed, Function1 onPickRatio, Function0 onClose, Composer composer, int changed) {
        Composer restart = composer.startRestartGroup(1380931529);
        ((Function2) PlayerOverlayKt.playerMenuBody(kind, state, onPickSpeed, onPickRatio, onClose)).invoke(restart, 0);
        ScopeUpdateScope scope = restart.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PlayerMenuContent(kind, state, onPickSpeed, onPickRatio, onClose, changed));
        }
    }

    /**
     * The bottom bar holding the controls, shown while enabled (body:
     * PlayerOverlayKt.playerBottomBarBody).
     */
    public static final void PlayerBottomBar(boolean enabled, ComposableLambda content, Composer composer, int changed) {
        Composer restart = composer.startRestartGroup(-577412166);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= restart.changed(enabled) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            dirty |= restart.changedInstance(content) ? 32 : 16;
        }
        if ((dirty & 19) == 18 && restart.getSkipping()) {
            restart.skipToGroupEnd();
        } else {
            ((Function2) PlayerOverlayKt.playerBottomBarBody(enabled, (Function2) content)).invoke(restart, 0);
        }
        ScopeUpdateScope scope = restart.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new RecomposableContent(enabled, content, changed));
        }
    }

    /**
     * One option of the player's menus: its label, accented while checked; onChange picks it.
     */
    public static final void MenuOption(String label, boolean checked, Function0 onChange, Composer composer, int changed) {
        Composer restart = composer.startRestartGroup(1985212735);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= restart.changed(label) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            dirty |= restart.changed(checked) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= restart.changedInstance(onChange) ? 256 : 128;
        }
        if ((dirty & 147) == 146 && restart.getSkipping()) {
            restart.skipToGroupEnd();
        } else {
            ((Function2) PlayerOverlayKt.menuOptionBody(label, checked, onChange)).invoke(restart, 0);
        }
        ScopeUpdateScope scope = restart.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new app.feed.ToggleLambda(label, checked, onChange, changed, 1));
        }
    }

    /** The value of a Boolean state (the mini-player's collapsed flag). */
    public static final boolean isCollapsed(State state) {
        return ((Boolean) state.getValue()).booleanValue();
    }
}
