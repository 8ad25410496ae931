package app.announcement.ui;

import H.d0_2;

import android.content.Context;

import app.common.ToastUtils;
import app.diagnostics.AppGraph;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Suspend lambda that makes a single install attempt when enabled, with the same failure handling
 * as the click path.
 */
public final class InstallCoroutine extends SuspendLambda implements Function2 {
    public Object lastResult;
    public final boolean enabled;
    public final AppGraph installer;
    public final Context context;
    public final d0_2 installState;

    public InstallCoroutine(boolean enabled, AppGraph installer, Context context, d0_2 installState, Continuation completion) {
        super(2, completion);
        this.enabled = enabled;
        this.installer = installer;
        this.context = context;
        this.installState = installState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        // A fresh copy is created for each call, because a suspend lambda instance holds per-run
        // state.
        InstallCoroutine coroutine = (InstallCoroutine) j((Continuation) obj2, scope);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation j(Continuation continuation, Object obj) {
        Context context = this.context;
        d0_2 installState = this.installState;
        InstallCoroutine suspendLambda = new InstallCoroutine(this.enabled, this.installer, context, installState, continuation);
        // The receiving CoroutineScope is kept in lastResult, so that invokeSuspend can read it
        // back.
        suspendLambda.lastResult = obj;
        return suspendLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Context context = this.context;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This rethrows if the coroutine was resumed with a failure, before any work happens.
        I4.d_2.L(obj);
        CoroutineScope scope = (CoroutineScope) this.lastResult;
        Unit unit = Unit.INSTANCE;
        if (this.enabled) {
            AppGraph installer = this.installer;
            d0_2 state = this.installState;
            Object value;
            try {
                // The state stays true whenever tryInstall returned false, which leaves the
                // install pending.
                state.setValue(!installer.updateTracker.tryInstall(context));
                value = unit;
            } catch (Throwable e) {
                value = I4.d_2.p(e);
            }
            // Errors from tryInstall are shown as a toast and are never rethrown into the caller's
            // scope.
            if (S3.k_2.a(value) != null) {
                ToastUtils.show(context, "无法打开安装页面，请重试");
            }
        }
        return unit;
    }
}
