package l;

import kotlin.jvm.internal.Intrinsics;

/**
 * Binary search helpers over sorted prefixes, plus shared empty arrays.
 */
public abstract class ContainerHelpers {
    /**
     * These zero-length arrays have no elements to change, so one instance can serve every empty
     * container.
     */
    public static final int[] a = new int[0];
    public static final long[] b = new long[0];
    public static final Object[] c = new Object[0];

    // Returns the index of key, or the complement of its insertion point.
    public static final int a(int size, int key, int[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        int low = 0;
        // Only the first size elements are searched, and they must be sorted ascending. A size of
        // 0 returns ~0, which is -1.
        int high = size - 1;
        while (low <= high) {
            // Unsigned shift keeps the midpoint non-negative even if low + high overflows int.
            int mid = (low + high) >>> 1;
            int cmp = array[mid];

            // With duplicate keys, any one of the matching indexes may be returned.
            if (cmp < key) {
                low = mid + 1;
            } else if (cmp > key) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        // Example: key 5 in [1, 3, 7] ends with low 2, so the result is ~2, which is -3.
        return ~low;
    }

    /**
     * Same contract as the int search, for longs: a match index, or ~insertionPoint when the key
     * is absent.
     */
    public static final int b(long[] array, int size, long key) {
        // Here the array comes first and size second, unlike the int version.
        Intrinsics.checkNotNullParameter(array, "array");
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long midValue = array[mid];
            if (midValue < key) {
                low = mid + 1;
            } else if (midValue > key) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        // A negative result always means absent. Key 0 in [1, 3] gives ~0, which is -1, even for
        // insertion point 0.
        return ~low;
    }

    /**
     * Always throws, so no call to it ever returns normally.
     */
    public static final void c(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        throw new IllegalArgumentException(message);
    }
}
