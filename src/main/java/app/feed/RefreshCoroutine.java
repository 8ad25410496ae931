package app.feed;

import H.HomeState;
import I4.ResultKt;
import S3.Unit;
import W3.Continuation;
import Y3.SuspendLambda;
import f4.Function0;
import f4.Function2;
import q4.CoroutineScope;

/**
 * Coroutine that asks for a refresh only when the screen is visible and the feed already has rows.
 */
public final class RefreshCoroutine extends SuspendLambda implements Function2 {
    public final TabFeed feedState;
    public final Function0 onRefresh;
    public final HomeState visible;

    public RefreshCoroutine(TabFeed feedState, Function0 onRefresh, HomeState visible, Continuation completion) {
        super(2, completion);
        this.feedState = feedState;
        this.onRefresh = onRefresh;
        this.visible = visible;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // Each launch gets a new instance bound to its own completion.
        RefreshCoroutine coroutine = (RefreshCoroutine) this.create((Continuation) completion, coroutineScope);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        Function0 onRefresh = this.onRefresh;
        HomeState visible = this.visible;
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
