package app.feed;

import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

import kotlinx.coroutines.Job;

/**
 * Mutable per-request bookkeeping; each instance carries a fresh random UUID in its paging state.
 */
public final class RequestSession {
    public boolean reachedEnd;
    public int cycle;
    public String cursor;
    public Job loadJob;
    public final PagingState paging;
    /**
     * Starts at 1 on every new session.
     */
    public int version = 1;

    public RequestSession() {
        PagingState state = new PagingState();
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
        state.sessionId = uuid;
        this.paging = state;
    }

    /**
     * Starts the tab over from its first page; the pass counter is kept.
     */
    public final void clearPaging() {
        this.reachedEnd = false;
        this.cursor = null;
        this.version = 1;
    }
}
