/*
 * OkHttp callback that resumes a suspended coroutine when an async call finishes, in one of two
 * modes chosen by kind. The response is closed by try-with-resources inside each handler before
 * the continuation resumes. ApiException subclasses are the only errors delivered as-is.
 */
package app.api;

import java.io.IOException;
import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

// Kind 0 resumes with the response text, any other kind with the "accepted" flag.
public final class ResultCallback implements Callback {

    public final int kind;
    public final CancellableContinuation continuation;

    public ResultCallback(CancellableContinuation continuation, int kind) {
        this.kind = kind;
        this.continuation = continuation;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (kind) {
            case 0: {
                int code = response.code();
                String text;
                try (Response closing = response) {
                    if (!response.isSuccessful()) {
                        // Any non-2xx status fails with its code, e.g. a 404 gives
                        // HttpException("HTTP 404", 404).
                        throw new HttpException("HTTP " + code, code);
                    }
                    ResponseBody body = response.body();
                    if (body == null) {
                        throw new ResponseParseException("响应为空");
                    }
                    text = body.string();
                } catch (CancellationException e) {
                    throw e;
                } catch (Exception e) {
                    // API errors pass through, anything else becomes a generic network error
                    continuation.resumeWith(ResultKt.createFailure(e instanceof ApiException ? e : new HttpException("网络请求失败", null)));
                    return;
                }
                // Reached only after a successful read; the text was taken before the response
                // closed.
                continuation.resumeWith(text);
                return;
            }
            default: {
                boolean accepted;
                try (Response closing = response) {
                    ResponseBody body;
                    // True only for a 2xx reply whose JSON has accepted true; a missing body
                    // parses as {} and gives false, and a non-2xx body is never read.
                    accepted = response.isSuccessful()
                            && new JSONObject((body = response.body()) != null ? body.string() : "{}").optBoolean("accepted");
                } catch (CancellationException e) {
                    throw e;
                } catch (Exception e) {
                    // Unreadable or malformed bodies count as not accepted instead of failing.
                    accepted = false;
                }
                continuation.resumeWith(Boolean.valueOf(accepted));
                return;
            }
        }
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        switch (kind) {
            case 0:
                // Transport failures carry no status, so kind 0 fails with a null code and other
                // kinds resume false.
                continuation.resumeWith(ResultKt.createFailure(new HttpException("网络请求失败", null)));
                return;
            default:
                continuation.resumeWith(Boolean.FALSE);
                return;
        }
    }
}
