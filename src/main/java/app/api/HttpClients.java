/*
 * Builds the shared OkHttp clients once, when the class loads. There are three groups: a
 * short-timeout base with an intercepted and a polling variant, a longer-timeout client with a
 * faster sibling, and a share base with intercepted, plain and long-running variants. One
 * ClientInterceptor instance serves every intercepted client, and redirects are off wherever it
 * runs. Clients made with newBuilder keep their parent's settings unless overridden.
 */
package app.api;


import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public abstract class HttpClients {
    /**
     * Lazy because the interceptor needs client, which the static block assigns after this field;
     * evaluating it eagerly here would see null.
     */
    public static final Lazy lazyInterceptor = LazyKt.lazy(() -> new EncryptedApiInterceptor(HttpUrl.get(ApiService.configuredBaseUrl()), HttpClients.client));
    public static final OkHttpClient intercepted;
    public static final OkHttpClient poll;
    public static final OkHttpClient client;
    public static final OkHttpClient fast;
    public static final OkHttpClient shareIntercepted;
    public static final OkHttpClient shareClient;
    public static final OkHttpClient shareLongClient;

    static {
        ClientInterceptor interceptor = new ClientInterceptor();
        OkHttpClient base = new OkHttpClient.Builder().connectTimeout(8, TimeUnit.SECONDS).readTimeout(8, TimeUnit.SECONDS).callTimeout(12, TimeUnit.SECONDS).retryOnConnectionFailure(true).build();
        intercepted = base.newBuilder().addInterceptor(interceptor).followRedirects(false).followSslRedirects(false).build();
        Dispatcher pollDispatcher = new Dispatcher();
        // The dispatcher caps only enqueued calls, one at a time, so polls queue instead of
        // overlapping; callTimeout 0 lifts the overall limit so a poll can wait out the 30 s read
        // timeout.
        pollDispatcher.setMaxRequests(1);
        pollDispatcher.setMaxRequestsPerHost(1);
        poll = base.newBuilder().dispatcher(pollDispatcher).callTimeout(0, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).retryOnConnectionFailure(false).build();
        // Built fresh rather than from base, so it has no overall call timeout and no interceptor.
        client = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).retryOnConnectionFailure(true).build();
        // A separate dispatcher keeps fast's queue of async calls apart from client's.
        fast = client.newBuilder().connectTimeout(8, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).dispatcher(new Dispatcher()).build();
        OkHttpClient shareBase = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).callTimeout(30, TimeUnit.SECONDS).retryOnConnectionFailure(true).build();
        shareIntercepted = shareBase.newBuilder().addInterceptor(interceptor).followRedirects(false).followSslRedirects(false).build();
        shareClient = shareBase.newBuilder().dispatcher(new Dispatcher()).build();
        Dispatcher shareDispatcher = new Dispatcher();
        shareDispatcher.setMaxRequests(4);
        shareDispatcher.setMaxRequestsPerHost(2);
        // Up to 4 calls, 2 per host, with no retry; a call timeout of 0 removes the overall cap,
        // leaving the 15 s connect and 20 s read limits.
        shareLongClient = shareIntercepted.newBuilder().dispatcher(shareDispatcher).callTimeout(0, TimeUnit.SECONDS).retryOnConnectionFailure(false).build();
    }
}
