/*
 * Supplier that keeps no state between calls, so each call returns a new, independent string whose
 * length was fixed at construction.
 */
package app.startup;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.ranges.CharProgression;
import kotlin.ranges.CharRange;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class RandomTokenProvider implements Function0 {
    public final int length;

    public RandomTokenProvider(int length) {
        this.length = length;
    }

    // Builds a string with one random lowercase letter per position.
    @Override
    public final Object invoke() {
        // Iterates 1..length, which gives length passes. For example, 4 gives four letters, while
        // 0 or a negative length gives an empty range and an empty string.
        IntProgression positions = new IntRange(1, this.length);
        // The capacity is only a starting hint; the list grows as needed for longer tokens.
        ArrayList letters = new ArrayList(positions instanceof Collection ? ((Collection) positions).size() : 10);
        Iterator iterator = positions.iterator();
        while (iterator.hasNext()) {
            ((IntIterator) iterator).nextInt();
            CharProgression range = new CharRange('a', 'z');
            Intrinsics.checkNotNullParameter(Random.Default, "random");
            try {
                // The upper bound is exclusive, so 'z' + 1 includes 'z'; the lower bound is the
                // range's first, 'a'.
                int max = range.getLast() + 1;
                char letter = (char) Random.Default.nextInt(range.getFirst(), max);
                letters.add(Character.valueOf(letter));
            } catch (IllegalArgumentException e) {
                // nextInt rejects an empty bound pair with IllegalArgumentException, which is
                // rethrown as NoSuchElementException. 'a'..'z' is not empty, so the catch is not
                // reached here.
                throw new NoSuchElementException(e.getMessage());
            }
        }
        // Empty separator, prefix and postfix with limit -1 join the letters directly, and the
        // "..." marker applies only when a limit cuts the list. For example, q, b, x give "qbx".
        return CollectionsKt.joinToString(letters, "", "", "", -1, "...", null);
    }
}
