package app.maintenance;

import android.content.Context;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.Modifier;

import app.common.ComposeKit;

import coil.ImageLoader;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import java.util.List;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.internal.Intrinsics;

import app.theme.Dimens;

import kotlinx.coroutines.CoroutineScope;

/**
 * Content lambda run inside PullToRefreshBox; it carries every input the list builder needs, so
 * recomposition can compare them against the previous run.
 */
public final class HomeRefreshContent implements Function3 {

    public final LazyListState refreshState;

    public final MutableState primaryState;

    public final MutableState secondaryState;

    public final long cacheBytes;

    public final boolean refreshing;

    public final boolean updateAvailable;

    public final CoroutineScope clickHandler;

    public final ImageLoader dataSource;

    public final Context context;

    public final List items;

    public final UiState uiState;

    public final Function1 onSelect;

    public final Function0 onClose;

    public final MutableState dialogState;

    public final MutableState messageState;

    public final State homeState;

    public final MutableState selectionState;

    public final MutableState expandedState;

    public final MutableState pendingState;

    public HomeRefreshContent(LazyListState refreshState, MutableState primaryState, MutableState secondaryState, long cacheBytes, boolean refreshing, boolean updateAvailable, CoroutineScope clickHandler, ImageLoader dataSource, Context context, List items, UiState uiState, Function1 onSelect, Function0 onClose, MutableState dialogState, MutableState messageState, State homeState, MutableState selectionState, MutableState expandedState, MutableState pendingState) {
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
        BoxScope pullToRefreshBox = (BoxScope) receiver;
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
            PaddingValues padding = ComposeKit.PaddingValues(horizontal, vertical, horizontal, vertical);
            Arrangement.Vertical shape = ComposeKit.spacedBy(14);
            Modifier fill = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            // The remembered builder lives inside this replace group, so startReplaceGroup and
            // endReplaceGroup must stay paired around the remember logic.
            composer.startReplaceGroup(516167947);
            // Only these inputs decide whether the builder is rebuilt. A new constructor input
            // that should force a rebuild has to be added to these checks.
            boolean inputsChanged = composer.changed(this.primaryState) | composer.changed(this.secondaryState) | composer.changed(this.cacheBytes) | composer.changed(this.refreshing) | composer.changed(this.updateAvailable);
            boolean anyChanged = inputsChanged | composer.changedInstance(this.clickHandler) | composer.changedInstance(this.dataSource) | composer.changedInstance(this.context) | composer.changedInstance(this.items) | composer.changed(this.uiState) | composer.changed(this.onSelect) | composer.changed(this.onClose);
            Object content = composer.rememberedValue();
            // rebuild the list content only when an input changed or nothing is remembered yet
            if (anyChanged || content == Composer.Companion.getEmpty()) {
                // The builder captures this composition's values. Reusing it otherwise keeps the
                // same content lambda instance between compositions.
                content = new LibraryListBuilder(this.items, this.cacheBytes, this.refreshing, this.updateAvailable, this.clickHandler, this.dataSource, this.context, this.primaryState, this.dialogState, this.secondaryState, this.messageState, this.homeState, this.uiState, this.onSelect, this.onClose, this.selectionState, this.expandedState, this.pendingState);
                composer.updateRememberedValue(content);
            }
            Function1 contentBlock = (Function1) content;
            composer.endReplaceGroup();
            // The list fills its parent and uses the padding above (screen padding on the sides, 18
            // top and bottom) with 14 between items.
            LazyDslKt.LazyColumn(fill, this.refreshState, padding, false, shape, null, null, false, contentBlock, composer, 24966, 232);
        }
        return Unit.INSTANCE;
    }
}
