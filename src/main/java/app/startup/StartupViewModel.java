/*
 * View model for the startup screen. It holds a startup status, an optional notice and a release
 * in a mutable state flow, exposed read-only as uiState. Construction launches ReleaseCollectTask
 * in the view model scope, refresh sets a loading status and launches StartupLoadTask, and the two
 * dismiss methods clear the notice or release. Every state write here goes through a
 * compare-and-set retry loop, so writes from concurrent coroutines are not lost.
 */
package app.startup;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.diagnostics.AppGraph;

import com.dramaswipe.app.data.model.Announcement;
import com.dramaswipe.app.data.model.AppRelease;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.coroutines.EmptyCoroutineContext;

import java.util.LinkedHashSet;

public final class StartupViewModel extends ViewModel {
    public final AppGraph graph;
    public final MutableStateFlow<UiState> state;
    public final StateFlow uiState;
    /**
     * Starts at 0, is set by dismissRelease and is compared against incoming releases by
     * StartupActionHandler kind 0.
     */
    public int ignoredVersionCode;
    public boolean loadStarted;
    /**
     * Ids of dismissed notices. Being a set, it ignores repeats and keeps insertion order.
     */
    public final LinkedHashSet dismissedNotices;

    public StartupViewModel(AppGraph appGraph) {
        Intrinsics.checkNotNullParameter(appGraph, "graph");
        this.graph = appGraph;
        MutableStateFlow<UiState> stateFlow = StateFlowKt.MutableStateFlow(new UiState(new LoadingState(0), null, AppRelease.Companion.getNONE()));
        this.state = stateFlow;
        this.uiState = FlowKt.asStateFlow(stateFlow);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ReleaseCollectTask(this).run(continuation));
        this.dismissedNotices = new LinkedHashSet();
    }

    public final void dismissNotice() {
        MutableStateFlow<UiState> mutableStateFlow;
        UiState current;
        // The id is recorded before the notice is cleared. A missing notice or a null id records
        // nothing, but the notice is still cleared.
        Announcement announcement = this.state.getValue().notice;
        String id = announcement != null ? announcement.getId() : null;
        if (id != null) {
            this.dismissedNotices.add(id);
        }
        // Mask 5 is 1 + 4, so startup and release are kept and the notice is replaced by the null
        // argument.
        do {
            mutableStateFlow = this.state;
            current = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(current, UiState.copy(current, null, null, null, 5)));
    }

    /**
     * Records the closed release's version code as ignored (StartupActionHandler passes it over
     * unless forced), then clears the release.
     */
    public final void dismissRelease() {
        MutableStateFlow<UiState> mutableStateFlow;
        UiState current;
        // The version code is read before clearing, so the code recorded belongs to the release
        // being dismissed.
        this.ignoredVersionCode = this.state.getValue().release.getVersionCode();
        do {
            mutableStateFlow = this.state;
            current = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(current, UiState.copy(current, null, null, AppRelease.Companion.getNONE(), 3)));
    }

    public final void refresh(boolean force) {
        // Without force only the first call loads and later calls return; with force every call
        // reloads.
        if (this.loadStarted && !force) {
            return;
        }
        this.loadStarted = true;
        do {
            MutableStateFlow<UiState> mutableStateFlow = this.state;
            UiState value = mutableStateFlow.getValue();
            // Mask 4 keeps only the release, so the status becomes LoadingState(0) and any notice
            // is cleared to null.
            if (mutableStateFlow.compareAndSet(value, UiState.copy(value, new LoadingState(0), null, null, 4))) {
                break;
            }
        } while (true);
        // The loading state is written before the launch, so observers see loading before the task
        // runs.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new StartupLoadTask(this, force).run(scope, continuation));
    }
}
