package app.feed;

import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

import kotlinx.coroutines.Job;

/**
 * Mutable per-request bookkeeping; each instance carries a fresh random UUID in its request state.
 */
public final class RequestSession {
    public boolean active;
    public int attempts;
    public String token;
    public Job client;
    public final A1.t_2 requestState;
    /**
     * Starts at 1 on every new session.
     */
    public int version = 1;

    public RequestSession() {
        A1.t_2 state = new A1.t_2(9, (byte) 0);
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
        state.n = uuid;
        this.requestState = state;
    }
}
