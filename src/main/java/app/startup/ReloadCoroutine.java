package app.startup;

import app.feed.FeedViewModel;
import app.feed.UiState;

/**
 * Loads the feed once: the first run marks it loaded and selects the current tab, and later runs
 * do nothing.
 */
public final class ReloadCoroutine extends Y3.i_2 implements f4.e_2 {
    public ReloadCoroutine(FeedViewModel repository, W3.d_2 completion) {
        super(2, completion);
        this.repository = repository;
    }

    @Override
    public final Object l(Object obj) {
        X3.a_2 suspended = X3.a_2.COROUTINE_SUSPENDED;
        I4.d_2.L(obj);
        if (!this.repository.isLoaded) {
            // The flag is set before the tab is selected, so any re-entry while selecting does not
            // load twice.
            this.repository.isLoaded = true;
            this.repository.selectTab(((UiState) this.repository.stateFlow.getValue()).selected);
        }
        return S3.o_2.a;
    }

    @Override
    public final Object g(Object scope, Object completion) {
        q4.z_2 coroutineScope = (q4.z_2) scope;
        ReloadCoroutine coroutine = (ReloadCoroutine) j((W3.d_2) completion, coroutineScope);
        S3.o_2 unit = S3.o_2.a;
        coroutine.l(unit);
        return unit;
    }

    @Override
    public final W3.d_2 j(W3.d_2 completion, Object value) {
        return new ReloadCoroutine(this.repository, completion);
    }

    public final FeedViewModel repository;
}
