/*
 * Runs one of three small coroutine bodies, chosen by tag. Tag 0 stops a SliderState's animation,
 * tag 1 clears a PlaybackSession's state, and any other tag handles a Throwable caught from a
 * flow. invoke builds a fresh instance that carries the same tag and the captured value, then
 * calls invokeSuspend on it directly and returns Unit. No branch of invokeSuspend ever suspends,
 * so each body finishes before invoke returns.
 */
package app.slider;

import androidx.compose.material3.SliderState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;
import org.json.JSONException;

public final class LocalRecordSyncCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * The same tag selects the branch in both invoke and invokeSuspend. The copy made in invoke
     * keeps it, so the two switches stay paired.
     */
    public final int tag;
    /**
     * Holds the SliderState for tag 0 and the PlaybackSession for tag 1. For other tags it holds
     * the Throwable that invoke assigns after construction.
     */
    public Object value;

    /**
     * This constructor always gives tag 2 and leaves value null until invoke stores the caught
     * throwable.
     */
    public LocalRecordSyncCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
        this.tag = 2;
    }

    public LocalRecordSyncCoroutine(Object value, Continuation continuation, int tag) {
        super(3, continuation);
        this.tag = tag;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.tag) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                ((Number) obj2).floatValue();
                Continuation continuation = (Continuation) obj3;
                // A new instance is made for each call, so every call gets its own continuation
                // while sharing the captured SliderState.
                LocalRecordSyncCoroutine localRecordSyncCoroutine = new LocalRecordSyncCoroutine((SliderState) this.value, continuation, 0);
                Unit unit = Unit.INSTANCE;
                localRecordSyncCoroutine.invokeSuspend(unit);
                return unit;
            case 1:
                FlowCollector flowCollector = (FlowCollector) obj;
                Throwable th = (Throwable) obj2;
                Continuation continuation2 = (Continuation) obj3;
                LocalRecordSyncCoroutine localRecordSyncCoroutine2 = new LocalRecordSyncCoroutine((jobs.PlaybackSession) this.value, continuation2, 1);
                Unit unit2 = Unit.INSTANCE;
                localRecordSyncCoroutine2.invokeSuspend(unit2);
                return unit2;
            default:
                FlowCollector flowCollector2 = (FlowCollector) obj;
                Throwable th2 = (Throwable) obj2;
                Continuation continuation3 = (Continuation) obj3;
                LocalRecordSyncCoroutine localRecordSyncCoroutine3 = new LocalRecordSyncCoroutine(3, continuation3);
                // The two-argument constructor takes no value, so the throwable is set on the
                // field before invokeSuspend reads it.
                localRecordSyncCoroutine3.value = th2;
                Unit unit3 = Unit.INSTANCE;
                localRecordSyncCoroutine3.invokeSuspend(unit3);
                return unit3;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.tag) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // If the result passed in is a failure, this rethrows it before any work runs.
                ResultKt.throwOnFailure(obj);
                ((SliderState) this.value).animation.stop();
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                ((jobs.PlaybackSession) this.value).setState(null);
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                Throwable th = (Throwable) this.value;
                // A storage exception ends handling quietly, and nothing is rethrown.
                if (th instanceof storage.StorageException) {
                    return Unit.INSTANCE;
                }
                if (th instanceof JSONException) {
                    // A JSON parse failure is replaced by an IllegalStateException with a fixed
                    // message, and the parse exception is not attached as its cause.
                    throw new IllegalStateException("本地记录无法解析，请保留应用数据并重试");
                }
                // Every other throwable is rethrown unchanged. sneakyThrow throws on its own, so
                // the outer throw never runs.
                throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic types are erased at run time, so this cast is not checked and cannot raise
        // ClassCastException.
        throw (T) thrown;
    }
}
