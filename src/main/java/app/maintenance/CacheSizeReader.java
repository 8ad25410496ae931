package app.maintenance;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.ResultKt;

import session.SessionStoreProvider;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import sync.SyncEngine;
import sync.SyncState;

/**
 * Coroutine body that reports the sync engine's size as a boxed Long, or 0 when the session has no
 * sync state.
 */
public final class CacheSizeReader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;

    public CacheSizeReader(Context context, Continuation completion) {
        super(2, completion);
        this.context = context;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((CacheSizeReader) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CacheSizeReader(this.context, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        SyncState syncState = (SyncState) ((Lazy) SessionStoreProvider.get(this.context).syncStateLazy).getValue();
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
