/*
 * Runs a heartbeat coroutine in the given scope only while the lifecycle owner is started,
 * cancelling it on stop, and launches one-off update download reports in the same scope.
 */
package app.diagnostics;

import app.providers.DefaultProviders;
import app.state.DeviceIdSource;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class LifecycleScopeObserver implements DefaultLifecycleObserver {
   /**
    * Null while stopped; onStart and onStop check this field to decide whether to launch or
    * cancel.
    */
   public Job job;
   public final CoroutineScope scope;
   public final DeviceIdSource deviceId;
   public final TelemetryCall reportTelemetry;
   public final Function0<Long> initialDelayProvider;
   public final Function0<Long> intervalProvider;

   public LifecycleScopeObserver(CoroutineScope scope, DeviceIdSource deviceId, TelemetryCall reportTelemetry) {
      DefaultProviders initialDelay = new DefaultProviders(3);
      DefaultProviders interval = new DefaultProviders(4);
      this.scope = scope;
      this.deviceId = deviceId;
      this.reportTelemetry = reportTelemetry;
      this.initialDelayProvider = initialDelay;
      this.intervalProvider = interval;
   }

   @Override
   public final void onStop(LifecycleOwner owner) {
      Job current = this.job;
      if (current != null) {
         // Cancelled without a cause, then cleared so the next onStart launches a fresh job.
         current.cancel((CancellationException) null);
      }

      this.job = null;
   }

   @Override
   public final void onStart(LifecycleOwner owner) {
      Job current = this.job;
      // A job still running means a repeated start without a stop does not launch a second
      // heartbeat.
      if (current != null && current.isActive()) {
         return;
      }
      this.job = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TelemetryHeartbeatJob(this, null));
   }

   /** Reports a finished in-app update download (the update_download event). */
   public final void recordUpdateDownload() {
      // The returned job is not stored, so onStop does not cancel this report.
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateDownloadJob(this, null));
   }
}
