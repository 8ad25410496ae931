package app.audio

import androidx.media3.common.C
import androidx.media3.common.audio.AudioProcessor
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Pcm16ConverterTest {
    @Test
    fun floatSamplesBecomeLittleEndianPcm16() {
        val converter = Pcm16Converter()
        val output = converter.configure(AudioProcessor.AudioFormat(44_100, 1, C.ENCODING_PCM_FLOAT))
        assertEquals(C.ENCODING_PCM_16BIT, output.encoding)
        // The flush after configure puts the new format in effect before any input is queued.
        converter.flush()
        // Floats go in native byte order, as the player hands them over.
        val input = ByteBuffer.allocateDirect(12).order(ByteOrder.nativeOrder())
        input.putFloat(0.5f).putFloat(-1f).putFloat(2f).flip()
        converter.queueInput(input)
        val pcm = converter.output.order(ByteOrder.LITTLE_ENDIAN)
        // 0.5 × 32767 = 16383.5, which becomes 16383. -1 becomes -32767, not -32768. 2 is clipped
        // to 32767.
        assertEquals(listOf<Short>(16383, -32767, 32767), List(3) { pcm.short })
    }

    @Test
    fun pcm16PassesThroughAndUnknownEncodingsAreRefused() {
        val converter = Pcm16Converter()
        converter.configure(AudioProcessor.AudioFormat(44_100, 2, C.ENCODING_PCM_16BIT))
        // 16-bit input needs no conversion, so the processor stays inactive and audio passes it
        // by.
        assertFalse(converter.isActive)
        assertThrows(AudioProcessor.UnhandledAudioFormatException::class.java) {
            converter.configure(AudioProcessor.AudioFormat(44_100, 2, C.ENCODING_AC3))
        }
    }
}
