package app.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.Call;

/**
 * Cancels the call when the waiting coroutine is cancelled; both kinds do the same.
 */
public final class CallCancelAction implements Function1 {

    public final int kind;

    public final Call call;

    public CallCancelAction(Call call, int kind) {
        this.kind = kind;
        this.call = call;
    }

    /**
     * The cause is ignored: whether the coroutine was cancelled or failed, the OkHttp call is
     * cancelled and Unit returned.
     */
    @Override
    public final Object invoke(Object cause) {
        switch (this.kind) {
            case 0:
                call.cancel();
                return Unit.INSTANCE;
            default:
                call.cancel();
                return Unit.INSTANCE;
        }
    }
}
