/*
 * Replays a stored composable call when Compose restarts its scope. invoke takes the Composer and
 * an Integer, uses the Integer only for a type check, and calls the target with the saved
 * arguments cast back to their types. Each constructor fixes the kind and fills the shared fields,
 * so the casts in invoke must match the constructor that set that kind.
 */
package app.announcement.ui;

import com.dramaswipe.app.data.model.VideoItem;

import common.AppSections;

import app.diagnostics.AppGraph;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.player.PlayerActions;
import app.player.PlayerOverlayKt;
import app.player.UiState;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.theme.CardColors;

import androidx.compose.ui.Modifier;

/**
 * One class serves three restart lambdas, selected by kind: 0 is CardComponents.SecondaryButton, 1 is
 * AppSections.section, and 2 is PlayerOverlayKt.renderVideoInfo. The shared fields change meaning with kind.
 */
public final class ComposeBlockLambda implements Function2 {
    public final int kind;
    public final int changedFlags;
    public final Object data;
    public final Object callback;
    public final Object modifier;
    public final Object state;

    /**
     * Kind 2: data holds the video item, state holds the UI state, and callback holds the player
     * actions.
     */
    public ComposeBlockLambda(VideoItem videoItem, UiState uiState, PlayerActions callbacks, Modifier modifier, int changedFlags) {
        this.kind = 2;
        this.data = videoItem;
        this.state = uiState;
        this.callback = callbacks;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 1: state holds the app graph and data the text. The modifier field holds a second
     * Function0 rather than a Modifier.
     */
    public ComposeBlockLambda(AppGraph appGraph, String text, Function0 callback, Function0 secondCallback, int changedFlags) {
        this.kind = 1;
        this.state = appGraph;
        this.data = text;
        this.callback = callback;
        this.modifier = secondCallback;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 0: data holds the button text and state the card colors.
     */
    public ComposeBlockLambda(final String text, final CardColors colors, final Modifier modifier, final Function0 callback, final int changedFlags) {
        this.kind = 0;
        this.data = text;
        this.state = colors;
        this.modifier = modifier;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Setting bit 0 of the saved flags marks the call as forced. The callee's skip
                // test requires bit 0 to be clear, so a restart always runs the body. The same
                // step is repeated in each branch.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Modifier modifier = (Modifier) this.modifier;
                Function0 callback = (Function0) this.callback;
                CardComponents.SecondaryButton((String) this.data, (CardColors) this.state, modifier, callback, composer, updatedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AppSections.section((AppGraph) this.state, (String) this.data, (Function0) this.callback, (Function0) this.modifier, composer2, updatedFlags2);
                return Unit.INSTANCE;
            // The default branch serves kind 2 and any other value. A kind set by the constructors
            // for kinds 0 and 1 never reaches it.
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                VideoItem videoItem = (VideoItem) this.data;
                PlayerActions callbacks = (PlayerActions) this.callback;
                Modifier modifier2 = (Modifier) this.modifier;
                PlayerOverlayKt.renderVideoInfo(videoItem, (UiState) this.state, callbacks, modifier2, composer3, updatedFlags3);
                return Unit.INSTANCE;
        }
    }
}
