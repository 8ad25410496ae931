package app.diagnostics;

import android.os.SystemClock;

/**
 * Supplies SystemClock.elapsedRealtime as a function value, which measures elapsed time unaffected
 * by wall clock changes.
 */
public final class ElapsedRealtimeReference extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
   /**
    * One shared instance. Owner, name and signature identify SystemClock.elapsedRealtime.
    */
   public static final ElapsedRealtimeReference elapsedRealtime = new ElapsedRealtimeReference(0, SystemClock.class, "elapsedRealtime", "elapsedRealtime()J", 0);

   @Override
   public final Object invoke() {
      // The value is boxed to a Long because invoke returns Object.
      return SystemClock.elapsedRealtime();
   }

   public ElapsedRealtimeReference(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }
}
