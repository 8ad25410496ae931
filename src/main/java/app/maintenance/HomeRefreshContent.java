package app.maintenance;

import android.content.Context;

import androidx.compose.foundation.layout.FillElement;

import app.layout.PaddingValues;
import app.layout.PullToRefreshScope;
import app.layout.Shape;
import app.layout.Shapes;

import data.DataSource;

import functions.Function0;
import functions.Function1;
import functions.ThreeArgAction;

import java.util.List;

import lang.Unit;

import refresh.RefreshState;

import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.HomeState;
import runtime.MutableStateHolder;

import g4.Intrinsics;

import theme.Dimens;

import ui.LocalState;

import v4.ClickHandler;

/**
 * Content lambda run inside PullToRefreshBox; it carries every input the list builder needs, so
 * recomposition can compare them against the previous run.
 */
public final class HomeRefreshContent implements ThreeArgAction {

    public final RefreshState refreshState;

    public final MutableStateHolder primaryState;

    public final MutableStateHolder secondaryState;

    public final long cacheBytes;

    public final boolean refreshing;

    public final boolean updateAvailable;

    public final ClickHandler clickHandler;

    public final DataSource dataSource;

    public final Context context;

    public final List items;

    public final UiState uiState;

    public final Function1 onSelect;

    public final Function0 onClose;

    public final MutableStateHolder dialogState;

    public final MutableStateHolder messageState;

    public final HomeState homeState;

    public final MutableStateHolder selectionState;

    public final MutableStateHolder expandedState;

    public final MutableStateHolder pendingState;

    public HomeRefreshContent(RefreshState refreshState, MutableStateHolder primaryState, MutableStateHolder secondaryState, long cacheBytes, boolean refreshing, boolean updateAvailable, ClickHandler clickHandler, DataSource dataSource, Context context, List items, UiState uiState, Function1 onSelect, Function0 onClose, MutableStateHolder dialogState, MutableStateHolder messageState, HomeState homeState, MutableStateHolder selectionState, MutableStateHolder expandedState, MutableStateHolder pendingState) {
        this.refreshState = refreshState;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.cacheBytes = cacheBytes;
        this.refreshing = refreshing;
        this.updateAvailable = updateAvailable;
        this.clickHandler = clickHandler;
        this.dataSource = dataSource;
        this.context = context;
        this.items = items;
        this.uiState = uiState;
        this.onSelect = onSelect;
        this.onClose = onClose;
        this.dialogState = dialogState;
        this.messageState = messageState;
        this.homeState = homeState;
        this.selectionState = selectionState;
        this.expandedState = expandedState;
        this.pendingState = pendingState;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        PullToRefreshScope pullToRefreshBox = (PullToRefreshScope) receiver;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(pullToRefreshBox, "$this$PullToRefreshBox");
        // When the change flags report no changed input and the composer allows skipping, the
        // previous output is kept and nothing below runs.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            float horizontal = Dimens.screenPadding;
            float vertical = 18;
            PaddingValues padding = new PaddingValues(horizontal, vertical, horizontal, vertical);
            Shape shape = Shapes.rounded(14);
            FillElement fill = androidx.compose.foundation.layout.d_2.b;
            // The remembered builder lives inside this replace group, so startReplaceGroup and
            // endGroup must stay paired around the remember logic.
            composer.startReplaceGroup(516167947);
            // Only these inputs decide whether the builder is rebuilt. A new constructor input
            // that should force a rebuild has to be added to these checks.
            boolean inputsChanged = composer.changed(this.primaryState) | composer.changed(this.secondaryState) | composer.changed(this.cacheBytes) | composer.changed(this.refreshing) | composer.changed(this.updateAvailable);
            boolean anyChanged = inputsChanged | composer.changedInstance(this.clickHandler) | composer.changedInstance(this.dataSource) | composer.changedInstance(this.context) | composer.changedInstance(this.items) | composer.changed(this.uiState) | composer.changed(this.onSelect) | composer.changed(this.onClose);
            Object content = composer.rememberedValue();
            // rebuild the list content only when an input changed or nothing is remembered yet
            if (anyChanged || content == ComposerEmpty.EMPTY) {
                // The builder captures this composition's values. Reusing it otherwise keeps the
                // same content lambda instance between compositions.
                content = new LibraryListBuilder(this.items, this.cacheBytes, this.refreshing, this.updateAvailable, this.clickHandler, this.dataSource, this.context, this.primaryState, this.dialogState, this.secondaryState, this.messageState, this.homeState, this.uiState, this.onSelect, this.onClose, this.selectionState, this.expandedState, this.pendingState);
                composer.updateRememberedValue(content);
            }
            Function1 contentBlock = (Function1) content;
            composer.endGroup(false);
            // The box fills its parent and uses the padding above (screen padding on the sides, 18
            // top and bottom) with corners rounded by 14.
            LocalState.pullToRefreshBox(fill, this.refreshState, padding, false, shape, null, null, false, contentBlock, composer, 24966, 232);
        }
        return Unit.INSTANCE;
    }
}
