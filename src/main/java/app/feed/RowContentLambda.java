/*
 * Two unrelated callbacks share one class, and which one runs depends on the constructor used. The
 * first constructor sets kind 0: it builds the category tab row as one lazy-list interval whose
 * items are CategoryTabItemLambda. The second sets kind 1: it handles a tap on the player, either
 * scrolling a ScrollState back to the top in a coroutine or toggling the player chrome. The four
 * fields are reused with different types for each kind.
 */
package app.feed;

import java.util.List;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import app.player.PlayerActions;
import app.player.ScrollToTopRunner;
import app.player.PlayerComposables;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import app.theme.CardColors;

public final class RowContentLambda implements Function1 {
    public final int kind;
    public final Object items;
    public final Object tabState;
    public final Object onTabSelected;
    public final State scope;

    /**
     * Field reuse for kind 0: tabs go in items, colors in tabState, the selection State in scope,
     * and onTabSelected keeps its name.
     */
    public RowContentLambda(State selectedIndex, Function1 onTabSelected, List tabs, CardColors colors) {
        this.kind = 0;
        this.items = tabs;
        this.tabState = colors;
        this.onTabSelected = onTabSelected;
        this.scope = selectedIndex;
    }

    /**
     * Field reuse for kind 1: the coroutine scope goes in items, actions in tabState, the lock
     * State in scope, and the ScrollState in onTabSelected.
     */
    public RowContentLambda(CoroutineScope coroutineScope, PlayerActions actions, State lockedState, ScrollState scrollState) {
        this.kind = 1;
        this.items = coroutineScope;
        this.tabState = actions;
        this.scope = lockedState;
        this.onTabSelected = scrollState;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                {
                    LazyListScope listScope = (LazyListScope) argument;
                    List tabs = (List) this.items;
                    int size = tabs.size();
                    State selected = this.scope;
                    CardColors colors = (CardColors) this.tabState;
                    Function1 onSelect = (Function1) this.onTabSelected;
                    // A new item-content instance is built each time the list content is rebuilt,
                    // capturing the current tabs, colors and callback.
                    CategoryTabItemLambda itemContent = new CategoryTabItemLambda(selected, onSelect, tabs, colors);
                    Function4 content = ComposableLambdaKt.composableLambdaInstance(2128564625, true, itemContent);
                    Function1 contentType = index -> null;
                    // The null key makes items keyed by position, so reordering tabs will not keep
                    // per-item state.
                    // One interval is added for all tabs, and its size must equal the list that
                    // CategoryTabItemLambda indexes.
                    listScope.items(size, null, contentType, content);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Only the collapsed case scrolls; in any other case the tap toggles the
                    // chrome through the onToggleChrome callback on actions.
                    if (PlayerComposables.isCollapsed(this.scope)) {
                        ScrollState scrollState = (ScrollState) this.onTabSelected;
                        // The coroutine ignores its scope argument and only suspends on
                        // scrollToTop for the captured ScrollState.
                        Function2 runner = (scope, continuation) -> ScrollToTopRunner.INSTANCE.scrollToTop(scrollState, (Continuation) continuation);
                        BuildersKt.launch((CoroutineScope) this.items, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, runner);
                    } else {
                        ((PlayerActions) this.tabState).onToggleChrome.invoke();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
