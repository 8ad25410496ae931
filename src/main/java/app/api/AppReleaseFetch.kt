package app.api

import com.dramaswipe.app.data.model.AppRelease
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.json.JSONObject

/** 检测新版本；按包名查询 */
suspend fun appReleaseFetch(service: ApiService): AppRelease {
    val url = "${service.baseUrl}/api/release".toHttpUrl().newBuilder()
        .addQueryParameter("packageName", "com.dramaswipe.site_14a191890b1d")
        .build()
    val body = service.execute(url.toString(), service.client) as String
    val j = JSONObject(body)
    // Missing fields fall back to zero, empty strings or false, so a blank body yields versionCode
    // 0.
    return AppRelease(
        versionCode = j.optInt("versionCode", 0),
        versionName = j.optString("versionName", ""),
        notes = j.optString("notes", ""),
        force = j.optBoolean("force", false),
        apkUrl = j.optString("apkUrl", ""),
        sha256 = j.optString("sha256", ""),
        packageName = j.optString("packageName", "com.dramaswipe.app"),
    )
}
