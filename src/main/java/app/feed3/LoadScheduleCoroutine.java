/*
 * Coroutine body that records, once, the time of the next scheduled load from the stored local
 * state. It acts only when a page state exists, the view is visible, a video id is set and nothing
 * is scheduled yet. It then writes nextLoadTime and sets scheduled to true, so later runs do
 * nothing while scheduled stays true. It never suspends.
 */
package app.feed3;

import androidx.compose.runtime.MutableState;

import app.storage.LocalStateEntity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadScheduleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState pageState;
    public final MutableState isVisible;
    public final MutableState videoId;
    public final MutableState scheduled;
    public final MutableState nextLoadTime;

    public LoadScheduleCoroutine(MutableState pageState, MutableState isVisible, MutableState videoId, MutableState scheduled, MutableState nextLoadTime, Continuation continuation) {
        super(2, continuation);
        this.pageState = pageState;
        this.isVisible = isVisible;
        this.videoId = videoId;
        this.scheduled = scheduled;
        this.nextLoadTime = nextLoadTime;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Long l2;
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // If any of the four checks fails, nothing is written and the body just returns Unit.
        if (this.pageState.getValue() != null && ((Boolean) this.isVisible.getValue()).booleanValue() && this.videoId.getValue() != null && !((Boolean) this.scheduled.getValue()).booleanValue()) {
            LocalStateEntity it = (LocalStateEntity) this.pageState.getValue();
            Long l3 = null;
            // With no memberOpenedAt, l3 stays null, so nextLoadTime is set to null while
            // scheduled still becomes true.
            if ((it != null ? it.memberOpenedAt : null) != null) {
                if (it != null) {
                    l2 = it.memberExpiresAt;
                } else {
                    l2 = null;
                }
                // Without an expiry, fall back to the opened time plus 86400.
                if (l2 != null) {
                    l3 = Long.valueOf(it.memberExpiresAt.longValue());
                } else {
                    // Example: memberOpenedAt 1000 with no memberExpiresAt gives 87400; with
                    // memberExpiresAt 5000 the result is 5000, whatever the opened time.
                    l3 = Long.valueOf(it.memberOpenedAt.longValue() + 86400);
                }
            }
            this.nextLoadTime.setValue(l3);
            this.scheduled.setValue(true);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh instance through create and runs its body straight away, with Unit
        // as the result argument.
        return ((LoadScheduleCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadScheduleCoroutine(this.pageState, this.isVisible, this.videoId, this.scheduled, this.nextLoadTime, continuation);
    }
}
