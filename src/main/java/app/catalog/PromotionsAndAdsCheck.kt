/*
 * Starts the promotions and player-ad fetches in the caller's scope, then waits for both. Each
 * fetch has a callback that writes its parsed result into repository state.
 */
package app.catalog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.promotionsAndAdsCheck(repository: HomeRepository): Boolean {
    val promotions = repository.fetchAsync(
        this,
        channel = "promotions",
        fetchBody = repository.api::fetchPromotionsBody,
        parse = repository.api::parsePromotions,
    ) { repository.promotionsState.value = it }
    // Only this callback sets ready, so ready depends on the player-ad fetch alone.
    val playerAd = repository.fetchAsync(
        this,
        channel = "player-ad",
        fetchBody = repository.api::fetchPlayerAdBody,
        parse = repository.api::parsePlayerAd,
    ) { repository.playerAdState.value = it; repository.ready = true }
    // awaitAll throws if either fetch throws. Otherwise this is true only when both fetches
    // returned true.
    return listOf(promotions, playerAd).awaitAll().all { it }
}
