package app.maintenance;

import com.dramaswipe.app.data.model.AppRelease;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Coroutine body of the library's "check for updates": asks the view model for the server's
 * release and hands the result (null when the check failed) to the callback.
 */
public final class ReleaseChecker extends SuspendLambda implements Function2<Object, Object, Object> {

    public final LibraryViewModel viewModel;

    public final Function1 onResult;

    public int label;

    public ReleaseChecker(LibraryViewModel viewModel, Function1 onResult, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call builds a fresh instance through create, so label starts at 0 for that run.
        return ((ReleaseChecker) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ReleaseChecker(this.viewModel, this.onResult, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Label 0 is the first run and 1 is the resume after checkRelease suspended. Any other
        // value is an error.
        switch (this.label) {
            case 0:
                // Rethrows a failure that the resume result may carry.
                ResultKt.throwOnFailure(result);
                // Set before calling so that a resume lands in case 1.
                this.label = 1;
                result = this.viewModel.checkRelease(this);
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // After resuming, result is the value checkRelease returned.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Resumed on the view model's (main) scope, so the callback may show UI.
        this.onResult.invoke((AppRelease) result);
        return Unit.INSTANCE;
    }
}
