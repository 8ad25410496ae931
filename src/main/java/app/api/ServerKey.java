package app.api;

import app.crypto.Jwk;
import app.util.HashHelpersKt;

import java.util.Objects;

public final class ServerKey {

    public final Jwk key;
    public final long serverMillis;
    public final long receivedMillis;
    public final long expiresMillis;
    /**
     * Holds a key with the server's time, the local receive time and the expiry, all in
     * milliseconds.
     */
    public ServerKey(
        Jwk key,
        long serverMillis,
        long receivedMillis,
        long expiresMillis
    ) {
        this.key = key;
        this.serverMillis = serverMillis;
        this.receivedMillis = receivedMillis;
        this.expiresMillis = expiresMillis;
    }

    public final long getReceived() {
        return receivedMillis;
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
            if (!Objects.equals(
                    key,
                    serverKey.key
            )) {
                return false;
            } else if (serverMillis != serverKey.serverMillis) {
                return false;
            } else if (receivedMillis != serverKey.receivedMillis) {
                return false;
            } else {
                return expiresMillis == serverKey.expiresMillis;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Combines all four fields, so equal objects hash equally, matching equals.
        int combined = HashHelpersKt.combine(HashHelpersKt.combine(key.hashCode() * 31, 31, serverMillis), 31, receivedMillis);
        return Long.hashCode(expiresMillis) + combined;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ServerKey(key=");
        sb.append(key);
        sb.append(", serverMillis=");
        sb.append(serverMillis);
        sb.append(", received=");
        sb.append(receivedMillis);
        sb.append(", expires=");
        return HashHelpersKt.appendLong(expiresMillis, ")", sb);
    }
}
