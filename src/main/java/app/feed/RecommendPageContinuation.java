package app.feed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspended state of a fetchRecommendPage call.
 */
public final class RecommendPageContinuation extends ContinuationImpl {
    /**
     * These fields keep fetchRecommendPage's locals while it is suspended.
     */
    public FeedViewModel refreshRepo;
    public RequestSession session;
    public String cursor;
    public int pageCount;
    public int pageIndex;
    public Object result;
    public int resultFlags;
    public final FeedViewModel viewModel;

    public RecommendPageContinuation(FeedViewModel feedViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = feedViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks resumption so fetchRecommendPage restores its locals from these fields.
        this.resultFlags |= Integer.MIN_VALUE;
        // Resumes by calling fetchRecommendPage again with the saved arguments and this
        // continuation, so it continues from its saved state.
        return this.viewModel.fetchRecommendPage(this.pageIndex, this.session, this.cursor, this);
    }
}
