/*
 * Builds the click action for an update or link prompt. Kind 0 carries an AppRelease and either
 * asks the update tracker to install or starts a download. Kind 1 carries a link and either
 * launches a coroutine on the app scope or opens the link. Each constructor sets its own kind, so
 * the payload type always matches the kind. visibleState is written by kind 0 and handed to the
 * coroutine by kind 1.
 */
package app.announcement.ui;

import androidx.compose.runtime.MutableState;

import android.content.Context;

import app.common.ToastUtils;
import app.diagnostics.AppGraph;
import app.diagnostics.DownloadState;
import app.diagnostics.ReleaseDownloader;
import app.links.LinkOpener;
import app.startup.OpenMainActivitySuspendLambda;
import app.update.UpdateDownloader;

import com.dramaswipe.app.data.model.AppRelease;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class InstallAction implements Function0 {
   public final int kind;
   public final boolean enabled;
   public final AppGraph graph;
   public final boolean fromDialog;
   public final Context context;
   public final Object payload;
   public final MutableState visibleState;

   public InstallAction(boolean enabled, boolean fromDialog, AppGraph graph, AppRelease appRelease, Context context, MutableState visibleState) {
      this.kind = 0;
      this.enabled = enabled;
      this.fromDialog = fromDialog;
      this.graph = graph;
      this.payload = appRelease;
      this.context = context;
      this.visibleState = visibleState;
   }

   public InstallAction(boolean enabled, AppGraph graph, boolean fromDialog, Context context, String link, MutableState visibleState) {
      this.kind = 1;
      this.enabled = enabled;
      this.graph = graph;
      this.fromDialog = fromDialog;
      this.context = context;
      this.payload = link;
      this.visibleState = visibleState;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            Context context = this.context;
            MutableState mutableState = this.visibleState;
            Unit unit = Unit.INSTANCE;
            // Kind 0 acts only while enabled is false; when it is true, the click just returns
            // Unit.
            if (!enabled) {
               boolean fromDialog = this.fromDialog;
               AppGraph graph = this.graph;
               if (fromDialog) {
                  Object result;
                  try {
                     // visibleState becomes the negation of tryInstall's result, so it reads true
                     // when tryInstall returns false. An exception from tryInstall is caught and
                     // shown as a toast instead of leaving the click handler.
                     mutableState.setValue(!graph.getUpdateTracker().tryInstall(context));
                     result = unit;
                  } catch (Throwable e) {
                     result = e;
                  }
                  if (result instanceof Throwable) {
                     ToastUtils.show(context, "无法打开安装页面，请重试");
                  }
               } else {
                  UpdateDownloader updateTracker = graph.getUpdateTracker();
                  updateTracker.getClass();
                  AppRelease release = (AppRelease) this.payload;
                  Intrinsics.checkNotNullParameter(release, "release");
                  Job downloadJob = (Job) updateTracker.downloadJob;
                  // A download starts only when there is no job or the previous one is no longer
                  // active, so repeated taps during a download don't launch a second one.
                  if (downloadJob == null || !downloadJob.isActive()) {
                     DownloadState downloadState = new DownloadState(release.getVersionCode(), 0, true, null, null, 26);
                     MutableStateFlow mutableStateFlow = (MutableStateFlow) updateTracker.stateFlow;
                     mutableStateFlow.getClass();
                     // The initial DownloadState for this version code is published before the job
                     // launches, so observers see the new state right away.
                     mutableStateFlow.setValue(downloadState);
                     ReleaseDownloader releaseDownloader = new ReleaseDownloader(updateTracker, null, release);
                     // The returned Job is stored back on the tracker, and the active check above
                     // reads it on the next tap.
                     updateTracker.downloadJob = BuildersKt.launch((CoroutineScope) updateTracker.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, releaseDownloader);
                  }
               }
            }
            return unit;
         }
         default: {
            boolean enabled = this.enabled;
            Context context = this.context;
            // Kind 1: when enabled, the OpenMainActivitySuspendLambda coroutine is launched on the app-wide
            // scope, so it is not cancelled with the screen.
            if (enabled) {
               BuildersKt.launch(this.graph.appScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenMainActivitySuspendLambda(context, this.visibleState, null));
            } else if (!this.fromDialog) {
               LinkOpener.open(context, (String) this.payload);
            }
            return Unit.INSTANCE;
         }
      }
   }
}
