package app.catalog

/**
 * Sections 0 to 2 return whether the fetch was non-null; other sections return the loaded value,
 * or null when nothing was loaded.
 */
internal suspend fun fetchSection(repository: HomeRepository, section: Int): Any? =
    when (section) {
        0 -> repository.api.fetchAnnouncements().also {
            it?.let { d -> repository._announcementsState.value = d }
        } != null
        1 -> repository.api.fetchAppRelease().also {
            it?.let { r -> repository._appReleaseState.value = r }
        } != null
        2 -> repository.api.fetchCategoryList().also {
            it?.let { t -> repository.categoryList = t }
        } != null
        3 -> repository.awaitCurrentState()
        // Sections 4 and 5 return Unit after storing a value, and null when loadCachedOr gives
        // nothing.
        4 -> repository.loadCachedOr("promotions", repository.api::parsePromotions)
            ?.let { repository._promotionsState.value = it }
        5 -> repository.loadCachedOr("player-ad", repository.api::parsePlayerAd)
            ?.let { repository._playerAdState.value = it; repository._playerAdLoaded = true }
        else -> repository.loadCachedOr("watch-policy", repository.api::parseWatchPolicy)
            ?.also { repository._watchPolicyState.value = it }
    }
