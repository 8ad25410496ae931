package app.api;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * State machine for ApiService.reportEvent; the nulls are placeholders that are not used when the call is resumed.
 */
public final class ReportEventContinuation extends ContinuationImpl {

    public final ApiService api;
    public Object result;
    public int state;
    public ReportEventContinuation(ApiService api, ContinuationImpl completion) {
        super(completion);
        this.api = api;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // result carries the value or failure this frame was resumed with, and state still holds
        // the step reportEvent continues from.
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return api.reportEvent(null, null, null, null, (Continuation) this);
    }
}
