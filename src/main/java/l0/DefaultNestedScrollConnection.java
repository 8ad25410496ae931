package l0;

import app.common.ComposeKit;

import kotlin.coroutines.Continuation;

/**
 * Every default consumes nothing, returning zero or a zero result, so implementers override only
 * what they need.
 */
public interface DefaultNestedScrollConnection {
    /**
     * Returns a zero velocity without suspending, whatever the arguments.
     */
    default Object R(long first, long second, Continuation continuation) {
        return ComposeKit.velocity(0L);
    }

    default Object d0(long value, Continuation continuation) {
        return ComposeKit.velocity(0L);
    }

    /**
     * Both long methods return 0L for every mode and value.
     */
    default long n0(int mode, long first, long second) {
        return 0L;
    }

    default long p(long value, int mode) {
        return 0L;
    }
}
