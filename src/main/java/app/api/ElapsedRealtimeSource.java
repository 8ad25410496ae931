/*
 * Kotlin function reference to SystemClock.elapsedRealtime, shared as one instance. invoke returns
 * milliseconds since boot, boxed as a Long; the count keeps running in deep sleep and ignores
 * wall-clock changes.
 */
package app.api;

import android.os.SystemClock;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ElapsedRealtimeSource extends FunctionReferenceImpl implements Function0 {

    public static final ElapsedRealtimeSource instance = new ElapsedRealtimeSource(
            0,
            SystemClock.class,
            "elapsedRealtime",
            "elapsedRealtime()J",
            0
    );

    @Override
    public final Object invoke() {
        return SystemClock.elapsedRealtime();
    }

    public ElapsedRealtimeSource(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
