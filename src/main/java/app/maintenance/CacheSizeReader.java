package app.maintenance;

import android.content.Context;

import concurrent.CoroutineScope;

import continuations.Continuation;

import coroutines.SuspendLambda;

import functions.Function2;

import lang.LazyValue;
import lang.Unit;

import results.ResultKt;

import session.SessionStoreProvider;

import suspension.CoroutineSingletons;

import sync.SyncEngine;
import sync.SyncState;

/**
 * Coroutine body that reports the sync engine's size as a boxed Long, or 0 when the session has no
 * sync state.
 */
public final class CacheSizeReader extends SuspendLambda implements Function2 {

    public final Context context;

    public CacheSizeReader(Context context, Continuation completion) {
        super(2, completion);
        this.context = context;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((CacheSizeReader) create((Continuation) completion, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        return new CacheSizeReader(this.context, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        SyncState syncState = (SyncState) ((LazyValue) SessionStoreProvider.get(this.context).syncStateLazy).getValue();
        long size;
        if (syncState != null) {
            SyncEngine engine = syncState.engine;
            // The size is read under the engine lock and only after ensureInitialized, so it never
            // comes from an engine that has not been set up.
            synchronized (engine) {
                engine.ensureInitialized();
                size = engine.size;
            }
        } else {
            size = 0L;
        }
        return new Long(size);
    }
}
