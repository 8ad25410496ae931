package app.feed;

import java.util.List;

import H.HomeState;
import P.ComposableLambdaImpl;
import S3.Unit;
import f4.Function1;
import o.AnimationState;
import app.player.PlayerActions;
import app.player.PlayerCommandRunner;
import app.player.PlayerControls;
import q4.BuildersKt;
import s3.CardColors;
import t.LazyListItem;
import t.LazyListItemKind;
import t.LazyListScope;
import v4.CoroutineScopeHolder;

/**
 * The two constructors choose kind 0 or 1, and each kind gives the Object fields a different
 * meaning.
 */
public final class RowContentLambda implements Function1 {
    public final int kind;
    public final Object items;
    public final Object tabState;
    public final Object onTabSelected;
    public final HomeState scope;

    /**
     * Kind 0 adds the category tabs to a lazy row.
     */
    public RowContentLambda(HomeState scope, Function1 onTabSelected, List items, CardColors tabState) {
        this.kind = 0;
        this.items = items;
        this.tabState = tabState;
        this.onTabSelected = onTabSelected;
        this.scope = scope;
    }

    /**
     * Kind 1 is a player tap handler.
     */
    public RowContentLambda(CoroutineScopeHolder items, PlayerActions tabState, HomeState scope, AnimationState onTabSelected) {
        this.kind = 1;
        this.items = items;
        this.tabState = tabState;
        this.scope = scope;
        this.onTabSelected = onTabSelected;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                {
                    LazyListScope listScope = (LazyListScope) argument;
                    List tabs = (List) this.items;
                    int size = tabs.size();
                    HomeState selected = this.scope;
                    CardColors colors = (CardColors) this.tabState;
                    Function1 onSelect = (Function1) this.onTabSelected;
                    CategoryTabItemLambda itemContent = new CategoryTabItemLambda(selected, onSelect, tabs, colors);
                    ComposableLambdaImpl content = new ComposableLambdaImpl(2128564625, true, itemContent);
                    LazyListItemKind contentType = LazyListItemKind.INSTANCE;
                    // The null key makes items keyed by position, so reordering tabs will not keep
                    // per-item state.
                    LazyListItem item = new LazyListItem(null, contentType, content);
                    // One interval is added for all tabs, and its size must equal the list that
                    // CategoryTabItemLambda indexes.
                    listScope.intervals.addInterval(size, item);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // When locked, the tap starts the command runner on the given scope instead of
                    // the normal tap action.
                    if (PlayerControls.isLocked(this.scope)) {
                        AnimationState animation = (AnimationState) this.onTabSelected;
                        PlayerCommandRunner runner = new PlayerCommandRunner(animation, null);
                        BuildersKt.launch((CoroutineScopeHolder) this.items, null, null, runner, 3);
                    } else {
                        ((PlayerActions) this.tabState).onTap.invoke();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
