/*
 * Coroutine body that checks the ad held in shared state when it runs. If the ad is marked
 * promotion-only, it brings the main activity forward and finishes the current activity when it
 * can. Each invoke creates a fresh instance through create and runs it. The body has no suspension
 * point, so it finishes in a single step.
 */
package app.startup;

import androidx.compose.runtime.MutableState;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dramaswipe.app.data.model.PlayerAd;
import com.dramaswipe.app.ui.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class OpenMainActivitySuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final MutableState adState;

    public OpenMainActivitySuspendLambda(Context context, MutableState adState, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.adState = adState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OpenMainActivitySuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OpenMainActivitySuspendLambda(this.context, this.adState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Reads the state when the coroutine runs, not when it was created, so the latest ad
        // decides the outcome.
        if (((PlayerAd) this.adState.getValue()).getPromotionOnly()) {
            Context context = this.context;
            // CLEAR_TOP with SINGLE_TOP reuses an existing main activity and removes the
            // activities above it instead of stacking a new copy.
            context.startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            // Only an Activity context can be finished; with any other context the main activity
            // is started and nothing is closed.
            Activity activity = context instanceof Activity ? (Activity) context : null;
            if (activity != null) {
                activity.finish();
            }
        }
        return Unit.INSTANCE;
    }
}
