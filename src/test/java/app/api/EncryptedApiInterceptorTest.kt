package app.api

import android.os.SystemClock
import java.io.IOException
import java.time.Duration
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class EncryptedApiInterceptorTest {
    private val server = StandInServer.server

    /**
     * use closes each response once its body has been read.
     */
    private fun get(client: OkHttpClient, url: String) = client.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }

    @Test
    fun plainHttpBusinessCallIsRefused() {
        // Only the scheme is wrong here. The expected error is the interceptor's own message, not
        // a connection failure.
        val base = "http://127.0.0.1:9/".toHttpUrl()
        val client = OkHttpClient.Builder().addInterceptor(EncryptedApiInterceptor(base, OkHttpClient())).build()
        val error = assertThrows(IOException::class.java) { get(client, "http://127.0.0.1:9/api/categories") }
        assertEquals("业务接口必须使用 HTTPS", error.message)
    }

    @Test
    fun replyThatDoesNotEchoTheRequestIsRefused() {
        var captured: Response? = null
        var capturedBody: ByteArray? = null
        val client = OkHttpClient.Builder()
            .addInterceptor(EncryptedApiInterceptor(server.baseUrl().toHttpUrl(), OkHttpClient()))
            .addNetworkInterceptor { chain ->
                val old = captured
                if (old == null) {
                    val response = chain.proceed(chain.request())
                    // A body can be read only once, so its bytes are kept and a fresh body is
                    // built from them.
                    val bytes = response.body!!.bytes()
                    captured = response
                    capturedBody = bytes
                    response.newBuilder().body(bytes.toResponseBody(response.body!!.contentType())).build()
                } else {
                    // Replays the first call's sealed reply for the second request.
                    chain.proceed(chain.request()).close()
                    // This serves the first reply, sealed for the first request, under the second
                    // request.
                    old.newBuilder().request(chain.request()).body(capturedBody!!.toResponseBody(old.body!!.contentType())).build()
                }
            }
            .build()
        get(client, server.baseUrl() + "/api/categories")
        val error = assertThrows(IOException::class.java) { get(client, server.baseUrl() + "/api/categories") }
        assertEquals("加密响应与当前请求不匹配", error.message)
    }

    @Test
    fun expiredServerKeyIsFetchedAgain() {
        // Its own interceptor: the app's shared one may keep a key an earlier test took later on its clock.
        val client = OkHttpClient.Builder().addInterceptor(EncryptedApiInterceptor(server.baseUrl().toHttpUrl(), OkHttpClient())).build()
        get(client, server.baseUrl() + "/api/categories")
        val fetched = server.keyFetchCount()
        get(client, server.baseUrl() + "/api/categories")
        // The second call reuses the key it already holds.
        assertEquals(fetched, server.keyFetchCount())
        // After 601 s the held key is past its lifetime, so the third call fetches exactly one
        // more.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(601))
        get(client, server.baseUrl() + "/api/categories")
        assertEquals(fetched + 1, server.keyFetchCount())
    }
}
