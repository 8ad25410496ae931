package app.api;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * State machine for ApiService.fetchPromotionsBody; setting the sign bit of state marks a resumed call rather than a fresh
 * one.
 */
public final class FetchPromotionsBodyContinuation extends ContinuationImpl {

    public final ApiService api;
    public Object result;
    public int state;
    public FetchPromotionsBodyContinuation(ApiService api, ContinuationImpl completion) {
        super(completion);
        this.api = api;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // result holds what the suspended step resumed with, a value or a failure;
        // fetchPromotionsBody continues from state with it.
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return api.fetchPromotionsBody((Continuation) this);
    }
}
