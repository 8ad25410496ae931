package app.startup

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RandomTokenProviderTest {
    @Test
    fun tokenHasTheLengthInLowercaseLetters() {
        val token = RandomTokenProvider(32).invoke() as String
        assertEquals(32, token.length)
        assertTrue(token, token.all { it in 'a'..'z' })
        // One repeated letter would pass both checks above; 32 equal random letters are all but
        // impossible.
        assertTrue(token.toSet().size > 1)
        assertEquals("", RandomTokenProvider(0).invoke())
    }
}
