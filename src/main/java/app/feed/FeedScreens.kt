@file:JvmName("FeedScreens")
@file:JvmMultifileClass

package app.feed

import app.storage.LocalStateEntity
import app.storage.copy
import com.dramaswipe.app.data.model.WatchPolicy

// The watch rules of the local row (times in epoch seconds).

/** A membership lasts from openedAt to expiresAt, or one day when the server gave no end. */
private fun memberActive(row: LocalStateEntity, nowSecs: Long): Boolean {
    // Without an open time there is no membership, whatever the end time.
    val openedAt = row.memberOpenedAt ?: return false
    val expiresAt = row.memberExpiresAt
    // With an end, the range is half-open: active at openedAt, no longer at expiresAt. Without
    // one, membership lasts 86400 s from openedAt.
    return if (expiresAt != null) nowSecs in openedAt until expiresAt else nowSecs >= openedAt && nowSecs - openedAt < 86400L
}

/** A watch is covered by the membership (and so not taken from the trial). */
fun shouldCountWatch(row: LocalStateEntity, nowSecs: Long): Boolean = memberActive(row, nowSecs)

/** Watching is open without a policy, to members, and once the device has shared the required times. */
fun isEligible(row: LocalStateEntity, nowSecs: Long, policy: WatchPolicy): Boolean =
    !policy.enabled || memberActive(row, nowSecs) || row.watchShareCount >= policy.requiredShareCount

/**
 * Counts an accepted share on the row. A member share opens a one-day membership when it
 * reaches the policy's count, as the server does; any other share counts toward watching.
 */
fun applyLocalShare(row: LocalStateEntity, scope: String, nowSecs: Long, policy: WatchPolicy): LocalStateEntity {
    // Any scope other than "member" counts toward watching.
    if (scope != "member") return row.copy(watchShareCount = row.watchShareCount + 1)
    val shares = row.memberShareCount + 1
    // Using >= also covers a count already above the requirement.
    return if (shares >= policy.memberRequiredShares) {
        // The counter resets to 0 when membership opens. For example, with 3 required, the third
        // share opens a membership.
        row.copy(memberShareCount = 0, memberOpenedAt = nowSecs, memberExpiresAt = nowSecs + 86400L)
    } else {
        row.copy(memberShareCount = shares)
    }
}
