package app.maintenance;

import android.content.Context;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.ResultKt;

import coil.Coil;

import coil.disk.DiskCache;

/**
 * Coroutine body that reports the image disk cache's size as a boxed Long, or 0 when the image
 * loader has no disk cache.
 */
public final class CacheSizeReader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;

    public CacheSizeReader(Context context, Continuation completion) {
        super(2, completion);
        this.context = context;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CacheSizeReader) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CacheSizeReader(this.context, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        DiskCache diskCache = Coil.imageLoader(this.context).getDiskCache();
        long size;
        if (diskCache != null) {
            // The disk cache reads its size under its own lock and only after initializing, so it
            // never comes from a cache that has not been set up.
            size = diskCache.getSize();
        } else {
            size = 0L;
        }
        return new Long(size);
    }
}
