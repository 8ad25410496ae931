/*
 * Maps a section number to one loader call and writes each non-null result into the matching
 * repository state.
 */
package app.catalog

import app.api.fetchAnnouncements

/**
 * Sections 0 to 2 give a Boolean, 3 gives the stored-categories result, 4 and 5 give Unit or null,
 * and any other number gives the watch policy or null.
 */
internal suspend fun fetchSection(repository: HomeRepository, section: Int): Any? =
    when (section) {
        // also passes the fetched value through, so a null fetch yields false and leaves the state
        // unchanged.
        0 -> repository.api.fetchAnnouncements().also {
            it?.let { d -> repository.announcementsState.value = d }
        } != null
        1 -> repository.api.fetchRelease().also {
            it?.let { r -> repository.appReleaseState.value = r }
        } != null
        2 -> repository.api.fetchShareTemplates().also {
            it?.let { t -> repository.shareTemplatesState.value = t }
        } != null
        3 -> repository.loadStoredCategories()
        4 -> repository.loadCachedOr("promotions", repository.api::parsePromotions)
            ?.let { repository.promotionsState.value = it }
        5 -> repository.loadCachedOr("player-ad", repository.api::parsePlayerAd)
            ?.let { repository.playerAdState.value = it; repository.ready = true }
        else -> repository.loadCachedOr("watch-policy", repository.api::parseWatchPolicy)
            ?.also { repository.watchPolicyState.value = it }
    }
