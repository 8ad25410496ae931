package app.api

import com.dramaswipe.app.data.model.ShareLinkEntry
import com.dramaswipe.app.data.model.ShareLinkSlot
import com.dramaswipe.app.data.model.ShareTemplate
import org.json.JSONArray

suspend fun shareTemplatesFetch(service: ApiService): List<ShareTemplate> {
    val url = "${service.baseUrl}/api/share-templates?shareTitleVersion=1&randomTitles=1"
    val body = service.execute(url, service.client) as String
    // Throws if the body is not a JSON array; non-object items are skipped.
    val arr = JSONArray(body)
    val result = mutableListOf<ShareTemplate>()
    for (i in 0 until arr.length()) {
        val t = arr.optJSONObject(i) ?: continue
        val slots = t.optJSONArray("linkSlots")
        val slotList = mutableListOf<ShareLinkSlot>()
        // A missing linkSlots array yields an empty list rather than failing.
        for (j in 0 until (slots?.length() ?: 0)) {
            val s = slots?.optJSONObject(j) ?: continue
            slotList.add(
                ShareLinkSlot(
                    base = s.optString("base").trim(),
                    randomSubdomain = s.optBoolean("randomSubdomain"),
                    customLink = s.optString("customLink").trim(),
                    randomQuery = s.optBoolean("randomQuery"),
                ),
            )
        }
        // Entries are parsed like slots, but enabled defaults to true when absent.
        val entries = t.optJSONArray("linkEntries")
        val entryList = mutableListOf<ShareLinkEntry>()
        for (k in 0 until (entries?.length() ?: 0)) {
            val e = entries?.optJSONObject(k) ?: continue
            entryList.add(
                ShareLinkEntry(
                    enabled = e.optBoolean("enabled", true),
                    title = e.optString("title").trim(),
                    link = e.optString("link").trim(),
                    randomSubdomain = e.optBoolean("randomSubdomain"),
                    randomQuery = e.optBoolean("randomQuery"),
                ),
            )
        }
        result.add(
            ShareTemplate(
                id = t.optString("id"),
                text = t.optString("text"),
                link = t.optString("link"),
                scope = t.optString("scope"),
                linkMode = t.optString("linkMode", "list"),
                linkSlots = slotList,
                linkEntries = entryList,
                title = t.optString("title").trim(),
            ),
        )
    }
    return result
}
