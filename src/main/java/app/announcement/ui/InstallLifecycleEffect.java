/*
 * Body of a DisposableEffect that ties the install retry to the screen's lifecycle. It builds an
 * InstallResumeObserver from the captured flag, context, state and graph, and registers it on the
 * LifecycleOwner. It returns a CleanupHandle of kind 0 holding the same owner and observer.
 * Composition calls dispose on that handle when the effect leaves, which removes exactly the
 * observer added here.
 */
package app.announcement.ui;

import androidx.compose.runtime.MutableState;

import android.content.Context;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.LifecycleOwner;

import app.diagnostics.AppGraph;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class InstallLifecycleEffect implements Function1 {
    public final LifecycleOwner lifecycleOwner;
    public final boolean enabled;
    public final Context context;
    public final MutableState installState;
    public final AppGraph graph;

    public InstallLifecycleEffect(LifecycleOwner lifecycleOwner, boolean enabled, Context context, MutableState installState, AppGraph graph) {
        this.lifecycleOwner = lifecycleOwner;
        this.enabled = enabled;
        this.context = context;
        this.installState = installState;
        this.graph = graph;
    }

    @Override
    public final Object invoke(Object obj) {
        DisposableEffectScope disposableEffectScope = (DisposableEffectScope) obj;
        Intrinsics.checkNotNullParameter(disposableEffectScope, "$this$DisposableEffect");
        MutableState installState = this.installState;
        AppGraph graph = this.graph;
        boolean enabled = this.enabled;
        Context context = this.context;
        InstallResumeObserver installResumeObserver = new InstallResumeObserver(enabled, context, disposableEffectScope, installState, graph);
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        lifecycleOwner.getLifecycle().addObserver(installResumeObserver);
        // Kind 0 and this argument order, owner first and observer last, are what
        // CleanupHandle.dispose expects when it casts them back.
        return new CleanupHandle(lifecycleOwner, 0, installResumeObserver);
    }
}
