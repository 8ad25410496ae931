package app.startup;

import android.content.Context;

import app.api.ApiService;
import app.pager.PagerScreen;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation frame for PagerScreen.handleWatchReturn, keeping its locals across suspension.
 */
public final class WatchReturnContinuation extends ContinuationImpl {
    public Context context;
    public Object state;
    public ApiService api;
    public String key;
    public Object result;
    /**
     * The resume point of the state machine. invokeSuspend sets its sign bit before re-entering.
     */
    public int label;

    public WatchReturnContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Holds the outcome of the awaited call, for the resumed step to read.
        this.result = result;
        // Sign bit marks the frame as resuming for the fetch state machine.
        this.label |= Integer.MIN_VALUE;
        // Re-enters handleWatchReturn with this frame, which carries the locals saved before the
        // suspension.
        return PagerScreen.handleWatchReturn(null, 0L, 0L, null, this);
    }
}
