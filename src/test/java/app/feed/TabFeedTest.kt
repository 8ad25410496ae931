package app.feed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class TabFeedTest {
    @Test
    fun maskedConstructorFillsDefaults() {
        // Mask 63 sets all six bits, so every field takes its default and the values passed are
        // ignored.
        val empty = TabFeed(null, null, "ignored", 63)
        assertEquals(emptyList<Any>(), empty.rows)
        assertEquals(emptyList<Any>(), empty.videos)
        assertTrue(empty.loading)
        assertNull(empty.error)
        val loaded = TabFeed(listOf("row"), listOf("video"), "boom", 0)
        assertFalse(loaded.loading)
        assertEquals("boom", loaded.error)
    }

    @Test
    fun copyKeepsMaskedFieldsAndComparesByValue() {
        val feed = TabFeed(listOf("row"), listOf("video"), true, false, false, "boom")
        // Bits 4 and 32 keep the feed's loading and error. loadingMore and refreshing take the
        // true passed here.
        val copy = TabFeed.copy(feed, false, true, true, null, 4 or 32)
        assertTrue(copy.loading)
        assertTrue(copy.loadingMore)
        assertTrue(copy.refreshing)
        assertEquals("boom", copy.error)
        assertEquals(feed.rows, copy.rows)
        // With all four bits set, the copy keeps every field, so it equals the feed and has the
        // same hash.
        val same = TabFeed.copy(feed, false, false, false, null, 4 or 8 or 16 or 32)
        assertEquals(feed, same)
        assertEquals(feed.hashCode(), same.hashCode())
        assertFalse(feed == copy)
    }
}
