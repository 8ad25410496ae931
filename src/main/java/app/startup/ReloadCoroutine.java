/*
 * A coroutine body that makes the feed view model select its current tab, the first time it runs
 * for that view model.
 */
package app.startup;

import app.feed.FeedViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public ReloadCoroutine(FeedViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // isLoaded is set before selectTab, so later runs do nothing even if that call throws; the
        // tab passed is whatever stateFlow holds as selected at this moment.
        if (!this.viewModel.isLoaded) {
            this.viewModel.isLoaded = true;
            this.viewModel.selectTab(this.viewModel.stateFlow.getValue().selected);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // A fresh instance from create runs the body synchronously with Unit.
        ReloadCoroutine coroutine = (ReloadCoroutine) create(coroutineScope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ReloadCoroutine(this.viewModel, completion);
    }

    public final FeedViewModel viewModel;
}
