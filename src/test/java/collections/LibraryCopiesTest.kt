package collections

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LibraryCopiesTest {
    @Test
    fun binarySearchReturnsIndexOrInsertionPoint() {
        assertEquals(1, l.ContainerHelpers.a(3, 3, intArrayOf(1, 3, 7)))
        assertEquals(-3, l.ContainerHelpers.a(3, 5, intArrayOf(1, 3, 7)))
        assertEquals(-4, l.ContainerHelpers.b(longArrayOf(1, 3, 7), 3, 9))
    }

    @Test
    fun collectionToArrayFillsOrTerminatesTheGivenArray() {
        assertArrayEquals(arrayOf<Any?>("a", "b"), CollectionToArray.toArray(listOf("a", "b")))
        val larger = arrayOfNulls<Any?>(4).also { it.fill("x") }
        val filled = CollectionToArray.toArray(listOf("a"), larger)
        // An array large enough is filled in place and returned, not replaced.
        assertTrue(filled === larger)
        assertEquals("a", filled[0])
        // The slot after the copied elements is set to null as an end marker, as
        // Collection.toArray(T[]) does with a larger array.
        assertNull(filled[1])
    }

    @Test
    fun platformRandomStaysInItsRanges() {
        val random = k4.PlatformThreadLocalRandom()
        repeat(200) {
            assertTrue(random.d(123) in 97 until 123)
            assertTrue(random.nextLong(-5, 5) in -5L until 5L)
        }
    }
}
