package app.announcement.ui;

import H.d0_2;

import android.content.Context;

import app.common.ToastUtils;
import app.diagnostics.AppGraph;
import app.diagnostics.DownloadState;
import app.diagnostics.ReleaseDownloader;
import app.screens.PagerScreen;
import app.update.Request;

import com.dramaswipe.app.data.model.AppRelease;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import q4.k0_2;
import q4.r0_2;

import t4.W_2;

/**
 * Click action with two behaviours chosen by kind: 0 carries an AppRelease payload, 1 carries a
 * link string.
 */
public final class InstallAction implements Function0 {
   public final int kind;
   public final boolean enabled;
   public final AppGraph installer;
   public final boolean fromDialog;
   public final Context context;
   public final Object payload;
   public final d0_2 visibleState;

   public InstallAction(boolean enabled, boolean fromDialog, AppGraph installer, AppRelease appRelease, Context context, d0_2 visibleState) {
      this.kind = 0;
      this.enabled = enabled;
      this.fromDialog = fromDialog;
      this.installer = installer;
      this.payload = appRelease;
      this.context = context;
      this.visibleState = visibleState;
   }

   public InstallAction(boolean enabled, AppGraph installer, boolean fromDialog, Context context, String link, d0_2 visibleState) {
      this.kind = 1;
      this.enabled = enabled;
      this.installer = installer;
      this.fromDialog = fromDialog;
      this.context = context;
      this.payload = link;
      this.visibleState = visibleState;
   }

   @Override
   public final Object invoke() {
      // Kind 0 does nothing at all when enabled is true; every branch below runs only when it is
      // false.
      switch (this.kind) {
         case 0: {
            Context context = this.context;
            d0_2 mutableState = this.visibleState;
            Unit unit = Unit.INSTANCE;
            if (!enabled) {
               boolean fromDialog = this.fromDialog;
               AppGraph installer = this.installer;
               if (fromDialog) {
                  Object result;
                  try {
                     // The state is set to the negation of tryInstall, so it stays true while the
                     // install page could not be opened, and a resume can retry.
                     mutableState.setValue(!installer.updateTracker.tryInstall(context));
                     result = unit;
                  } catch (Throwable e) {
                     result = I4.d_2.p(e);
                  }
                  // Any throwable from tryInstall ends up here as a failure result and is shown as
                  // a toast rather than propagated.
                  if (S3.k_2.a(result) != null) {
                     ToastUtils.show(context, "无法打开安装页面，请重试");
                  }
               } else {
                  Request updateTracker = installer.updateTracker;
                  updateTracker.getClass();
                  AppRelease release = (AppRelease) this.payload;
                  Intrinsics.checkNotNullParameter(release, "release");
                  k0_2 downloadJob = (r0_2) updateTracker.downloadJob;
                  // A new download starts only when there is no job or the previous one is no
                  // longer active, so repeated taps never start parallel downloads.
                  if (downloadJob == null || !downloadJob.b()) {
                     DownloadState downloadState = new DownloadState(release.getVersionCode(), 0, true, null, null, 26);
                     W_2 mutableStateFlow = (W_2) updateTracker.stateFlow;
                     mutableStateFlow.getClass();
                     // The state flow is reset to a fresh DownloadState for this version before
                     // the job launches, so observers never see progress from an older release.
                     mutableStateFlow.k(null, downloadState);
                     ReleaseDownloader releaseDownloader = new ReleaseDownloader(updateTracker, null, release);
                     updateTracker.downloadJob = q4.B_2.s((v4.c_2) updateTracker.scope, null, null, releaseDownloader, 3);
                  }
               }
            }
            return unit;
         }
         default: {
            boolean enabled = this.enabled;
            Context context = this.context;
            // Kind 1: when enabled, the WatchTimeTracker coroutine is launched on the app-wide
            // scope, so it is not cancelled with the screen.
            if (enabled) {
               q4.B_2.s(this.installer.appScope, null, null, new WatchTimeTracker(context, this.visibleState, null), 3);
            } else if (!this.fromDialog) {
               PagerScreen.openLink(context, null, (String) this.payload, 10);
            }
            return Unit.INSTANCE;
         }
      }
   }
}
