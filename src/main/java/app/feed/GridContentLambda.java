package app.feed;

import java.util.ArrayList;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import app.screens.FeedScreens;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart body for GridContent. It keeps every argument so a recomposition can call it again with
 * the same values.
 */
public final class GridContentLambda implements Function2 {
    public final UiState state;
    public final ArrayList items;
    public final int selectedIndex;
    public final Function1 onSelect;
    public final Function1 onRetry;
    public final Function1 onClose;
    public final Function1 onSave;
    public final Function1 onShare;
    public final Function2 onItemAction;
    public final Modifier navigator;
    public final int changedFlags;

    public GridContentLambda(UiState state, ArrayList items, int selectedIndex, Function1 onSelect, Function1 onRetry, Function1 onClose, Function1 onSave, Function1 onShare, Function2 onItemAction, Modifier navigator, int changedFlags) {
        this.state = state;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
        this.onRetry = onRetry;
        this.onClose = onClose;
        this.onSave = onSave;
        this.onShare = onShare;
        this.onItemAction = onItemAction;
        this.navigator = navigator;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // Bit 1 is set so the restarted call counts as forced.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The callee reads its arguments by position, so their order must match its signature,
        // with the composer and flags last.
        FeedScreens.GridContent(this.state, this.items, this.selectedIndex, this.onSelect, this.onRetry, this.onClose, this.onSave, this.onShare, this.onItemAction, this.navigator, composer, flags);
        return Unit.INSTANCE;
    }
}
