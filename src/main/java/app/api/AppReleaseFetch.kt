/*
 * Queries the release endpoint for this app's package and turns the JSON reply into an AppRelease.
 * The reply must be a JSON object, or JSONObject throws.
 */
package app.api

import com.dramaswipe.app.data.model.AppRelease
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.json.JSONObject

/** 检测新版本；按包名查询 */
suspend fun appReleaseFetch(service: ApiService): AppRelease {
    val url = "${service.baseUrl}/api/release".toHttpUrl().newBuilder()
        .addQueryParameter("packageName", "com.dramaswipe.site_14a191890b1d")
        .build()
    val body = service.execute(url.toString(), service.client)
    val json = JSONObject(body)
    // Missing keys fall back to defaults: versionCode 0, force false, and empty text except
    // packageName, so a reply of {} yields versionCode 0.
    return AppRelease(
        versionCode = json.optInt("versionCode", 0),
        versionName = json.optString("versionName", ""),
        notes = json.optString("notes", ""),
        force = json.optBoolean("force", false),
        apkUrl = json.optString("apkUrl", ""),
        sha256 = json.optString("sha256", ""),
        packageName = json.optString("packageName", "com.dramaswipe.app"),
    )
}
