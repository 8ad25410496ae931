/*
 * Converts PCM audio in several other encodings into 16-bit little-endian PCM as a media3 audio
 * processor. onConfigure checks the input encoding and fixes the output format, and queueInput
 * uses the stored inputAudioFormat to size one output buffer and fill it sample by sample.
 * Encodings outside the listed cases are refused at configure time. After each call all input is
 * marked consumed and the output is flipped so it reads from its start to the last byte written.
 */
package app.audio;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import androidx.media3.common.C;
import androidx.media3.common.audio.AudioProcessor.AudioFormat;
import androidx.media3.common.audio.AudioProcessor.UnhandledAudioFormatException;
import androidx.media3.common.audio.BaseAudioProcessor;
import androidx.media3.common.util.Util;

/**
 * Converts PCM samples of the supported input encodings to 16-bit little-endian PCM.
 */
public final class Pcm16Converter extends BaseAudioProcessor {
   @Override
   public final AudioFormat onConfigure(AudioFormat inputFormat) throws UnhandledAudioFormatException {
      // Sample rate and channel count carry over unchanged; only the encoding differs.
      switch(inputFormat.encoding) {
      case C.ENCODING_PCM_16BIT:
         // Returning NOT_SET marks the processor inactive for input that is already 16-bit
         // little-endian, so queueInput has no case for that encoding.
         return AudioFormat.NOT_SET;
      case C.ENCODING_PCM_8BIT:
      case C.ENCODING_PCM_FLOAT:
      case C.ENCODING_PCM_24BIT:
      case C.ENCODING_PCM_32BIT:
      case C.ENCODING_PCM_16BIT_BIG_ENDIAN:
      case C.ENCODING_PCM_24BIT_BIG_ENDIAN:
      case C.ENCODING_PCM_32BIT_BIG_ENDIAN:
         return new AudioFormat(inputFormat.sampleRate, inputFormat.channelCount, C.ENCODING_PCM_16BIT);
      default:
         throw new UnhandledAudioFormatException(inputFormat);
      }
   }

   @Override
   public final void queueInput(ByteBuffer buffer) {
      int position = buffer.position();
      int limit = buffer.limit();
      int size = limit - position;
      // Output size: two bytes for every input sample.
      switch(this.inputAudioFormat.encoding) {
      // The size is the input byte count scaled by output bytes over input bytes per sample: 12
      // bytes of 24-bit input are 4 samples and need 12 / 3 * 2 = 8 output bytes, while 8-bit
      // input doubles.
      case C.ENCODING_PCM_8BIT:
         size *= 2;
         break;
      case C.ENCODING_PCM_FLOAT:
      case C.ENCODING_PCM_32BIT:
         size /= 2;
         break;
      case C.ENCODING_PCM_24BIT:
         size = size / 3 * 2;
         break;
      case C.ENCODING_PCM_16BIT_BIG_ENDIAN:
         break;
      case C.ENCODING_PCM_24BIT_BIG_ENDIAN:
         size = size / 3 * 2;
         break;
      case C.ENCODING_PCM_32BIT_BIG_ENDIAN:
         size /= 2;
         break;
      default:
         throw new IllegalStateException();
      }

      // replaceOutputBuffer returns a cleared buffer of at least this capacity that becomes the
      // pending output, so it must be sized before any case below writes its two bytes per sample.
      ByteBuffer output = this.replaceOutputBuffer(size);
      switch(this.inputAudioFormat.encoding) {
      // 8-bit input is unsigned, so subtracting 128 centres it on zero and makes it the high byte
      // with a zero low byte: 255 maps to 127 << 8 and 0 to -128 << 8.
      case C.ENCODING_PCM_8BIT:
         while(position < limit) {
            output.put((byte)0);
            output.put((byte)((buffer.get(position++) & 255) - 128));
         }
         break;
      case C.ENCODING_PCM_FLOAT:
         while(position < limit) {
            // Clamping to [-1, 1] before scaling by 32767 keeps out-of-range floats from wrapping;
            // 0.5 gives 16383.5, truncated to 16383, written low byte first.
            float floatSample = Util.constrainValue(buffer.getFloat(position), -1.0F, 1.0F);
            short intSample = (short)((int)(floatSample * 32767.0F));
            output.put((byte)(intSample & 255));
            output.put((byte)(intSample >> 8 & 255));
            position += 4;
         }
         break;
      case C.ENCODING_PCM_24BIT:
         while(position < limit) {
            // The top two of the three little-endian bytes are kept, which drops the least
            // significant byte, like a right shift by 8 bits.
            output.put(buffer.get(position + 1));
            output.put(buffer.get(position + 2));
            position += 3;
         }
         break;
      case C.ENCODING_PCM_32BIT:
         while(position < limit) {
            // Bytes 2 and 3 are the upper half of a little-endian 32-bit sample, so only its top
            // 16 bits survive.
            output.put(buffer.get(position + 2));
            output.put(buffer.get(position + 3));
            position += 4;
         }
         break;
      case C.ENCODING_PCM_16BIT_BIG_ENDIAN:
         while(position < limit) {
            // Big-endian input stores the high byte first, so writing position+1 before position+0
            // swaps it into little-endian order.
            output.put(buffer.get(position + 1));
            output.put(buffer.get(position + 0));
            position += 2;
         }
         break;
      case C.ENCODING_PCM_24BIT_BIG_ENDIAN:
         while(position < limit) {
            // For 24- and 32-bit big-endian samples the first two bytes hold the top 16 bits; they
            // are written low byte first and the remaining bytes are dropped.
            output.put(buffer.get(position + 1));
            output.put(buffer.get(position + 0));
            position += 3;
         }
         break;
      case C.ENCODING_PCM_32BIT_BIG_ENDIAN:
         while(position < limit) {
            output.put(buffer.get(position + 1));
            output.put(buffer.get(position + 0));
            position += 4;
         }
         break;
      // Reached only for an encoding that onConfigure did not accept for conversion, such as the
      // pass-through 16-bit case.
      default:
         throw new IllegalStateException();
      }

      ((Buffer) buffer).position(buffer.limit());
      ((Buffer) output).flip();
   }
}
