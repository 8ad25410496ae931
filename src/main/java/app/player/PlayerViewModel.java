package app.player;

import com.dramaswipe.app.data.model.VideoItem;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import app.diagnostics.AppGraph;
import g4.k_2;
import q4.B_2;
import T3.n_2;
import T3.w_2;
import t4.E_2;
import t4.I_2;
import t4.W_2;

public final class PlayerViewModel extends ViewModel {
    public final AppGraph graph;
    public final VideoItem video;
    public final SavedStateHandle savedState;
    public final W_2 mutableUiState;
    public final E_2 uiState;
    public boolean recorded;
    public boolean started;
    public long lastSaveMs;

    /**
     * The initial state shows the chrome, is paused at position 0, runs at 1.0x with FIT ratio,
     * and has no error, notice, related items or open menu.
     */
    public PlayerViewModel(AppGraph graph, VideoItem video, String videoId, SavedStateHandle savedState) {
        super();
        k_2.e(graph, "graph");
        this.graph = graph;
        this.video = video;
        this.savedState = savedState;
        // accessAllowed comes from saved state, so it survives process recreation and may be null
        // on first creation.
        this.mutableUiState = I_2.a(new UiState((Boolean) savedState.get("accessAllowed"),
                video.getTitle(), video.getDescription(), true, false, false, 0L, 0L, 0L, 1.0f,
                AspectRatio.FIT, false, null, null, w_2.k, 0, null));
        this.uiState = new E_2(this.mutableUiState);
        n_2.f0(new Float[]{0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f, 3.0f, 5.0f});
        B_2.s(ViewModelKt.getViewModelScope(this), null, null, new FlowCollectTask(this, null), 3);
        B_2.s(ViewModelKt.getViewModelScope(this), null, null, new MemberDeadlineWatcher(this, null), 3);
        // The policy updater starts only while access is still undecided, meaning null, so a
        // restored decision is not fetched again.
        if (((UiState) this.mutableUiState.getValue()).accessAllowed == null) {
            B_2.s(ViewModelKt.getViewModelScope(this), null, null, new AccessPolicyUpdater(this, null), 3);
        }
        B_2.s(ViewModelKt.getViewModelScope(this), null, null, new PlayUrlLoader(this, null), 3);
        B_2.s(ViewModelKt.getViewModelScope(this), null, null, new PlaybackStateObserver(this, null), 3);
        B_2.s(ViewModelKt.getViewModelScope(this), null, null, new RemoteItemsRefresher(this, null), 3);
        Boolean saved = (Boolean) savedState.get("recorded");
        // recorded also defaults to false when nothing was saved, which disables progress saving
        // in the tick handler.
        this.recorded = saved != null ? saved.booleanValue() : false;
    }
}
