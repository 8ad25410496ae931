package app.providers;

import kotlin.jvm.functions.Function0;

/**
 * Default duration providers, in milliseconds, chosen by kind: 3 is the wait before the first
 * telemetry heartbeat, 4 the interval between heartbeats.
 */
public final class DefaultProviders implements Function0<Long> {
   public final int kind;

   public DefaultProviders(int kind) {
      this.kind = kind;
   }

   @Override
   public final Long invoke() {
      // Every kind other than 3, including 4, gets 60000 ms, which is one minute.
      switch (this.kind) {
         case 3:
            return 5000L;
         default:
            return 60000L;
      }
   }
}
