package app.announcement.ui;

import android.content.Context;

import app.diagnostics.AppGraph;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Coroutine body run on the app scope when the share prompt is closed: the pending share attempt
 * is dropped first, then the close callback runs (on the app scope's main dispatcher).
 */
public final class ShareCloser extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AppGraph graph;

    public final Function0 onClosed;

    public final Context context;

    public int label;

    public ShareCloser(AppGraph graph, Function0 onClosed, Context context, Continuation completion) {
        super(2, completion);
        this.graph = graph;
        this.onClosed = onClosed;
        this.context = context;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((ShareCloser) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShareCloser(this.graph, this.onClosed, this.context, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // label is set to 1 before the call, so when closePendingShare suspends, the
                // resumption enters case 1 and does not call it again.
                this.label = 1;
                if (ShareClose.closePendingShare(this.graph, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // A failed result, such as a cancellation, is rethrown here, so onClosed does not
                // run.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Both paths reach this point only after closePendingShare has finished, and it throws
        // nothing but cancellation.
        this.onClosed.invoke();
        return Unit.INSTANCE;
    }
}
