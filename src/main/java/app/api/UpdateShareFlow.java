/*
 * Coroutine body that sends an updated share flow to the server with a PUT to
 * /api/share-flows/{flowId} through ApiService.execute and ignores the reply. invoke runs a fresh
 * copy made by create and returns Unit.
 */
package app.api;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

public final class UpdateShareFlow extends SuspendLambda implements Function2<Object, Object, Object> {

    public final JSONObject payload;
    public final ApiService api;
    public final String flowId;
    public UpdateShareFlow(JSONObject payload, ApiService api, String flowId, Continuation continuation) {
        super(2, continuation);
        this.payload = payload;
        this.api = api;
        this.flowId = flowId;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        UpdateShareFlow update = (UpdateShareFlow) create(coroutineScope, (Continuation) continuation);
        update.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new UpdateShareFlow(payload, api, flowId, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            // Round-trips through text to get a separate copy, so removing id below leaves the
            // caller's payload untouched.
            JSONObject body = new JSONObject(payload.toString());
            // The flow is named by the path, so the body carries no id, e.g. {"id":"f1","step":2}
            // is sent as {"step":2}.
            body.remove("id");
            // Any error from the call leaves unchanged through sneakyThrow.
            ApiService.execute(api, ApiService.baseUrl(api) + "/api/share-flows/" + flowId, "PUT", body);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
