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
 * Coroutine that asks for more rows only when the grid nears its end and the feed already has rows.
 */
public final class LoadMoreCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Only the emptiness of rows is read, never their contents.
     */
    public final TabFeed feedState;
    public final Function0 onLoadMore;
    public final State nearEnd;

    public LoadMoreCoroutine(TabFeed feedState, Function0 onLoadMore, State nearEnd, Continuation completion) {
        // Arity 2 matches the (scope, completion) pair that Function2 receives.
        super(2, completion);
        this.feedState = feedState;
        this.onLoadMore = onLoadMore;
        this.nearEnd = nearEnd;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // Each launch gets a new instance bound to its own completion.
        LoadMoreCoroutine coroutine = (LoadMoreCoroutine) this.create(coroutineScope, (Continuation) completion);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Only the three captured references move to the new instance; the completion belongs to
        // that one launch.
        return new LoadMoreCoroutine(this.feedState, this.onLoadMore, this.nearEnd, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, so onLoadMore never runs for a failed resumption.
        ResultKt.throwOnFailure(result);
        // nearEnd is read when the coroutine runs, not when it is created, so a grid that has
        // moved away from its end by then is skipped. An empty feed never triggers a load here.
        if ((Boolean) this.nearEnd.getValue() && !this.feedState.rows.isEmpty()) {
            this.onLoadMore.invoke();
        }

        return Unit.INSTANCE;
    }
}
