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
    public final PagingState requestState;
    /**
     * Starts at 1 on every new session.
     */
    public int version = 1;

    public RequestSession() {
        PagingState state = new PagingState();
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
        state.sessionId = uuid;
        this.requestState = state;
    }

    /**
     * Starts the tab over from its first page; the pass counter is kept.
     */
    public final void clearPaging() {
        this.active = false;
        this.token = null;
        this.version = 1;
    }
}
