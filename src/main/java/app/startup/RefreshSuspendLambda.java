/*
 * One-time start for the shorts view model. The first run marks the model started, triggers a load
 * and, unless ads are locked, writes the current "short" announcement into the model's UI state.
 * Later runs find the flag set and do nothing, so launching this again causes no second load. Each
 * invoke creates a fresh instance through create and runs it without suspending.
 */
package app.startup;

import app.feed3.ShortsViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class RefreshSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ShortsViewModel viewModel;

    public RefreshSuspendLambda(ShortsViewModel playerViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = playerViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshSuspendLambda(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ShortsViewModel playerViewModel = this.viewModel;
        // The flag is set before load is called, so a later run returns at once instead of loading
        // again.
        if (!playerViewModel.started) {
            playerViewModel.started = true;
            playerViewModel.load(false);
            // When ads are locked, this run leaves the UI state unchanged.
            if (!playerViewModel.adLocked) {
                MutableStateFlow mutableStateFlow;
                Object value;
                app.feed3.UiState uiState;
                // Compare-and-set retry: if another writer changed the state between the read and
                // the write, the value is read again and the copy rebuilt, so that update is not
                // lost.
                do {
                    mutableStateFlow = playerViewModel.state;
                    value = mutableStateFlow.getValue();
                    uiState = (app.feed3.UiState) value;
                } while (!mutableStateFlow.compareAndSet(value, app.feed3.UiState.copy(uiState, null, false, false, null, 0, playerViewModel.graph.adRepository.announcementFor("short"), 31)));
            }
        }
        return Unit.INSTANCE;
    }
}
