package app.compat

import android.os.Looper
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HandlerFactoryTest {
    @Test
    fun handlerIsAsynchronousOnTheGivenLooper() {
        val handler = HandlerFactory.createHandler(Looper.getMainLooper())
        assertSame(Looper.getMainLooper(), handler.looper)
        val message = handler.obtainMessage(1)
        handler.sendMessage(message)
        // The flag is checked after sending: a message from this handler is marked asynchronous
        // when it is sent.
        assertTrue(message.isAsynchronous)
    }
}
