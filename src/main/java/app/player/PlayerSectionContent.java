/*
 * Restartable content lambda that calls PlayerComposables.PlayerScreen again. It passes the item,
 * graph, source, autoplay flag, UI state and action bundle captured at construction. Its argument
 * order mirrors the direct PlayerScreen call in PlayerScreenContent.
 */
package app.player;

import app.diagnostics.AppGraph;
import kotlin.Unit;
import com.dramaswipe.app.data.model.VideoItem;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class PlayerSectionContent implements Function2 {
    public final boolean autoplay;
    public final int changed;
    /**
     * The field named controls is passed in PlayerScreen's PlayerActions position.
     */
    public final PlayerActions controls;
    public final AppGraph graph;
    public final VideoItem item;
    public final String source;
    /**
     * state is the UI state snapshot from when the call was first made. Newer values only arrive
     * through a fresh instance.
     */
    public final UiState state;

    public PlayerSectionContent(VideoItem item, AppGraph graph, String source, boolean autoplay, UiState state, PlayerActions actions, int changed) {
        this.item = item;
        this.graph = graph;
        this.source = source;
        this.autoplay = autoplay;
        this.state = state;
        this.controls = actions;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The low bit forces PlayerScreen to run instead of skipping on this recomposition.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PlayerComposables.PlayerScreen(this.item, this.graph, this.source, this.autoplay, this.state, this.controls, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
