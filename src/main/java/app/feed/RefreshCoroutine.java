package app.feed;

import androidx.compose.runtime.State;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine that asks for a refresh only when the screen is visible and the feed already has rows.
 */
public final class RefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TabFeed feedState;
    public final Function0 onRefresh;
    public final State visible;

    public RefreshCoroutine(TabFeed feedState, Function0 onRefresh, State visible, Continuation completion) {
        super(2, completion);
        this.feedState = feedState;
        this.onRefresh = onRefresh;
        this.visible = visible;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // Each launch gets a new instance bound to its own completion.
        RefreshCoroutine coroutine = (RefreshCoroutine) this.create(coroutineScope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        Function0 onRefresh = this.onRefresh;
        State visible = this.visible;
        return new RefreshCoroutine(this.feedState, onRefresh, visible, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Visibility is read when the coroutine runs, not when it is created, so a screen that has
        // gone hidden by then is skipped. An empty feed never triggers a refresh here.
        if ((Boolean) this.visible.getValue() && !this.feedState.rows.isEmpty()) {
            this.onRefresh.invoke();
        }

        return Unit.INSTANCE;
    }
}
