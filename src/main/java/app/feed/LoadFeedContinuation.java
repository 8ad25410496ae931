/*
 * Holds the suspended state of FeedViewModel.fetchPage. Its fields keep the page index, session,
 * cursor and counters across a suspension, and resuming hands the result back to fetchPage.
 */
package app.feed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadFeedContinuation extends ContinuationImpl {
    public FeedViewModel repo;
    public RequestSession session;
    public String cursor;
    public int pageCount;
    public int pageIndex;
    public Object result;
    public int resultFlags;
    public final FeedViewModel viewModel;

    public LoadFeedContinuation(FeedViewModel feedViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = feedViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks a resumed call
        this.resultFlags |= Integer.MIN_VALUE;
        // Resumes by re-entering fetchPage with the saved arguments and this object.
        return this.viewModel.fetchPage(this.pageIndex, this.session, this.cursor, this);
    }
}
