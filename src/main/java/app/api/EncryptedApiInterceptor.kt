/*
 * Intercepts OkHttp calls to the configured API root, wraps each one in a JWE envelope, and
 * unwraps the encrypted reply back into plain JSON. intercept decides whether a request qualifies
 * and gets the server's public key through fetchEncryptionKey. It then encrypts the method, path,
 * query, body and a reply key, sends the result, decrypts the reply with the process-local private
 * key, and checks that the reply echoes this request. The server key is cached in keyCache until
 * its elapsed-time expiry and refreshed under keyLock, so concurrent calls share one fetch.
 * Requests to other origins, other paths or the exempt routes pass through untouched.
 */
package app.api

import android.os.SystemClock
import com.nimbusds.jose.EncryptionMethod
import com.nimbusds.jose.JWEAlgorithm
import com.nimbusds.jose.JWEHeader
import com.nimbusds.jose.JWEObject
import com.nimbusds.jose.Payload
import com.nimbusds.jose.crypto.RSADecrypter
import com.nimbusds.jose.crypto.RSAEncrypter
import com.nimbusds.jose.jwk.KeyUse
import com.nimbusds.jose.jwk.RSAKey
import com.nimbusds.jose.jwk.gen.RSAKeyGenerator
import com.nimbusds.jose.util.JSONObjectUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import java.io.IOException
import java.time.Instant
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock

/**
 * baseUrl fixes the scheme, host, port and path prefix that mark a request for encryption;
 * keyClient is used only to fetch the server key.
 */
