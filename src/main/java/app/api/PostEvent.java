/*
 * Coroutine body that posts one event record to /api/events as fire-and-forget JSON. Unlike the
 * sibling calls, it builds the OkHttp request itself and runs it on api.client instead of through
 * ApiService.execute. It reads neither the status nor the body, so only transport errors reach the
 * caller.
 */
package app.api;

import java.util.UUID;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public final class PostEvent extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String kind;
    public final String videoId;
    public final String deviceId;
    public final String detail;
    public final ApiService api;
    public PostEvent(String kind, String videoId, String deviceId, String detail, ApiService api, Continuation continuation) {
        super(2, continuation);
        this.kind = kind;
        this.videoId = videoId;
        this.deviceId = deviceId;
        this.detail = detail;
        this.api = api;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // create gives a fresh instance bound to the new continuation; the body's Unit result is
        // dropped.
        PostEvent event = (PostEvent) create(coroutineScope, (Continuation) continuation);
        event.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PostEvent(kind, videoId, deviceId, detail, api, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            // Each run draws a new random UUID id, so calling again sends a distinct event; null
            // fields are left out because org.json's put removes a key whose value is null.
            String body = new JSONObject().put("id", UUID.randomUUID().toString()).put("kind", this.kind).put("videoId", this.videoId)
                    .put("deviceId", this.deviceId).put("detail", this.detail).toString();
            Request.Builder builder = new Request.Builder();
            builder.url(ApiService.baseUrl(api) + "/api/events");
            builder.method("POST", RequestBody.create(body, MediaType.get("application/json")));
            Request request = builder.build();
            // Closing the unread response frees its connection; a non-2xx status is ignored, while
            // an IOException leaves through sneakyThrow.
            api.client.newCall(request).execute().close();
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
