/*
 * Fetches the announcement list and turns each object in the returned JSON array into an
 * Announcement with its ordered content blocks. Array entries that are not objects are skipped,
 * and missing string fields become empty strings through optString.
 */
package app.api

import com.dramaswipe.app.data.model.Announcement
import com.dramaswipe.app.data.model.AnnouncementBlock
import org.json.JSONArray

/** /api/announcements */
suspend fun ApiClient.fetchAnnouncements(): List<Announcement> {
    val url = baseUrl + "/api/announcements"
    val json = execute(url, client)
    // The response must be a top-level JSON array; any other shape makes the JSONArray constructor
    // throw, and that error reaches the caller.
    val items = JSONArray(json)
    val result = mutableListOf<Announcement>()
    for (i in 0 until items.length()) {
        val obj = items.optJSONObject(i) ?: continue
        val id = obj.optString("id")
        val title = obj.optString("title")
        val body = obj.optString("body")
        val image = obj.optString("image")
        val link = obj.optString("link")
        val scope = obj.optString("scope")
        val blocksArray = obj.optJSONArray("blocks")
        // An absent or non-array blocks field gives an empty block list instead of failing the
        // whole announcement.
        val blocks = if (blocksArray != null) {
            val list = mutableListOf<AnnouncementBlock>()
            for (j in 0 until blocksArray.length()) {
                val block = blocksArray.optJSONObject(j) ?: continue
                // Blocks whose type is neither text nor ad, and text blocks with empty content,
                // are dropped; the rest keep their order.
                when (block.optString("type")) {
                    "text" -> {
                        val content = block.optString("content").takeIf { it.isNotEmpty() } ?: continue
                        list.add(AnnouncementBlock.Text(content = content))
                    }
                    "ad" -> {
                        val adImage = block.optString("image")
                        // An ad whose image fails isAllowedUrl is dropped entirely, while a
                        // rejected link only blanks the link so the ad still appears; the label is
                        // shown unless label is explicitly false.
                        if (!isAllowedUrl(adImage)) continue
                        val adLink = block.optString("link")
                        list.add(
                            AnnouncementBlock.Ad(
                                image = adImage,
                                link = if (isAllowedUrl(adLink)) adLink else "",
                                showLabel = block.optBoolean("label", true),
                            ),
                        )
                    }
                }
            }
            list.toList()
        } else {
            emptyList()
        }
        result.add(
            Announcement(
                id = id,
                title = title,
                body = body,
                image = image,
                link = link,
                scope = scope,
                blocks = blocks,
            ),
        )
    }
    return result.toList()
}
