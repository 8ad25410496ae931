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
public final class LibraryRefreshContent implements Function3 {

    public final LazyListState listState;

    public final MutableState cacheBytesState;

    public final MutableState clearingState;

    public final long cacheBytes;

    public final boolean refreshing;

    public final boolean updateAvailable;

    public final CoroutineScope coroutineScope;

    public final ImageLoader imageLoader;

    public final Context context;

    public final List items;

    public final UiState uiState;

    public final Function1 onSelect;

    public final Function0 onCheckUpdate;

    public final MutableState dialogState;

    public final MutableState messageState;

    public final State promotionsState;

    public final MutableState selectionState;

    public final MutableState expandedState;

    public final MutableState pendingState;

    /**
     * Holds the inputs for one composition; a new instance per composition is compared through the
     * checks in invoke.
     */
    public LibraryRefreshContent(LazyListState listState, MutableState cacheBytesState, MutableState clearingState, long cacheBytes, boolean refreshing, boolean updateAvailable, CoroutineScope coroutineScope, ImageLoader imageLoader, Context context, List items, UiState uiState, Function1 onSelect, Function0 onCheckUpdate, MutableState dialogState, MutableState messageState, State promotionsState, MutableState selectionState, MutableState expandedState, MutableState pendingState) {
        this.listState = listState;
        this.cacheBytesState = cacheBytesState;
        this.clearingState = clearingState;
        this.cacheBytes = cacheBytes;
        this.refreshing = refreshing;
        this.updateAvailable = updateAvailable;
        this.coroutineScope = coroutineScope;
        this.imageLoader = imageLoader;
        this.context = context;
        this.items = items;
        this.uiState = uiState;
        this.onSelect = onSelect;
        this.onCheckUpdate = onCheckUpdate;
        this.dialogState = dialogState;
        this.messageState = messageState;
        this.promotionsState = promotionsState;
        this.selectionState = selectionState;
        this.expandedState = expandedState;
        this.pendingState = pendingState;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        // The PullToRefreshBox scope is only null-checked and not otherwise used.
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
            // 18 is used for both top and bottom padding.
            float vertical = 18;
            PaddingValues padding = ComposeKit.PaddingValues(horizontal, vertical, horizontal, vertical);
            Arrangement.Vertical arrangement = ComposeKit.spacedBy(14);
            Modifier fill = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            // The remembered builder lives inside this replace group, so startReplaceGroup and
            // endReplaceGroup must stay paired around the remember logic.
            composer.startReplaceGroup(516167947);
            // Only these inputs decide whether the builder is rebuilt. A new constructor input
            // that should force a rebuild has to be added to these checks.
            boolean inputsChanged = composer.changed(this.cacheBytesState) | composer.changed(this.clearingState) | composer.changed(this.cacheBytes) | composer.changed(this.refreshing) | composer.changed(this.updateAvailable);
            // Uses | rather than || so every changed call runs on each composition. Each call
            // reads a slot, and skipping one would misalign later slots. changedInstance compares
            // by identity: a new list with equal contents rebuilds, while the same list changed in
            // place does not. listState, dialogState, messageState, promotionsState,
            // selectionState, expandedState and pendingState are not checked, so the builder keeps
            // the instances it was first built with.
            boolean anyChanged = inputsChanged | composer.changedInstance(this.coroutineScope) | composer.changedInstance(this.imageLoader) | composer.changedInstance(this.context) | composer.changedInstance(this.items) | composer.changed(this.uiState) | composer.changed(this.onSelect) | composer.changed(this.onCheckUpdate);
            // Composer.Empty on the first composition, when nothing is remembered in this slot.
            Object content = composer.rememberedValue();
            // rebuild the list content only when an input changed or nothing is remembered yet
            if (anyChanged || content == Composer.Companion.getEmpty()) {
                // The builder captures this composition's values. Reusing it otherwise keeps the
                // same content lambda instance between compositions.
                content = new LibraryListBuilder(this.items, this.cacheBytes, this.refreshing, this.updateAvailable, this.coroutineScope, this.imageLoader, this.context, this.cacheBytesState, this.dialogState, this.clearingState, this.messageState, this.promotionsState, this.uiState, this.onSelect, this.onCheckUpdate, this.selectionState, this.expandedState, this.pendingState);
                // Stored so later compositions reuse this builder until an input changes.
                composer.updateRememberedValue(content);
            }
            Function1 contentBlock = (Function1) content;
            composer.endReplaceGroup();
            // The list fills its parent and uses the padding above (screen padding on the sides, 18
            // top and bottom) with 14 between items.
            LazyDslKt.LazyColumn(fill, this.listState, padding, false, arrangement, null, null, false, contentBlock, composer, 24966, 232);
        }
        // Function3 must return a value; Unit stands for none.
        return Unit.INSTANCE;
    }
}
