/*
 * Combines three given checks with sync steps 0, 1 and 2, launched here concurrently, into one
 * pass or fail.
 */
package app.diagnostics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * Starts three further checks in parallel, awaits every result and returns true only if all of
 * them passed.
 */
internal suspend fun CoroutineScope.allChecksPassed(
    checkApi: Deferred<Boolean>,
    checkToken: Deferred<Boolean>,
    checkSignature: Deferred<Result<*>>,
    container: AppGraph,
    prerequisite: Deferred<Any?>,
): Boolean {
    // A step counts as passed only when it returns exactly true; null or any other value fails.
    val announcementsCheck = async { syncStep(0, container, prerequisite) == true }
    val releaseCheck = async { syncStep(1, container, prerequisite) == true }
    val shareTemplatesCheck = async { syncStep(2, container, prerequisite) == true }

    // Every result is awaited before all runs, and the signature check also needs the ad
    // repository idle.
    return listOf(
        checkApi.await(),
        checkToken.await(),
        checkSignature.await().isSuccess && container.adRepository.busy.value.not(),
        announcementsCheck.await(),
        releaseCheck.await(),
        shareTemplatesCheck.await(),
    ).all { it }
}
