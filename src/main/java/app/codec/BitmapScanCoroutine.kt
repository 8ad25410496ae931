@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.codec

import androidx.collection.MutableScatterMap
import kotlin.jvm.internal.Ref

internal suspend fun SequenceScope<Any?>.scanBitmap(input: MutableScatterMap<Any?, Any?>, cursor: Ref.IntRef) {
    val words = input.metadata
    // Fewer than two words means nothing is scanned; the final word is never read.
    val last = words.size - 2
    if (last < 0) return
    val mask = -0x7f7f7f7f7f7f7f80L
    for (wordIndex in 0..last) {
        val value = words[wordIndex]
        // every byte of the word has its high bit set: no used slot in this group
        if (value.inv().shl(7).and(value).and(mask) == mask) continue
        // Each word holds eight slots, so word 2 starts at slot 16.
        val positionHigh = wordIndex.shl(3)
        // the last word only covers the slots before the sentinel
        val limit = 8 - ((wordIndex - last).inv() ushr 31)
        var shifted = value
        for (offset in 0 until limit) {
            // A low byte below 0x80 has its high bit clear and marks a used slot.
            if (shifted and 0xffL < 0x80L) {
                // The cursor is set before the yield, so the consumer sees the current slot.
                cursor.element = positionHigh + offset
                yield(input.values[positionHigh + offset])
            }
            shifted = shifted shr 8
        }
        if (limit != 8) return
    }
}
