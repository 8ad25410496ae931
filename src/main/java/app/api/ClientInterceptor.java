/*
 * Forwards each request to HttpClients' lazily built EncryptedApiInterceptor, so that interceptor
 * is created on the first intercepted call.
 */
package app.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class ClientInterceptor implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        return ((EncryptedApiInterceptor) HttpClients.lazyInterceptor.getValue()).intercept(chain);
    }
}
