package app.maintenance;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.ResultKt;

import coil.ImageLoader;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import coil.disk.DiskCache;

/**
 * Coroutine body that removes every entry of the image disk cache. It completes with Unit, or with
 * null when the image loader has no disk cache.
 */
public final class CacheClearer2 extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ImageLoader sessionStore;

    public CacheClearer2(ImageLoader sessionStore, Continuation completion) {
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
        DiskCache syncState = this.sessionStore.getDiskCache();
        Unit outcome;
        if (syncState != null) {
            // The disk cache holds its lock across initialization, removal and the flag reset, so
            // other users of the cache see all entries or none.
            syncState.clear();
            outcome = Unit.INSTANCE;
        } else {
            outcome = null;
        }
        return outcome;
    }
}
