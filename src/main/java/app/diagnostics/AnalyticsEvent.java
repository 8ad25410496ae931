package app.diagnostics;

import java.util.Map;

/**
 * One buffered analytics event: its name, its fields and the wall-clock time in milliseconds.
 */
public final class AnalyticsEvent {
   public final String name;
   public final Map data;
   public final long timeMillis;

   /**
    * The map is stored as passed, not copied, so later changes to it show in the event.
    */
   public AnalyticsEvent(String name, Map data, long timeMillis) {
      this.name = name;
      this.data = data;
      this.timeMillis = timeMillis;
   }

   @Override
   public final String toString() {
      return "AnalyticsEvent(name=" + this.name + ", data=" + this.data + ", timeMillis=" + this.timeMillis + ")";
   }
}
