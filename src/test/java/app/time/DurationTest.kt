package app.time

import kotlin.time.DurationUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DurationTest {
    @Test
    fun millisAndNanosAddUpAndConvert() {
        val value = Duration.addMillisAndNanos(5, 2_500_000)
        // The raw value is twice the nanoseconds: 5 ms plus 2 500 000 ns is 7 500 000 ns, held as
        // 15 000 000.
        assertEquals(15_000_000L, value)
        assertEquals(7L, Duration.toLong(value, DurationUnit.MILLISECONDS))
        assertEquals(7_500_000L, Duration.toLong(value, DurationUnit.NANOSECONDS))
    }

    @Test
    fun outOfRangeMillisClampToInfinite() {
        // Half of Long.MAX_VALUE milliseconds is out of the finite range, so the sum clamps to
        // infinite.
        val value = Duration.addMillisAndNanos(Long.MAX_VALUE / 2, 0)
        assertTrue(Duration.isInfinite(value))
        assertEquals(Long.MAX_VALUE, Duration.toLong(value, DurationUnit.SECONDS))
        assertEquals(Long.MIN_VALUE, Duration.toLong(Duration.NEG_INFINITE, DurationUnit.SECONDS))
    }

    @Test
    fun fractionDropsTrailingZerosAndKeepsLeadingOnes() {
        fun format(whole: Int, fraction: Int, width: Int, unit: String) =
            StringBuilder().also { Duration.appendFraction(it, whole, fraction, width, unit) }.toString()
        assertEquals("1.5s", format(1, 500, 3, "s"))
        // The fraction is zero-padded to the width: 5 in 3 digits reads .005.
        assertEquals("1.005s", format(1, 5, 3, "s"))
        // At width 6 the trailing zeros of 123400 stay, unlike those of 500 at width 3.
        assertEquals("1.123400ms", format(1, 123_400, 6, "ms"))
        assertEquals("2s", format(2, 0, 3, "s"))
    }
}
