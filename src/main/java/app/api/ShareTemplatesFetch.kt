/*
 * Downloads share templates and maps the JSON array into ShareTemplate objects, each carrying its
 * parsed link slots and link entries. The reply must be a JSON array, or JSONArray throws.
 * Non-object elements are skipped at every level. Text fields in slots, entries and the template
 * title are trimmed, while the template's id, text, link and scope are kept as sent.
 */
package app.api

import com.dramaswipe.app.data.model.ShareLinkEntry
import com.dramaswipe.app.data.model.ShareLinkSlot
import com.dramaswipe.app.data.model.ShareTemplate
import org.json.JSONArray

suspend fun shareTemplatesFetch(service: ApiService): List<ShareTemplate> {
    val url = "${service.baseUrl}/api/share-templates?shareTitleVersion=1&randomTitles=1"
    val body = service.execute(url, service.client)
    val arr = JSONArray(body)
    val result = mutableListOf<ShareTemplate>()
    for (i in 0 until arr.length()) {
        // A non-object element is skipped instead of failing the whole list, so [1, {...}] still
        // yields one template.
        val template = arr.optJSONObject(i) ?: continue
        val slots = template.optJSONArray("linkSlots")
        val slotList = mutableListOf<ShareLinkSlot>()
        // An absent linkSlots array gives zero iterations and an empty slot list.
        for (j in 0 until (slots?.length() ?: 0)) {
            val slot = slots?.optJSONObject(j) ?: continue
            slotList.add(
                ShareLinkSlot(
                    base = slot.optString("base").trim(),
                    randomSubdomain = slot.optBoolean("randomSubdomain"),
                    customLink = slot.optString("customLink").trim(),
                    randomQuery = slot.optBoolean("randomQuery"),
                ),
            )
        }
        val entries = template.optJSONArray("linkEntries")
        val entryList = mutableListOf<ShareLinkEntry>()
        for (k in 0 until (entries?.length() ?: 0)) {
            val entry = entries?.optJSONObject(k) ?: continue
            // An entry counts as enabled when the key is missing, unlike the random flags, which
            // default to false.
            entryList.add(
                ShareLinkEntry(
                    enabled = entry.optBoolean("enabled", true),
                    title = entry.optString("title").trim(),
                    link = entry.optString("link").trim(),
                    randomSubdomain = entry.optBoolean("randomSubdomain"),
                    randomQuery = entry.optBoolean("randomQuery"),
                ),
            )
        }
        // linkMode defaults to list when the key is absent.
        result.add(
            ShareTemplate(
                id = template.optString("id"),
                text = template.optString("text"),
                link = template.optString("link"),
                scope = template.optString("scope"),
                linkMode = template.optString("linkMode", "list"),
                linkSlots = slotList,
                linkEntries = entryList,
                title = template.optString("title").trim(),
            ),
        )
    }
    return result
}
