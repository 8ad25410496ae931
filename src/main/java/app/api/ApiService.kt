package app.api

import com.dramaswipe.app.data.model.AppRelease
import com.dramaswipe.app.data.model.Category
import com.dramaswipe.app.data.model.MembershipStatus
import com.dramaswipe.app.data.model.PlayerAd
import com.dramaswipe.app.data.model.Promotion
import com.dramaswipe.app.data.model.ShareReturnResult
import com.dramaswipe.app.data.model.ShareTemplate
import com.dramaswipe.app.data.model.VideoItem
import com.dramaswipe.app.data.model.WatchPolicy
import java.io.IOException
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/** The same class as ApiService; some files name it so. */
typealias ApiClient = ApiService

/**
 * The app's server API: the base URL setting, the clients (both wrap calls in the encrypted
 * envelope), the request helpers, one fetch per endpoint and the parsers of their replies.
 */
class ApiService {
    /**
     * This is read once when the service is built; a later change to the system property does not
     * reach this instance.
     */
    @JvmField
    val baseUrl: String = configuredBaseUrl()

    @JvmField
    val client: OkHttpClient = HttpClients.intercepted

    @JvmField
    val signedClient: OkHttpClient = HttpClients.shareIntercepted

    /** GET [url] on [client]: the body text, or HttpException / ResponseParseException. */
    suspend fun execute(url: String, client: OkHttpClient): String = suspendCancellableCoroutine { continuation ->
        val call = client.newCall(Request.Builder().url(url).get().build())
        // The handler is registered before enqueue. If the coroutine is already cancelled, the
        // handler runs at once.
        continuation.invokeOnCancellation { CallCancelAction(call, 0).invoke(it) }
        call.enqueue(ResultCallback(continuation, 0))
    }

    /** Only HTTPS links are shown or opened from server content. */
    fun isAllowedUrl(url: String): Boolean = url.toHttpUrlOrNull()?.isHttps == true

    suspend fun fetchRelease(): AppRelease = appReleaseFetch(this)

    suspend fun fetchWatchPolicyBody(): String = watchPolicyFetch(this)

    suspend fun fetchWatchPolicy(): WatchPolicy = parseWatchPolicy(fetchWatchPolicyBody())

    suspend fun fetchPromotionsBody(): String = promotionsFetch(this)

    suspend fun fetchPromotions(): List<Promotion> = parsePromotions(fetchPromotionsBody())

    suspend fun fetchPlayerAdBody(): String = playerAdFetch(this)

    suspend fun fetchPlayerAd(): PlayerAd = parsePlayerAd(fetchPlayerAdBody())

    suspend fun fetchShareTemplates(): List<ShareTemplate> = shareTemplatesFetch(this)

    suspend fun fetchVideoList(categoryId: String, ids: List<String?>?, shuffle: String): String =
        videoListFetch(this, categoryId, ids, shuffle)

    suspend fun createShareAttempt(attemptId: String, deviceId: String, scope: String) {
        withContext(Dispatchers.IO) { CreateShareAttempt(null, attemptId, deviceId, scope, this@ApiService).invokeSuspend(Unit) }
    }

    suspend fun registerMembership(deviceId: String, shareCount: Int, openedAt: Long?): MembershipStatus =
        withContext(Dispatchers.IO) { RegisterMembership(deviceId, shareCount, openedAt, this@ApiService, null).invokeSuspend(Unit) as MembershipStatus }

    /** Reports the return from a share (PUT /api/share-attempts/{id}); the server says whether it counts. */
    suspend fun returnShare(attemptId: String, deviceId: String, awayMillis: Long): ShareReturnResult =
        withContext(Dispatchers.IO) { ReturnShare(attemptId, awayMillis, this@ApiService, deviceId, null).invokeSuspend(Unit) as ShareReturnResult }

    /** Uploads a share-flow diagnostics report. */
    suspend fun updateShareFlow(flowId: String, payload: JSONObject) {
        withContext(Dispatchers.IO) { UpdateShareFlow(payload, this@ApiService, flowId, null).invokeSuspend(Unit) }
    }

    suspend fun reportEvent(kind: String, deviceId: String, videoId: String, detail: String) {
        withContext(Dispatchers.IO) { PostEvent(kind, videoId, deviceId, detail, this@ApiService, null).invokeSuspend(Unit) }
    }

    /**
     * Telemetry is sent as an event with an empty video id. Here detail comes before deviceId, but
     * in reportEvent it comes after.
     */
    suspend fun reportTelemetry(kind: String, detail: String, deviceId: String) = reportEvent(kind, deviceId, "", detail)

    fun parseVideos(body: String): List<VideoItem> = parseVideoArray(JSONObject(body).getJSONArray("videos"))

