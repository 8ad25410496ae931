/*
 * Kotlin function reference to SystemClock.elapsedRealtime, usable wherever a no-argument function
 * returning a boxed Long is expected; ELAPSED_REALTIME is the shared instance and each invoke
 * reads the clock afresh.
 */
package app.diagnostics;

import android.os.SystemClock;

public final class ElapsedRealtimeFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    public static final ElapsedRealtimeFunction ELAPSED_REALTIME = new ElapsedRealtimeFunction(0, SystemClock.class, "elapsedRealtime", "elapsedRealtime()J", 0);

    public ElapsedRealtimeFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        return Long.valueOf(SystemClock.elapsedRealtime());
    }
}
