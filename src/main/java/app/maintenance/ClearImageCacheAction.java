package app.maintenance;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import coil.Coil;
import coil.ImageLoader;
import coil.memory.MemoryCache;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Library action chosen by kind; kind 3 (the only one the tab uses) clears the image cache: the
 * memory cache at once, the disk cache on the IO dispatcher in the view model's scope.
 */
public final class ClearImageCacheAction implements Function0 {
    public final LibraryViewModel viewModel;
    public final int kind;
    public final Context context;

    public ClearImageCacheAction(LibraryViewModel viewModel, int kind, Context context) {
        this.viewModel = viewModel;
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // The loader comes from Coil's shared instance for this context.
        ImageLoader imageLoader = Coil.imageLoader(this.context);
        MemoryCache memoryCache = imageLoader.getMemoryCache();
        // A loader built without a memory cache skips this step.
        if (memoryCache != null) {
            memoryCache.clear();
        }
        // The disk cache is cleared off the main thread and cancelled with the view model's scope.
        // invoke returns before it finishes, and kind is never read.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ImageDiskCacheClearer(imageLoader, null));
        return Unit.INSTANCE;
    }
}
