/*
 * An RSA key stored with a server time and two millisecond stamps, received and expires, with
 * value equality over all four fields.
 */
package app.api;

import com.nimbusds.jose.jwk.RSAKey;

import java.util.Objects;

public final class ServerKey {

    public final RSAKey key;
    public final long serverMillis;
    public final long receivedElapsedMs;
    public final long expiresElapsedMs;
    public ServerKey(
        RSAKey key,
        long serverMillis,
        long receivedElapsedMs,
        long expiresElapsedMs
    ) {
        this.key = key;
        this.serverMillis = serverMillis;
        this.receivedElapsedMs = receivedElapsedMs;
        this.expiresElapsedMs = expiresElapsedMs;
    }

    public final long getReceived() {
        return receivedElapsedMs;
    }

    public final long getServerMillis() {
        return serverMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ServerKey)) {
            return false;
        } else {
            ServerKey serverKey = (ServerKey) obj;
            // The key compares through RSAKey.equals; the three longs must match exactly.
            if (!Objects.equals(
                    key,
                    serverKey.key
            )) {
                return false;
            } else if (serverMillis != serverKey.serverMillis) {
                return false;
            } else if (receivedElapsedMs != serverKey.receivedElapsedMs) {
                return false;
            } else {
                return expiresElapsedMs == serverKey.expiresElapsedMs;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Combines the fields in order with multiplier 31 and needs a non-null key. Example: a key
        // hash of 1 with all longs 0 gives ((1·31 + 0)·31 + 0)·31 + 0 = 29791.
        int combined = (((key.hashCode() * 31) + Long.hashCode(serverMillis)) * 31 + Long.hashCode(receivedElapsedMs)) * 31;
        return Long.hashCode(expiresElapsedMs) + combined;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ServerKey(key=");
        sb.append(key);
        sb.append(", serverMillis=");
        sb.append(serverMillis);
        sb.append(", received=");
        sb.append(receivedElapsedMs);
        sb.append(", expires=");
        // toString labels the two stamps received and expires instead of by their full field
        // names.
        return sb.append(expiresElapsedMs).append(")").toString();
    }
}
