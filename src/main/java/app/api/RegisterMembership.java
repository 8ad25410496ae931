/*
 * Coroutine body that registers the device's membership with the server, passing along older share
 * data, and returns the parsed membership status. The request JSON is built with clamping and time
 * conversion and sent through ApiService.execute. The reply goes to ApiService.parseMembership.
 * Unlike the Unit-returning share calls, invoke returns that parsed value.
 */
package app.api;

import kotlin.ranges.RangesKt;

import java.time.Instant;
import java.time.format.DateTimeParseException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.json.JSONException;
import org.json.JSONObject;

public final class RegisterMembership extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String deviceId;
    public final int legacyShareCount;
    public final Long legacyOpenedAt;
    public final ApiService api;

    public RegisterMembership(String deviceId, int legacyShareCount, Long legacyOpenedAt, ApiService api, Continuation continuation) {
        super(2, continuation);
        this.deviceId = deviceId;
        this.legacyShareCount = legacyShareCount;
        this.legacyOpenedAt = legacyOpenedAt;
        this.api = api;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RegisterMembership) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RegisterMembership(deviceId, legacyShareCount, legacyOpenedAt, api, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            JSONObject request = new JSONObject().put("deviceId", deviceId)
                    .put("legacyShareCount", RangesKt.coerceIn(legacyShareCount, 0, 3));
            Number openedAt = legacyOpenedAt;
            Object openedAtValue;
            // The stored value is read as epoch seconds and sent as an ISO-8601 instant, e.g. 1
            // becomes "1970-01-01T00:00:01Z"; null falls through to a JSON null.
            if (openedAt == null || (openedAtValue = Instant.ofEpochSecond(openedAt.longValue()).toString()) == null) {
                // JSONObject.NULL keeps the key with an explicit null, where put with a Java null
                // would remove it.
                openedAtValue = JSONObject.NULL;
            }
            JSONObject body = request.put("legacyOpenedAt", openedAtValue);
            ApiService api = this.api;
            try {
                String url = ApiService.baseUrl(api) + "/api/device-memberships";
                String response = ApiService.execute(api, url, "POST", body);
                // Malformed JSON and unparseable dates from the reply both map to
                // ResponseParseException; other errors pass unchanged through sneakyThrow.
                return ApiService.parseMembership(new JSONObject(response));
            } catch (JSONException e) {
                throw new ResponseParseException("会员状态解析失败");
            } catch (DateTimeParseException e) {
                throw new ResponseParseException("会员状态解析失败");
            }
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
