/*
 * Coroutine body that reports the return from a share attempt and gets back whether it was
 * accepted, along with the latest membership. It logs the payload to DiagnosticsStore and sends a
 * PUT for the attempt through ApiService.execute. It then builds a ShareReturnResult from the
 * reply's accepted flag and the membership parsed by ApiService.parseMembership.
 */
package app.api;

import app.diagnostics.DiagnosticsStore;
import com.dramaswipe.app.data.model.MembershipStatus;
import com.dramaswipe.app.data.model.ShareReturnResult;

import java.time.format.DateTimeParseException;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReturnShare extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String attemptId;
    public final long awayMillis;
    public final ApiService api;
    public final String deviceId;
    public ReturnShare(
        String attemptId,
        long awayMillis,
        ApiService api,
        String deviceId,
        Continuation continuation
    ) {
        super(2, continuation);
        this.attemptId = attemptId;
        this.awayMillis = awayMillis;
        this.api = api;
        this.deviceId = deviceId;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ReturnShare) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ReturnShare(attemptId, awayMillis, api, deviceId, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            // Logged before the request, so the diagnostics entry exists even if the call then
            // fails.
            DiagnosticsStore.logEvent("http.return_payload", new Pair[] {
                    new Pair("attempt", attemptId),
                    new Pair("awayMs", awayMillis),
                    new Pair("sharePolicyVersion", 1)
            });
            ApiService api = this.api;
            try {
                String url = ApiService.baseUrl(api) + "/api/share-attempts/" + attemptId;
                // Sends the same values that were logged, with deviceId added; the attempt itself
                // is named by the path.
                JSONObject body = new JSONObject().put("deviceId", deviceId).put("awayMillis", awayMillis).put("sharePolicyVersion", 1);
                String response = ApiService.execute(api, url, "PUT", body);
                JSONObject json = new JSONObject(response);
                // accepted must be a real JSON boolean: a missing key throws JSONException and
                // becomes ResponseParseException, while a string such as "true" fails the
                // requirement with IllegalArgumentException.
                if (!(json.get("accepted") instanceof Boolean)) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                boolean accepted = json.getBoolean("accepted");
                // A missing or non-object membership also raises JSONException, and a
                // DateTimeParseException thrown while parsing it is caught too; both map to
                // ResponseParseException.
                JSONObject membership = json.getJSONObject("membership");
                MembershipStatus status = ApiService.parseMembership(membership);
                // Both parts must parse, so a reply never yields an accepted flag without a
                // membership.
                return new ShareReturnResult(accepted, status);
            } catch (JSONException e) {
                throw new ResponseParseException("分享结果解析失败");
            } catch (DateTimeParseException e) {
                throw new ResponseParseException("分享结果解析失败");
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
