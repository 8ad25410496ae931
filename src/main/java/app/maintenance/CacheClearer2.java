package app.maintenance;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.ResultKt;

import session.SessionStore;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import sync.SyncEngine;
import sync.SyncState;
import sync.SyncTask;

/**
 * Coroutine body that removes every sync task. It completes with Unit, or with null when the
 * session has no sync state.
 */
public final class CacheClearer2 extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SessionStore sessionStore;

    public CacheClearer2(SessionStore sessionStore, Continuation completion) {
        super(2, completion);
        this.sessionStore = sessionStore;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((CacheClearer2) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CacheClearer2(this.sessionStore, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        SyncState syncState = (SyncState) ((Lazy) this.sessionStore.syncStateLazy).getValue();
        Unit outcome;
        if (syncState != null) {
            SyncEngine engine = syncState.engine;
            // The engine lock is held across initialization, removal and the flag reset, so other
            // holders of the lock see all tasks or none.
            synchronized (engine) {
                engine.ensureInitialized();
                // Tasks are copied to an array first, so removeTask never runs while the live map
                // is being iterated.
                SyncTask[] tasks = (SyncTask[]) engine.tasks.values().toArray(new SyncTask[0]);
                for (SyncTask task : tasks) {
                    engine.removeTask(task);
                }
                engine.trimFailed = false;
            }
            outcome = Unit.INSTANCE;
        } else {
            outcome = null;
        }
        return outcome;
    }
}
