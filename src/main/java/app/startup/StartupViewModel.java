package app.startup;

import androidx.lifecycle.O_2;
import androidx.lifecycle.V_2;

import app.diagnostics.AppGraph;

import com.dramaswipe.app.data.model.Announcement;
import com.dramaswipe.app.data.model.AppRelease;

import kotlin.jvm.internal.Intrinsics;

import t4.W_2;

import java.util.LinkedHashSet;

/**
 * Holds startup state and loads it once unless a reload is forced.
 */
public final class StartupViewModel extends V_2 {
    public final AppGraph graph;
    public final W_2 state;
    public final t4.E_2 uiState;
    public int ignoredVersionCode;
    public boolean loadStarted;
    public final LinkedHashSet dismissedNotices;

    public StartupViewModel(AppGraph appGraph) {
        Intrinsics.checkNotNullParameter(appGraph, "graph");
        this.graph = appGraph;
        W_2 stateFlow = t4.I_2.a(new UiState(new LoadingState(0), null, AppRelease.Companion.getNONE()));
        this.state = stateFlow;
        this.uiState = new t4.E_2(stateFlow);
        // Background work runs in the view model scope and is cancelled on clear.
        q4.B_2.s(O_2.k(this), null, null, new AwaitNeverTask(this, null), 3);
        this.dismissedNotices = new LinkedHashSet();
    }

    /**
     * Records the notice id so it is not shown again, then clears the notice.
     */
    public final void dismissNotice() {
        W_2 mutableStateFlow;
        Object obj;
        Announcement announcement = ((UiState) this.state.getValue()).notice;
        String id = announcement != null ? announcement.getId() : null;
        if (id != null) {
            this.dismissedNotices.add(id);
        }
        do {
            mutableStateFlow = this.state;
            obj = mutableStateFlow.getValue();
        } while (!mutableStateFlow.h(obj, UiState.copy((UiState) obj, null, null, null, 5)));
    }

    public final void refresh(boolean force) {
        // Repeated non-forced calls do nothing once a load has started.
        if (this.loadStarted && !force) {
            return;
        }
        this.loadStarted = true;
        do {
            W_2 mutableStateFlow = this.state;
            Object value = mutableStateFlow.getValue();
            // Mask 4 resets startup to Loading(0) and sets notice to null while keeping the
            // release.
            if (mutableStateFlow.h(value, UiState.copy((UiState) value, new LoadingState(0), null, null, 4))) {
                break;
            }
        } while (true);
        q4.B_2.s(O_2.k(this), null, null, new StartupLoadTask(this, force, null), 3);
    }
}
