package app.maintenance

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.diagnostics.AppGraph
import com.dramaswipe.app.data.model.AppRelease
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The library tab ("我的"): installed version, favourite and history counts from the local store,
 * and the release the server offers when it is newer than the installed one.
 */
class LibraryViewModel(@JvmField val graph: AppGraph, context: Context) : ViewModel() {
    /**
     * 0 when package info could not be read, so any release with a positive versionCode counts as
     * newer.
     */
    private val installedVersionCode: Long

    @JvmField
    val uiState: MutableStateFlow<UiState>

    @JvmField
    val state: StateFlow<UiState>

    init {
        val appContext = context.applicationContext
        val info = try {
            appContext.packageManager.getPackageInfo(appContext.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        installedVersionCode = info?.let { PackageInfoCompat.getLongVersionCode(it) } ?: 0L
        // An unknown versionName shows as empty. Counts stay 0 until the collectors first emit.
        uiState = MutableStateFlow(UiState(info?.versionName ?: "", 0, 0, null, false))
        state = uiState.asStateFlow()
        val cache = graph.database.cacheEntryDao()
        // The counts follow the store: every change to favourites or history is emitted again.
        viewModelScope.launch { cache.observeFavorites().collect(CountCollector(this@LibraryViewModel, 0)) }
        viewModelScope.launch { cache.observeHistory().collect(CountCollector(this@LibraryViewModel, 1)) }
        // Runs last in init because refresh reads uiState, which must already be assigned.
        refresh()
    }

    /** Checks for a newer release again; refreshing is true while the check runs. */
    fun refresh() {
        // Only one check at a time from here; a call while refreshing does nothing.
        if (uiState.value.refreshing) return
        // Mask 14 keeps favorites, history and update and replaces refreshing.
        uiState.update { UiState.copy(it, 0, 0, null, true, 14) }
        viewModelScope.launch {
            try {
                checkRelease()
            } finally {
                // In finally, so refreshing goes back to false after a failed or cancelled check
                // too.
                uiState.update { UiState.copy(it, 0, 0, null, false, 14) }
            }
        }
    }

    /**
     * Asks the server for its current release. Returns it (newer or not), or null when the check
     * failed; update is set to the release only when it is newer than the installed version.
     */
    suspend fun checkRelease(): AppRelease? {
        val release = try {
            graph.apiService.fetchRelease()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Logs only the exception's class name.
            Log.w("LibraryViewModel", "release check failed: ${e.javaClass.simpleName}")
            // A failed check leaves update as it was.
            return null
        }
        // An equal versionCode is not newer. An older or equal release sets update to null.
        val newer = release.takeIf { it.versionCode > installedVersionCode }
        // Mask 22 keeps favorites, history and refreshing and replaces update.
        uiState.update { UiState.copy(it, 0, 0, newer, false, 22) }
        // Returns the fetched release even when it is not newer.
        return release
    }
}