    fun parseHome(body: String): HomePage {
        val json = JSONObject(body)
        val order = json.getJSONArray("order")
        return HomePage(parseVideoArray(json.getJSONArray("videos")), ArrayList((0 until order.length()).map { order.getString(it) }))
    }

    /**
     * id and title are required and throw JSONException when absent. A missing slot becomes "" and
     * a missing count becomes 0.
     */
    fun parseCategories(body: String): List<Category> = JSONArray(body).objects().map {
        Category(it.getString("id"), it.getString("title"), it.optString("slot"), it.optInt("count"))
    }

    /** Reads the policy from the reply's `data` object (or from a stored policy object itself). */
    fun parseWatchPolicy(body: String): WatchPolicy {
        val root = JSONObject(body)
        // A reply wraps the policy in data, while a stored policy is the object itself. The root
        // is therefore used when data is absent or not an object.
        val json = root.optJSONObject("data") ?: root
        return WatchPolicy(
            enabled = json.optBoolean("enabled", false),
            shareMinimumSeconds = json.optInt("shareMinimumSeconds"),
            requiredShareCount = json.optInt("requiredShareCount"),
            memberRequiredShares = json.optInt("memberRequiredShares"),
        )
    }

    fun parsePromotions(body: String): List<Promotion> = JSONArray(body).objects().map {
        Promotion(it.getString("id"), it.optString("title"), it.optString("image"), it.optString("placement"), it.optString("link"))
    }

    fun parsePlayerAd(body: String): PlayerAd {
        val json = JSONObject(body)
        return PlayerAd(json.optBoolean("promotionOnly"), json.optString("splashImage"))
    }

    companion object {
        /** The system property that holds the server's base URL. */
        const val BASE_URL_PROPERTY = "dramaswipe.api.baseUrl"

        private val JSON = "application/json; charset=utf-8".toMediaType()

        @JvmStatic
        fun configuredBaseUrl(): String = System.getProperty(BASE_URL_PROPERTY).orEmpty().trimEnd('/')

        @JvmStatic
        fun baseUrl(api: ApiService): String = api.baseUrl

        /** Blocking [method] call with a JSON body on the calling thread: the reply body text. */
        @JvmStatic
        fun execute(api: ApiService, url: String, method: String, body: JSONObject): String {
            val request = Request.Builder().url(url).method(method, body.toString().toRequestBody(JSON)).build()
            val response = try {
                // This is a blocking network call; on Android it must not run on the main thread.
                api.client.newCall(request).execute()
            } catch (e: IOException) {
                throw HttpException("网络请求失败", null)
            }
            // use closes the response on every path, including the throws below.
            response.use {
                if (!it.isSuccessful) throw HttpException("HTTP " + it.code, it.code)
                // An absent or empty body throws ResponseParseException. A non-2xx status has
                // already thrown HttpException with its code.
                return it.body?.string()?.takeIf(String::isNotEmpty) ?: throw ResponseParseException("响应为空")
            }
        }

        @JvmStatic
        fun parseRecommendPage(body: String): RecommendPage {
            val json = JSONObject(body)
            // optString turns a JSON null into the text "null", so isNull is checked as well. The
            // cursor is null when it is missing, JSON null or empty, and cycle is 0 when absent.
            return RecommendPage(parseVideoArray(json.getJSONArray("videos")), json.optString("cursor").takeUnless { json.isNull("cursor") || it.isEmpty() }, json.optInt("cycle"))
        }

        /** The related reply's token: the cursor that continues the recommendations of that video. */
        @JvmStatic
        fun parseToken(body: String): String = JSONObject(body).getString("token")

        /** Membership times arrive as ISO instants and are kept in epoch seconds. */
        @JvmStatic
        fun parseMembership(json: JSONObject): MembershipStatus = MembershipStatus(
            shareCount = json.getInt("shareCount"),
            openedAt = json.instantSeconds("openedAt"),
            expiresAt = json.instantSeconds("expiresAt"),
            serverTimeMillis = Instant.parse(json.getString("serverTime")).toEpochMilli(),
        )

        /**
         * This gives null when the field is missing or JSON null. Otherwise Instant.parse throws
         * on a non-ISO value, and fractions of a second are dropped.
         */
        private fun JSONObject.instantSeconds(name: String): Long? = if (isNull(name)) null else Instant.parse(getString(name)).epochSecond

        private fun JSONArray.objects(): List<JSONObject> = (0 until length()).mapNotNull { optJSONObject(it) }

        private fun parseVideoArray(array: JSONArray): List<VideoItem> = array.objects().map {
            VideoItem(
                id = it.getString("id"),
                title = it.optString("title"),
                thumb = it.optString("thumb"),
                playurl = it.getString("playurl"),
                categoryId = it.optString("categoryId"),
                format = it.optString("format", "auto"),
                description = it.optString("description"),
            )
        }
    }
}
