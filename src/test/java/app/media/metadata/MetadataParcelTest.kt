package app.media.metadata

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MetadataParcelTest {
    private fun <T> roundTrip(write: (Parcel) -> Unit, read: (Parcel) -> T): T {
        val parcel = Parcel.obtain()
        try {
            write(parcel)
            // Writing leaves the position at the end; reading must start again from 0.
            parcel.setDataPosition(0)
            return read(parcel)
        } finally {
            // Returned to the pool even when a read throws.
            parcel.recycle()
        }
    }

    @Test
    fun entriesSurviveAParcelRoundTrip() {
        val motion = MotionPhotoMetadata(1, 2, 3, 4, 5)
        assertEquals(motion, roundTrip({ motion.writeToParcel(it, 0) }, MotionPhotoMetadata.CREATOR::createFromParcel))
        val slow = SlowMotionData(arrayListOf(SlowMotionSegment(4, 0, 100), SlowMotionSegment(8, 100, 250)))
        assertEquals(slow, roundTrip({ slow.writeToParcel(it, 0) }, SlowMotionData.CREATOR::createFromParcel))
        val smta = SmtaMetadata(29.97f, 2)
        assertEquals(smta, roundTrip({ smta.writeToParcel(it, 0) }, SmtaMetadata.CREATOR::createFromParcel))
    }

    @Test
    fun segmentsMustNotOverlapOrBeEmpty() {
        assertThrows(IllegalArgumentException::class.java) {
            // The second segment starts at 99, before the first one ends at 100.
            SlowMotionData(arrayListOf(SlowMotionSegment(4, 0, 100), SlowMotionSegment(8, 99, 250)))
        }
        // Start and end are both 100: an empty segment.
        assertThrows(IllegalArgumentException::class.java) { SlowMotionSegment(4, 100, 100) }
    }
}
