package app.catalog;

import app.common.ComposeKit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadStoredCategoriesContinuation extends ContinuationImpl {
    public int label;

    /**
     * result holds the value or failure the frame resumed with, read once loadStoredCategories
     * reaches its stored step.
     */
    public Object result;
    public final HomeRepository repository;

    public LoadStoredCategoriesContinuation(HomeRepository homeRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = homeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object loadStoredCategories;
        this.result = obj;
        // Marking this as a resume makes loadStoredCategories continue from label with this frame
        // instead of making a new one.
        this.label |= Integer.MIN_VALUE;
        loadStoredCategories = this.repository.loadStoredCategories(this);
        // Only COROUTINE_SUSPENDED is returned bare; any completed value is boxed in Result to
        // match the caller's expected type.
        return loadStoredCategories == CoroutineSingletons.COROUTINE_SUSPENDED ? loadStoredCategories : ComposeKit.boxResult(loadStoredCategories);
    }
}
