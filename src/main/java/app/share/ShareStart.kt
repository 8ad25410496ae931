@file:JvmName("ShareStart")

package app.share

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.announcement.ui.CardComponents
import app.diagnostics.AppGraph
import app.diagnostics.DiagnosticTask
import app.diagnostics.elapsedRealtime
import com.dramaswipe.app.DramaSwipeApp
import com.dramaswipe.app.R
import com.dramaswipe.app.data.model.ShareLinkSlot
import com.dramaswipe.app.data.model.VideoItem
import com.dramaswipe.app.ui.player.PlayerActivity
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.CancellationException

/** The player's share button (DiagnosticTask tag 5, from the player opened from source): shows the player's share offer. */
fun offerShare(activity: PlayerActivity, video: VideoItem, from: String, source: String) {
    activity.shareOffer.value = true
}

/**
 * The share offer over a locked [video], in the announcement dialog: a share to watch (scope
 * "video") or one toward a membership ("member", whose shares so far fill the segments). Closing
 * it without sharing runs ShareCloser (DiagnosticTask tag 3), which drops a pending attempt.
 */
@Composable
fun ShareOffer(graph: AppGraph, video: VideoItem, onClose: () -> Unit) {
    // Requires an Activity host; any other context throws ClassCastException here.
    val activity = LocalContext.current as Activity
    val policy by graph.adRepository.watchPolicy.collectAsState()
    val row by graph.deviceRepository.localStateFlow.collectAsState(null)
    // The dialog closes first; the share then continues in the app scope even after the dialog
    // leaves.
    val share = { scope: String -> onClose(); startShare(activity, graph, scope, video) }
    CardComponents.AnnouncementDialog(
        stringResource(R.string.share_title), stringResource(R.string.share_body, policy.requiredShareCount, policy.memberRequiredShares),
        null, null, stringResource(R.string.share_watch), { share("video") }, stringResource(R.string.share_member), { share("member") },
        DiagnosticTask(graph, onClose, activity, 3), true, true, row?.memberShareCount, policy.memberRequiredShares, true, null,
        currentComposer, 0, 0, 0,
    )
}

/**
 * Starts a share of [video] in [scope]: the attempt (startAttempt, once a pending one that never
 * left the app is cancelled; prepareShare registers it with the server), the text of the fetched
 * template of that scope (else the first) followed by the video's link in each of its slots, the
 * handoff, then the system chooser over ACTION_SEND. The return is settled by membershipSyncJob
 * when the app comes back.
 */
fun startShare(activity: Activity, graph: AppGraph, scope: String, video: VideoItem) {
    graph.appScope.launch {
        try {
            val repository = graph.deviceRepository
            val json = JSONObject().put("id", video.id).put("title", video.title).put("playurl", video.playurl).toString()
            // A pending share is cancelled before a new attempt starts; an empty id means none is
            // pending.
            repository.loadState().pendingShareId.takeIf { it.isNotEmpty() }?.let { cancelAbandonedShareJob(activity.application as DramaSwipeApp, it) }
            // A null id ends the share silently, with no chooser shown.
            val id = repository.startAttempt(scope, json, video.playurl, elapsedRealtime(), System.currentTimeMillis()) ?: return@launch
            if (!repository.prepareShare(id)) return@launch
            val templates = graph.adRepository.shareTemplates.value
            // first() throws on an empty template list; the catch below logs it and the attempt
            // stays pending.
            val template = templates.firstOrNull { it.scope == scope } ?: templates.first()
            // The template text comes first, then one line per link slot; no slots means the text
            // alone.
            val text = (listOf(template.text) + template.linkSlots.map { shareLink(it, video) }).joinToString("\n")
            // The handoff is begun before the chooser opens, so leaving the app for it is counted
            // for this attempt.
            graph.shareActivities.beginHandoff(id)
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
            activity.startActivity(Intent.createChooser(send, template.title))
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (failure: Exception) {
            // The attempt stays pending; the offer can be opened again.
            Log.w("ShareFlow", "Cannot start share", failure)
        }
    }
}

/**
 * A slot's link for [video]: its custom link as it is, else its base with the video's id (v), on a
 * random subdomain and with a random query value (r) where the slot asks for them.
 */
private fun shareLink(slot: ShareLinkSlot, video: VideoItem): String {
    // A custom link is returned unchanged, without the v or r parameters.
    if (slot.customLink.isNotEmpty()) return slot.customLink
    val base = Uri.parse(slot.base)
    val link = base.buildUpon().appendQueryParameter("v", video.id)
    // The random label is prefixed to the existing authority, so base "x.org" becomes, for
    // example, "3f9a1c2b.x.org"; any port or user info is kept.
    if (slot.randomSubdomain) link.encodedAuthority(random() + "." + base.encodedAuthority)
    if (slot.randomQuery) link.appendQueryParameter("r", random())
    return link.build().toString()
}

/**
 * The first group of a random UUID's text form is 8 hex digits, for example "3f9a1c2b".
 */
private fun random() = UUID.randomUUID().toString().take(8)
