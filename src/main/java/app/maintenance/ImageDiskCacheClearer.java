package app.maintenance;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.ResultKt;

import coil.ImageLoader;

import coil.disk.DiskCache;

/**
 * Coroutine body that removes every entry of the image disk cache. It completes with Unit, or with
 * null when the image loader has no disk cache.
 */
public final class ImageDiskCacheClearer extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ImageLoader imageLoader;

    public ImageDiskCacheClearer(ImageLoader imageLoader, Continuation completion) {
        super(2, completion);
        this.imageLoader = imageLoader;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invoke runs a fresh instance in one step, without suspending.
        return ((ImageDiskCacheClearer) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ImageDiskCacheClearer(this.imageLoader, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown before the cache is touched.
        ResultKt.throwOnFailure(result);
        // Null when the loader was built without a disk cache.
        DiskCache diskCache = this.imageLoader.getDiskCache();
        Unit outcome;
        if (diskCache != null) {
            // The disk cache holds its lock across initialization, removal and the flag reset, so
            // other users of the cache see all entries or none.
            diskCache.clear();
            outcome = Unit.INSTANCE;
        } else {
            // A null outcome only marks the missing cache; launch does not use the body's result.
            outcome = null;
        }
        return outcome;
    }
}
