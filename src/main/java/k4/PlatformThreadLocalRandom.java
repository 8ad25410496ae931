package k4;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Random source backed by ThreadLocalRandom, so each thread draws from its own generator without
 * shared locking.
 */
public final class PlatformThreadLocalRandom extends kotlin.random.Random {
    // The lower bound is fixed at 97, the code of 'a'.
    public final int d(int bound) {
        // Throws IllegalArgumentException when bound is 97 or less, since the range would be
        // empty.
        return ThreadLocalRandom.current().nextInt(97, bound);
    }

    @Override
    public final long nextLong(long origin, long bound) {
        // Throws IllegalArgumentException unless origin is less than bound.
        return ThreadLocalRandom.current().nextLong(origin, bound);
    }

    public final Random g() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        // Fails fast if current() ever returns null, so callers may treat the result as non-null.
        Intrinsics.checkNotNullExpressionValue(current, "current(...)");
        return current;
    }

    @Override
    public final int nextBits(int bitCount) {
        // Keeps the top bitCount bits of one random int. For example, 8 gives a value in 0..255.
        // When bitCount is 0 the mask is 0, so the result is 0.
        return g().nextInt() >>> (32 - bitCount) & (-bitCount >> 31);
    }
}
