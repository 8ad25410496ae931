package app.announcement.ui;

import H.d0_2;

import android.content.Context;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.common.ToastUtils;
import app.diagnostics.AppGraph;

/**
 * On resume, retries a pending install once the system allows this app to install packages.
 */
public final class InstallResumeObserver implements LifecycleEventObserver {
    public final boolean enabled;
    public final Context context;
    public final d0_2 installState;
    public final AppGraph installer;

    public InstallResumeObserver(boolean enabled, Context context, DisposableEffectScope disposableEffectScope, d0_2 installState, AppGraph installer) {
        this.enabled = enabled;
        this.context = context;
        this.installState = installState;
        this.installer = installer;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        AppGraph appGraph = this.installer;
        // Only ON_RESUME counts, typically after returning from the install-permission settings;
        // every other event is ignored.
        if (event == Lifecycle.Event.ON_RESUME && this.enabled) {
            d0_2 pendingState = this.installState;
            if ((Boolean) pendingState.getValue()) {
                Context context = this.context;
                // While permission is still missing, the pending flag stays true, so the next
                // resume checks again.
                if (context.getPackageManager().canRequestPackageInstalls()) {
                    // The flag is cleared before trying, so a failed attempt is not retried
                    // automatically on later resumes.
                    pendingState.setValue(Boolean.FALSE);
                    Object obj;
                    try {
                        obj = appGraph.updateTracker.tryInstall(context);
                    } catch (Throwable e) {
                        obj = I4.d_2.p(e);
                    }
                    if (S3.k_2.a(obj) != null) {
                        ToastUtils.show(context, "无法打开安装页面，请重试");
                    }
                }
            }
        }
    }
}
