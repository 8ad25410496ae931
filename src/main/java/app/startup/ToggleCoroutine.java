/*
 * Runs once per launch without suspending, reading the tab state and the current UI state when the
 * body runs rather than when it was built.
 */
package app.startup;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * When promotion-only, resets the tab state to 0. Otherwise it forces a refresh, but only while
 * the UI state shows a failure.
 */
public final class ToggleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public ToggleCoroutine(boolean promotionOnly, StartupViewModel viewModel, MutableIntState tabState, MutableState uiState, Continuation completion) {
        super(2, completion);
        this.promotionOnly = promotionOnly;
        this.viewModel = viewModel;
        this.tabState = tabState;
        this.uiState = uiState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The promotion branch wins: with promotionOnly true the startup state is never read and
        // no refresh happens, even after a failure.
        if (this.promotionOnly) {
            this.tabState.setIntValue(0);
        } else if (((UiState) this.uiState.getValue()).startup instanceof FailedState) {
            this.viewModel.refresh(true);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // create copies all four captured values into a new instance bound to the completion, and
        // that copy runs the body.
        ToggleCoroutine coroutine = (ToggleCoroutine) create(coroutineScope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ToggleCoroutine(this.promotionOnly, this.viewModel, this.tabState, this.uiState, completion);
    }

    public final boolean promotionOnly;
    public final StartupViewModel viewModel;
    public final MutableIntState tabState;
    /**
     * Stored as a MutableState and cast to UiState when read, so it must hold a UiState.
     */
    public final MutableState uiState;
}
