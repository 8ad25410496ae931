/*
 * Coroutine body that wipes locally cached media: the video directory managed by a media3
 * SimpleCache, that cache's database index, and an image cache directory. invoke builds a fresh
 * instance through create and runs invokeSuspend directly; the body never suspends, so all
 * deletion happens on the calling thread. A step that cannot remove its target throws
 * IllegalStateException, ending the task and skipping the later steps.
 */
package app.diagnostics;

import android.content.Context;

import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.cache.SimpleCache;

import app.player2.EnqueueCallback;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CacheCleanupTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EnqueueCallback contextHolder;

    public CacheCleanupTask(EnqueueCallback contextHolder, Continuation continuation) {
        super(2, continuation);
        this.contextHolder = contextHolder;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CacheCleanupTask task = (CacheCleanupTask) create((CoroutineScope) scope, (Continuation) continuation);
        task.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CacheCleanupTask(this.contextHolder, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the coroutine was resumed with a failure result instead of running the
        // cleanup.
        ResultKt.throwOnFailure(result);
        EnqueueCallback holder = this.contextHolder;
        File videoCache = new File(((Context) holder.context).getCacheDir(), "video");
        Context context = (Context) holder.context;
        // SimpleCache.delete clears both the cache files and the index rows held through this
        // provider, which is closed in finally even if the delete throws.
        StandaloneDatabaseProvider databaseProvider = new StandaloneDatabaseProvider(context);
        try {
            if (videoCache.exists()) {
                SimpleCache.delete(videoCache, databaseProvider);
            }
        } finally {
            databaseProvider.close();
        }
        // Anything SimpleCache.delete left in the directory is removed recursively; a directory
        // that survives this is an error.
        if (videoCache.exists() && !FilesKt.deleteRecursively(videoCache)) {
            throw new IllegalStateException("无法移除旧视频缓存");
        }
        String databaseName = databaseProvider.getDatabaseName();
        if (databaseName == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        // The index database is deleted by name only after the provider was closed above, so no
        // open connection still holds the file.
        if (context.getDatabasePath(databaseName).exists() && !context.deleteDatabase(databaseName)) {
            throw new IllegalStateException("无法移除旧视频索引");
        }
        File imageCache = new File(context.getCacheDir(), "image_cache");
        if (imageCache.exists() && !FilesKt.deleteRecursively(imageCache)) {
            throw new IllegalStateException("无法移除旧图片缓存");
        }
        return Unit.INSTANCE;
    }
}
