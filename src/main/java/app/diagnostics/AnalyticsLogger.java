package app.diagnostics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the last 200 events in memory and mirrors them to logcat only when debug logging is
 * enabled for the "Analytics" tag.
 */
public final class AnalyticsLogger {
   public static final AnalyticsLogger instance = new AnalyticsLogger();
   public static final T3.k_2 eventBuffer;

   static {
      T3.k_2 buffer = new T3.k_2(0);
      buffer.l = new Object[200];
      eventBuffer = buffer;
   }

   public final synchronized void log(String event, S3.h_2... pairs) {
      A4.p_2 builder = new A4.p_2(2);
      // The timestamp is in whole seconds, while the buffered event records milliseconds.
      builder.f(new S3.h_2("ts", System.currentTimeMillis() / 1000L));
      builder.h(pairs);
      S3.h_2[] target = new S3.h_2[builder.k.size()];
      S3.h_2[] allPairs = (S3.h_2[]) builder.k.toArray(target);

      Map data;
      if (allPairs.length > 0) {
         LinkedHashMap map = new LinkedHashMap<>(T3.A_2.c0(allPairs.length));
         data = map;
         T3.A_2.e0(map, allPairs);
      } else {
         data = T3.x_2.k;
      }

      T3.k_2 buffer = eventBuffer;
      buffer.addLast(new AnalyticsEvent(event, data, System.currentTimeMillis()));
      // The buffer holds at most 200 events. Adding the 201st drops the oldest.
      if (buffer.m > 200) {
         buffer.removeFirst();
      }

      if (Log.isLoggable("Analytics", 3)) {
         Log.d("Analytics", event + " " + data);
      }
   }
}
