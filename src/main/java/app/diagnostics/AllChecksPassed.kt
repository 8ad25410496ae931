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
    scope: Deferred<Any?>,
): Boolean {
    // The three extra checks start before any await, so they run alongside the deferreds passed in
    // rather than after them.
    val gateCheck = async { syncStep(0, container, scope) == true }
    val stateCheck = async { syncStep(1, container, scope) == true }
    val cacheCheck = async { syncStep(2, container, scope) == true }

    // Every result is awaited before all() runs, so a failed check never cancels or skips the
    // others.
    return listOf(
        checkApi.await(),
        checkToken.await(),
        checkSignature.await().isSuccess && container.adRepository.busy.value.not(),
        gateCheck.await(),
        stateCheck.await(),
        cacheCheck.await(),
    ).all { it }
}
