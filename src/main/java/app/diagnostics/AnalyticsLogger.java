/*
 * Keeps an in-memory, bounded history of analytics events, each stamped with a seconds timestamp,
 * and copies each event to logcat when debug logging is enabled for the Analytics tag.
 */
package app.diagnostics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.ArrayDeque;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.SpreadBuilder;

public final class AnalyticsLogger {
   public static final AnalyticsLogger instance = new AnalyticsLogger();
   public static final ArrayDeque eventBuffer;

   static {
      eventBuffer = new ArrayDeque(200);
   }

   /**
    * Synchronized on the logger object, so concurrent callers append to the shared buffer one at a
    * time.
    */
   public final synchronized void log(String event, Pair... pairs) {
      SpreadBuilder builder = new SpreadBuilder(2);
      // The timestamp pair goes first, so a caller pair also named ts replaces its value but keeps
      // the first map position.
      builder.add(new Pair("ts", System.currentTimeMillis() / 1000L));
      builder.addSpread(pairs);
      Pair[] allPairs = (Pair[]) builder.toArray(new Pair[builder.size()]);

      Map data;
      if (allPairs.length > 0) {
         LinkedHashMap map = new LinkedHashMap<>(MapsKt.mapCapacity(allPairs.length));
         data = map;
         MapsKt.putAll(map, allPairs);
      } else {
         data = MapsKt.emptyMap();
      }

      ArrayDeque buffer = eventBuffer;
      buffer.addLast(new AnalyticsEvent(event, data, System.currentTimeMillis()));
      // Holds at most 200 events: the 201st insertion evicts the oldest one.
      if (buffer.size() > 200) {
         buffer.removeFirst();
      }

      if (Log.isLoggable("Analytics", Log.DEBUG)) {
         Log.d("Analytics", event + " " + data);
      }
   }
}
