package app.startup;

import H.d0_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dramaswipe.app.data.model.PlayerAd;
import com.dramaswipe.app.ui.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine that returns to MainActivity when the current ad is promotion-only.
 */
public final class OpenMainActivitySuspendLambda extends Y3.i_2 implements Function2 {
    public final Context context;
    public final d0_2 adState;

    public OpenMainActivitySuspendLambda(Context context, d0_2 adState, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.adState = adState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OpenMainActivitySuspendLambda) j((Continuation) obj2, (q4.z_2) obj)).l(Unit.INSTANCE);
    }

    @Override
    public final Continuation j(Continuation continuation, Object obj) {
        return new OpenMainActivitySuspendLambda(this.context, this.adState, continuation);
    }

    @Override
    public final Object l(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        I4.d_2.L(obj);
        if (((PlayerAd) this.adState.getValue()).getPromotionOnly()) {
            Context context = this.context;
            // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
            context.startActivity(new Intent(context, MainActivity.class).addFlags(603979776));
            // Only an Activity context is finished; other contexts just launch the new screen.
            Activity activity = context instanceof Activity ? (Activity) context : null;
            if (activity != null) {
                activity.finish();
            }
        }
        return Unit.INSTANCE;
    }
}
