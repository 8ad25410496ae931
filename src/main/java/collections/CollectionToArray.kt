/*
 * Copies a collection into an array but trusts the iterator over the reported size: the array
 * starts at size(), grows by about half when more elements arrive, and is trimmed when fewer do.
 * The second variant fills the caller's array when it fits and otherwise allocates a new one with
 * the same element type.
 */
package collections

import java.util.Arrays

/**
 * Copies a collection into an array, tolerating a collection whose size
 * changes while it is iterated.
 */
internal object CollectionToArray {
    private val EMPTY = arrayOfNulls<Any>(0)

    fun toArray(c: Collection<*>): Array<Any?> {
        val size = c.size
        if (size == 0) return EMPTY
        val i = c.iterator()
        if (!i.hasNext()) return EMPTY
        var r = arrayOfNulls<Any>(size)
        var j = 0
        while (true) {
            r[j++] = i.next()
            if (j == r.size) {
                if (!i.hasNext()) return r
                // Grow by about half; cap just below Int.MAX_VALUE on overflow
                var newSize = r.size * 3 + 1 ushr 1
                // True only when tripling the size wraps past 32 bits; the length then jumps to
                // the cap.
                if (newSize <= r.size) {
                    if (r.size >= 2147483645) throw OutOfMemoryError()
                    newSize = 2147483645
                }
                r = Arrays.copyOf(r, newSize)
            } else if (!i.hasNext()) {
                return Arrays.copyOf(r, j)
            }
        }
    }

    fun toArray(c: Collection<*>, a: Array<Any?>): Array<Any?> {
        val size = c.size
        if (size == 0) {
            // Nulling slot 0 marks the caller's array as holding no elements.
            if (a.size > 0) a[0] = null
            return a
        }
        val i = c.iterator()
        if (!i.hasNext()) {
            if (a.size > 0) a[0] = null
            return a
        }
        val componentType = a.javaClass.componentType
        var r = if (size <= a.size) a else java.lang.reflect.Array.newInstance(componentType, size) as Array<Any?>
        var j = 0
        while (true) {
            r[j++] = i.next()
            if (j == r.size) {
                if (!i.hasNext()) return r
                // Grow by about half; cap just below Int.MAX_VALUE on overflow
                var newSize = r.size * 3 + 1 ushr 1
                if (newSize <= r.size) {
                    if (r.size >= 2147483645) throw OutOfMemoryError()
                    newSize = 2147483645
                }
                r = Arrays.copyOf(r, newSize)
            } else if (!i.hasNext()) {
                // When the caller's array was filled, a null after the last element marks where
                // the elements end, so no trimmed copy is made.
                if (r === a) {
                    a[j] = null
                    return a
                }
                return Arrays.copyOf(r, j)
            }
        }
    }
}
