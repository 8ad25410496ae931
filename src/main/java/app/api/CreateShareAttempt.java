/*
 * Coroutine body that registers a share attempt with the server and checks that the reply echoes
 * its id. invoke makes a fresh copy through create and runs invokeSuspend once. The exchange goes
 * through ApiService.execute. Parse failures become ResponseParseException, and other errors leave
 * unchanged through sneakyThrow.
 */
package app.api;


import java.time.format.DateTimeParseException;
import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.json.JSONException;
import org.json.JSONObject;

public final class CreateShareAttempt extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ApiService api;
    public final String attemptId;
    public final String deviceId;
    public final String scope;

    public CreateShareAttempt(Continuation continuation, String attemptId, String deviceId, String scope, ApiService api) {
        super(2, continuation);
        this.api = api;
        this.attemptId = attemptId;
        this.deviceId = deviceId;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // create copies the captured fields with the new continuation, so each invocation runs on
        // its own instance; the body's result is discarded and Unit returned.
        CreateShareAttempt attempt = (CreateShareAttempt) create(coroutineScope, (Continuation) continuation);
        Unit u = Unit.INSTANCE;
        attempt.invokeSuspend(u);
        return u;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CreateShareAttempt(continuation, attemptId, deviceId, scope, api);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            ApiService api = this.api;
            String url = ApiService.baseUrl(api) + "/api/share-attempts";
            // The body looks like {"id":"a1","deviceId":"d1","scope":"s"}; org.json's put removes
            // a key whose value is null, so a null field is left out.
            JSONObject body = new JSONObject().put("id", attemptId).put("deviceId", deviceId).put("scope", scope);
            String response = ApiService.execute(api, url, "POST", body);
            try {
                // A reply whose id differs, e.g. "a2" for attempt "a1", fails the requirement; a
                // missing id or a non-JSON reply throws JSONException and maps to
                // ResponseParseException.
                if (!Objects.equals(new JSONObject(response).getString("id"), attemptId)) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
            } catch (JSONException e) {
                throw new ResponseParseException("分享状态解析失败");
            } catch (DateTimeParseException e) {
                throw new ResponseParseException("分享状态解析失败");
            }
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
