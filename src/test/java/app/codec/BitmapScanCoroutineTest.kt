@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.codec

import androidx.collection.MutableScatterMap
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Test

class BitmapScanCoroutineTest {
    @Test
    fun yieldsEveryStoredValueWithItsSlot() {
        val map = MutableScatterMap<Any?, Any?>()
        for (i in 0 until 20) map[i] = "v$i"
        // Removing key 3 leaves 19 values, and the scan must skip the freed slot.
        map.remove(3)
        // The scan writes the slot here before each yield; it is read right after.
        val cursor = Ref.IntRef()
        val seen = sequence { scanBitmap(map, cursor) }.map { it to cursor.element }.toList()
        assertEquals((0 until 20).filter { it != 3 }.map { "v$it" }.toSet(), seen.map { it.first }.toSet())
        assertEquals(19, seen.size)
        // the cursor points at the slot that holds the value just yielded
        seen.forEach { (value, slot) -> assertEquals(value, map.values[slot]) }
    }
}
