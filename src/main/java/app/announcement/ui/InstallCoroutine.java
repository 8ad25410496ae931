/*
 * Coroutine body that, when enabled, tries to start the update install once. It stores the negated
 * result of tryInstall in installState and shows a toast if tryInstall throws. create copies the
 * captured values into a fresh instance bound to the given continuation and keeps the scope in
 * lastResult. invoke creates that instance and runs its body directly.
 */
package app.announcement.ui;

import androidx.compose.runtime.MutableState;

import android.content.Context;

import app.common.ToastUtils;
import app.diagnostics.AppGraph;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class InstallCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object lastResult;
    public final boolean enabled;
    public final AppGraph graph;
    public final Context context;
    public final MutableState installState;

    public InstallCoroutine(boolean enabled, AppGraph graph, Context context, MutableState installState, Continuation completion) {
        super(2, completion);
        this.enabled = enabled;
        this.graph = graph;
        this.context = context;
        this.installState = installState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        InstallCoroutine coroutine = (InstallCoroutine) create(scope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend here always returns Unit and never the suspended marker, so running it
        // directly finishes the whole body before invoke returns.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Context context = this.context;
        MutableState installState = this.installState;
        InstallCoroutine suspendLambda = new InstallCoroutine(this.enabled, this.graph, context, installState, continuation);
        // lastResult holds the CoroutineScope passed to create, which invokeSuspend reads back.
        suspendLambda.lastResult = obj;
        return suspendLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Context context = this.context;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here before any work starts.
        ResultKt.throwOnFailure(obj);
        CoroutineScope scope = (CoroutineScope) this.lastResult;
        Unit unit = Unit.INSTANCE;
        if (this.enabled) {
            AppGraph graph = this.graph;
            MutableState state = this.installState;
            Object value;
            try {
                // Errors from tryInstall are captured as a value instead of thrown. The coroutine
                // then completes normally and the user sees a toast.
                state.setValue(!graph.getUpdateTracker().tryInstall(context));
                value = unit;
            } catch (Throwable e) {
                value = e;
            }
            if (value instanceof Throwable) {
                ToastUtils.show(context, "无法打开安装页面，请重试");
            }
        }
        return unit;
    }
}
