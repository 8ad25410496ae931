/*
 * Lifecycle observer that retries a pending update install when the host resumes. It acts only on
 * ON_RESUME while enabled, only when installState is true, and only once the package manager
 * reports that the app may request package installs.
 */
package app.announcement.ui;

import androidx.compose.runtime.MutableState;

import android.content.Context;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.common.ToastUtils;
import app.diagnostics.AppGraph;

public final class InstallResumeObserver implements LifecycleEventObserver {
    public final boolean enabled;
    public final Context context;
    public final MutableState installState;
    public final AppGraph graph;

    public InstallResumeObserver(boolean enabled, Context context, DisposableEffectScope disposableEffectScope, MutableState installState, AppGraph graph) {
        this.enabled = enabled;
        this.context = context;
        this.installState = installState;
        this.graph = graph;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        AppGraph appGraph = this.graph;
        if (event == Lifecycle.Event.ON_RESUME && this.enabled) {
            MutableState pendingState = this.installState;
            if ((Boolean) pendingState.getValue()) {
                Context context = this.context;
                if (context.getPackageManager().canRequestPackageInstalls()) {
                    // The pending flag is cleared before the attempt, so a failing or throwing
                    // tryInstall is not repeated on the next resume. A later retry needs
                    // installState set true again.
                    pendingState.setValue(Boolean.FALSE);
                    Object obj;
                    try {
                        // A throwable from tryInstall is caught and shown as a toast, so a failure
                        // never escapes the lifecycle callback.
                        obj = appGraph.getUpdateTracker().tryInstall(context);
                    } catch (Throwable e) {
                        obj = e;
                    }
                    if (obj instanceof Throwable) {
                        ToastUtils.show(context, "无法打开安装页面，请重试");
                    }
                }
            }
        }
    }
}
