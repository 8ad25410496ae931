package app.catalog

import kotlinx.coroutines.coroutineScope

/**
 * Returns true if both the promotions and the player ad fetches succeeded.
 */
suspend fun HomeRepository.refreshPromotionsAndPlayerAd(): Boolean =
    coroutineScope {
        // The scope waits for both concurrent fetches to finish before the result is returned.
        promotionsAndAdsCheck(this@refreshPromotionsAndPlayerAd)
    }
