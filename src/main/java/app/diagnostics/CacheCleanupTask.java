package app.diagnostics;

import android.content.Context;

import java.io.File;

public final class CacheCleanupTask extends Y3.i_2 implements f4.e_2 {
    public final C1.a_2 contextHolder;

    public CacheCleanupTask(C1.a_2 contextHolder, W3.d_2 continuation) {
        super(2, continuation);
        this.contextHolder = contextHolder;
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        CacheCleanupTask task = (CacheCleanupTask) j((W3.d_2) continuation, (q4.z_2) scope);
        S3.o_2 unit = S3.o_2.a;
        task.l(unit);
        return unit;
    }

    @Override
    public final W3.d_2 j(W3.d_2 continuation, Object value) {
        return new CacheCleanupTask(this.contextHolder, continuation);
    }

    @Override
    public final Object l(Object result) {
        X3.a_2 suspended = X3.a_2.COROUTINE_SUSPENDED;
        I4.d_2.L(result);
        C1.a_2 holder = this.contextHolder;
        File videoCache = new File(((Context) holder.k).getCacheDir(), "video");
        Context context = (Context) holder.k;
        u1.b_2 databaseProvider = new u1.b_2(context.getApplicationContext(), "exoplayer_internal.db", null, 1);
        try {
            if (videoCache.exists()) {
                // Runs only when the video directory exists, but the provider is still closed in
                // every case.
                w1.a_2.a(videoCache, databaseProvider);
            }
        } finally {
            databaseProvider.close();
        }
        // The delete failures throw, so a half-cleared cache is reported instead of being ignored.
        if (videoCache.exists() && !d4.i_2.X(videoCache)) {
            throw new IllegalStateException("无法移除旧视频缓存");
        }
        String databaseName = databaseProvider.getDatabaseName();
        if (databaseName == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        // The database is deleted only if its file exists. A missing database is not an error.
        if (context.getDatabasePath(databaseName).exists() && !context.deleteDatabase(databaseName)) {
            throw new IllegalStateException("无法移除旧视频索引");
        }
        File imageCache = new File(context.getCacheDir(), "image_cache");
        if (imageCache.exists() && !d4.i_2.X(imageCache)) {
            throw new IllegalStateException("无法移除旧图片缓存");
        }
        return S3.o_2.a;
    }
}