class EncryptedApiInterceptor(
    private val baseUrl: HttpUrl,
    private val keyClient: OkHttpClient,
) : Interceptor {
    /**
     * Volatile because the fast path reads it without the lock. It is written only after a
     * successful key fetch and cleared when an error reply arrives unencrypted.
     */
    @Volatile private var keyCache: ServerKey? = null
    /**
     * Monotonic elapsed time, so key expiry and the issuedAt estimate do not move when the device
     * wall clock changes.
     */
    private val clock: () -> Long = { SystemClock.elapsedRealtime() }
    private val keyLock = ReentrantLock()
    /**
     * Generated at most once per interceptor, on first use. Its public half goes out as replyKey,
     * and its private half decrypts every reply.
     */
    private val ownPrivateKey = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { generateEphemeralRsaKey() }
    /**
     * For example, a base path of / gives /api/, and /v2/ gives /v2/api/.
     */
    private val apiRoot = baseUrl.encodedPath.trimEnd('/') + "/api/"

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val target = original.url
        if (target.scheme != baseUrl.scheme ||
            target.host != baseUrl.host ||
            target.port != baseUrl.port ||
            !target.encodedPath.startsWith(apiRoot)
        ) {
            return chain.proceed(original)
        }

        val route = target.encodedPath.removePrefix(apiRoot)
        // The match is exact on the rest of the path, so health is exempt but health/x is not.
        if (route in ALLOWED_PATHS) return chain.proceed(original)
        if (!target.isHttps) throw IOException("业务接口必须使用 HTTPS")

        return try {
            val encryptionKey = fetchEncryptionKey(chain.call())
            if (chain.call().isCanceled()) throw IOException("请求已取消")
            val requestId = UUID.randomUUID().toString()
            // The body must be a JSON object within the limit. contentLength rejects declared
            // oversizes early, the buffered size catches bodies of unknown length (-1), and the
            // parse limit bounds the parser. A missing body is sent as null.
            val body = original.body?.let { body ->
                val limit = if (target.encodedPath.startsWith("$apiRoot${"share-flows"}/")) {
                    SHARE_FLOW_MAX_BYTES
                } else {
                    DEFAULT_API_MAX_BYTES
                }
                if (body.contentLength() > limit) throw IOException("提交内容过大")
                val buffer = Buffer()
                body.writeTo(buffer)
                if (buffer.size > limit) throw IOException("提交内容过大")
                JSONObjectUtils.parse(buffer.readUtf8(), limit)
            }
            // issuedAt estimates current server time from the key fetch: serverMillis S received
            // at elapsed 10000 ms, with now at 13500 ms, gives S + 3500 ms.
            val requestEnvelope = mutableMapOf<String, Any?>(
                "version" to 1,
                "requestId" to requestId,
                "issuedAt" to Instant.ofEpochMilli(
                    encryptionKey.serverMillis + clock() - encryptionKey.receivedElapsedMs,
                ).toString(),
                "method" to original.method,
                "path" to target.encodedPath,
                "query" to (0 until target.querySize).map { index ->
                    listOf(target.queryParameterName(index), target.queryParameterValue(index).orEmpty())
                },
                "body" to body,
                "replyKey" to ownPrivateKey.value.toPublicJWK().toJSONString(),
            )
            val encoded = JWEHeader.Builder(JWEAlgorithm.RSA_OAEP_256, EncryptionMethod.A256GCM)
                .keyID(encryptionKey.key.keyID)
                .build()
                .let { JWEObject(it, Payload(requestEnvelope)) }
                .apply { encrypt(RSAEncrypter(encryptionKey.key)) }
                .serialize()

            val request = original.newBuilder()
                .url(target.newBuilder().query(null).build())
                .header("X-App-Crypto", "v1")
                .header("Accept", "application/jose")
                .removeHeader("Content-Length")
            // GET and HEAD carry the envelope in a header capped at 8192 characters. Other methods
            // replace the body, and the old Content-Length was removed so it cannot contradict the
            // new body.
            if (original.method == "GET" || original.method == "HEAD") {
                if (encoded.length > 8192) throw IOException("请求参数过大")
                request.header("X-App-Envelope", encoded)
            } else {
                request.method(
                    original.method,
                    encoded.toRequestBody(MEDIA_TYPE_JOSE),
                )
            }
            val encrypted = chain.proceed(request.build())
            try {
                // If the final request URL differs from the rewritten one, a redirect was
                // followed, and the reply is rejected.
                if (encrypted.request.url != request.build().url) {
                    throw IOException("加密接口不允许重定向")
                }
                val type = encrypted.body?.contentType()
                // A non-JOSE reply is accepted only with status 400 or above. It is returned
                // unchanged, and the cached key is dropped so the next call fetches a fresh one.
                if (type?.type != "application" || type?.subtype != "jose") {
                    if (encrypted.code < 400) throw IOException("服务器未提供加密响应，请更新服务端")
                    keyCache = null // drop the cached key after an error response
                    return encrypted
                }
                // The reply is read up to RESPONSE_MAX_BYTES, and its header is restricted before
                // decryption with the private half of the reply key.
                val parsed = JWEObject.parse(encrypted.readBody(RESPONSE_MAX_BYTES))
                parsed.header.verifyResponse()
                parsed.decrypt(RSADecrypter(ownPrivateKey.value))
                val envelope = JSONObjectUtils.parse(parsed.payload.toString(), RESPONSE_MAX_BYTES)
                // The envelope must echo this call's requestId, method, path and HTTP status,
                // which binds the reply to this request. Numbers may decode as Long or Int, hence
                // the paired comparisons.
                if (
                    envelope["version"] != 1L && envelope["version"] != 1 ||
                    envelope["requestId"] != requestId ||
                    envelope["method"] != original.method ||
                    envelope["path"] != target.encodedPath ||
                    // The decoded status may be a Long or an Int.
                    envelope["status"] != encrypted.code.toLong() && envelope["status"] != encrypted.code ||
                    !envelope.containsKey("body")
                ) throw IOException("加密响应与当前请求不匹配")
                // serverTime must be an ISO-8601 instant. It is parsed only to validate it, and a
                // parse failure becomes the generic failure below.
                val serverTime = envelope["serverTime"] as? String ?: throw IOException("响应时间缺失")
                Instant.parse(serverTime)
                // Serialize {"body": ...} and cut out the value after the first ':' up to the closing brace.
                val originalBody = JSONObjectUtils.toJSONString(mapOf("body" to envelope["body"]))
                    .let { it.substring(it.indexOf(':') + 1, it.lastIndex) }
                // The example {"body":{"a":1}} yields {"a":1}, and a null body yields null. The
                // encrypted body is closed before that text replaces it.
                encrypted.body?.close()
                // The rebuilt response points at the original request and drops the encoding and
                // length headers that described the encrypted bytes.
                return encrypted.newBuilder()
                    .request(original)
                    .removeHeader("Content-Encoding")
                    .removeHeader("Content-Length")
                    .header("Content-Type", MEDIA_TYPE_JSON.toString())
                    .body(originalBody.toResponseBody(MEDIA_TYPE_JSON))
                    .build()
            } catch (error: Exception) {
                // Any failure after the reply arrives closes it before the error propagates.
                encrypted.close()
                throw error
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: IOException) {
            throw error
        } catch (error: Exception) {
            // JOSE, parsing, cast and other non-I/O failures collapse into one detail-free
            // IOException, so callers see only IOException or CancellationException.
            throw IOException("加密通信校验失败，请重试")
        }
    }

    /**
     * Reads a body as UTF-8 but refuses more than limit bytes. request(limit + 1) buffers one byte
     * past the limit and fails only if that byte exists; for example, with limit 32768, a
     * 32000-byte stream returns false and is read whole.
     */
    private fun Response.readBody(limit: Int): String {
        val responseBody = body ?: throw IOException("响应为空")
        if (responseBody.contentLength() > limit) throw IOException("响应内容过大")
        val source = responseBody.source()
        if (source.request(limit + 1L) && source.buffer.size > limit) {
            throw IOException("响应内容过大")
        }
        return source.readUtf8()
    }

    /**
     * Returns an unexpired server key and fetches at most one at a time. Waiting for the lock and
     * for the fetch both poll every CANCEL_POLL_MS, so the caller's cancellation is noticed within
     * about 50 ms instead of blocking indefinitely.
     */
    fun fetchEncryptionKey(call: Call): ServerKey {
        // 避免重叠，但不让取消在此处永久阻塞。
        keyCache?.takeIf { clock() < it.expiresElapsedMs }?.let { return it }
        try {
            while (!keyLock.tryLock(CANCEL_POLL_MS, TimeUnit.MILLISECONDS)) {
                if (call.isCanceled()) throw IOException("请求已取消")
            }
            try {
                // Checked again under the lock, because another thread may have refreshed the key
                // during the wait.
                keyCache?.takeIf { clock() < it.expiresElapsedMs }?.let { return it }
                if (call.isCanceled()) throw IOException("请求已取消")
                val request = Request.Builder()
                    .url(baseUrl.newBuilder().encodedPath(apiRoot + "app-crypto/keys").query(null).build())
                    .get()
                    .build()
                val keyCall = keyClient.newCall(request)
                val reference = AtomicReference<Result<String>>()
                val latch = CountDownLatch(1)
                // The fetch runs asynchronously so this thread can keep polling; either callback
                // stores a Result and then releases the latch.
                keyCall.enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        reference.set(Result.failure(e))
                        latch.countDown()
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // Read failures, including an oversized key document, are kept in the
                        // Result instead of being thrown on the callback thread.
                        reference.set(runCatching { response.readBody(KEY_RESPONSE_MAX_BYTES) })
                        latch.countDown()
                    }
                })
                try {
                    while (!latch.await(CANCEL_POLL_MS, TimeUnit.MILLISECONDS)) {
                        if (call.isCanceled()) throw IOException("请求已取消")
                    }
                } finally {
                    // Stops the fetch if this thread gave up waiting because the caller was
                    // cancelled.
                    keyCall.cancel()
                }
                if (call.isCanceled()) throw IOException("请求已取消")
                // Rethrows a stored network or read failure here, on the caller's thread.
                val response = reference.get().getOrThrow()
                val value = JSONObjectUtils.parse(response, KEY_RESPONSE_MAX_BYTES)
                if (value["version"] != 1L && value["version"] != 1) {
                    throw IOException("不支持的接口加密版本")
                }
                // receivedAt is taken after the response arrives, pairing serverMillis with the
                // elapsed time that later issuedAt estimates subtract from.
                val receivedAt = clock()
                val serverMillis = Instant.parse(value["serverTime"] as String).toEpochMilli()
                val maxAgeSeconds = (value["maxAgeSeconds"] as? Number ?: throw IOException("加密配置有效期缺失"))
                    .toLong()
                // maxAgeSeconds must lie within 1..3600, and serverTime must be after the epoch.
                if (maxAgeSeconds !in MIN_KEY_CACHE_SECONDS..MAX_KEY_CACHE_SECONDS || serverMillis <= 0) {
                    throw IOException("加密配置格式不正确")
                }
                @Suppress("UNCHECKED_CAST")
                val keyJson = value["key"] as? Map<String, Any> ?: throw IOException("加密公钥缺失")
                val key = RSAKey.parse(keyJson)
                val keyId = key.keyID
                // Accepts only a public RSA key with a kid of 1 to 128 characters, a 256 to 512
                // byte modulus (2048 to 4096 bits), exponent exactly AQAB, and algorithm
                // RSA-OAEP-256.
                if (
                    key.isPrivate ||
                    keyId.isNullOrBlank() ||
                    keyId.length > MAX_JWK_ID_LENGTH ||
                    key.modulus.decode().size !in 256..512 ||
                    key.publicExponent.toString() != "AQAB" ||
                    key.algorithm != JWEAlgorithm.RSA_OAEP_256
                ) throw IOException("加密公钥格式不正确")
                // Expiry is in local elapsed time: a maxAgeSeconds of 300 received at 50000 ms
                // expires at 350000 ms.
                return ServerKey(
                    key,
                    serverMillis,
                    receivedAt,
                    maxAgeSeconds * 1000 + receivedAt,
                ).also { keyCache = it }
            } finally {
                // Released on every path, including the early return of a cached key.
                keyLock.unlock()
            }
        } catch (error: InterruptedException) {
            // Restores the interrupt flag that tryLock or await cleared, then reports the
            // interrupt as cancellation.
            Thread.currentThread().interrupt()
            throw IOException("请求已取消", error)
        }
    }

    companion object {
        val MEDIA_TYPE_JOSE = "application/jose".toMediaType()
        val MEDIA_TYPE_JSON = "application/json; charset=utf-8".toMediaType()
        // Routes under the API root that are sent without encryption.
        val ALLOWED_PATHS = setOf("app-crypto/keys", "health", "app-branding", "config-events")
        /**
         * Reply limits are 4 MiB for API replies and 32 KiB for the key document; request bodies
         * get 64 KiB, or 256 KiB under share-flows.
         */
        const val RESPONSE_MAX_BYTES = 4 * 1024 * 1024
        const val KEY_RESPONSE_MAX_BYTES = 32 * 1024
        /**
         * JWE header parameter names that verifyResponse accepts, together with kid.
         */
        const val ENCODING_METHOD = "enc"
        val ALG = "alg"
        const val DEFAULT_API_MAX_BYTES = 64 * 1024
        const val SHARE_FLOW_MAX_BYTES = 256 * 1024
        const val CANCEL_POLL_MS = 50L
        const val MIN_KEY_CACHE_SECONDS = 1L
        const val MAX_KEY_CACHE_SECONDS = 3600L
        const val MAX_JWK_ID_LENGTH = 128

        /**
         * Rejects any reply header that uses other algorithms or carries parameters beyond alg,
         * enc and kid; it runs before decryption.
         */
        fun JWEHeader.verifyResponse() {
            if (
                algorithm != JWEAlgorithm.RSA_OAEP_256 ||
                encryptionMethod != EncryptionMethod.A256GCM ||
                includedParams.any { it !in setOf(ALG, ENCODING_METHOD, "kid") }
            ) throw IOException("响应加密算法不受支持")
        }
    }
}

/** The reply key pair: responses to this process are encrypted to its public half. */
private fun generateEphemeralRsaKey(): RSAKey = RSAKeyGenerator(2048)
    .keyID(UUID.randomUUID().toString())
    .keyUse(KeyUse.ENCRYPTION)
    .algorithm(JWEAlgorithm.RSA_OAEP_256)
    .generate()
