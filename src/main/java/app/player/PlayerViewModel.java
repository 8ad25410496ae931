package app.player;

import com.dramaswipe.app.data.model.VideoItem;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import app.diagnostics.AppGraph;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PlayerViewModel extends ViewModel {
    public final AppGraph graph;
    public final VideoItem video;
    public final SavedStateHandle savedState;
    public final MutableStateFlow<UiState> mutableUiState;
    public final StateFlow<UiState> uiState;
    public boolean recorded;
    public boolean started;
    public long lastSaveMs;

    /**
     * The initial state shows the chrome, is paused at position 0, runs at 1.0x with FIT ratio,
     * and has no error, notice, related items or open menu.
     */
    public PlayerViewModel(AppGraph graph, VideoItem video, String videoId, SavedStateHandle savedState) {
        super();
        Intrinsics.checkNotNullParameter(graph, "graph");
        this.graph = graph;
        this.video = video;
        this.savedState = savedState;
        // accessAllowed comes from saved state, so it survives process recreation and may be null
        // on first creation.
        this.mutableUiState = StateFlowKt.MutableStateFlow(new UiState((Boolean) savedState.get("accessAllowed"),
                video.getTitle(), video.getDescription(), true, false, false, 0L, 0L, 0L, 1.0f,
                AspectRatio.FIT, false, null, null, CollectionsKt.emptyList(), 0, null));
        this.uiState = FlowKt.asStateFlow(this.mutableUiState);
        ArraysKt.asList(new Float[]{0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f, 3.0f, 5.0f});
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FlowCollectTask(this, null));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MemberDeadlineWatcher(this, null));
        // The policy updater starts only while access is still undecided, meaning null, so a
        // restored decision is not fetched again.
        if (((UiState) this.mutableUiState.getValue()).accessAllowed == null) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AccessPolicyUpdater(this, null));
        }
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlayUrlLoader(this, null));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlaybackStateObserver(this, null));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoteItemsRefresher(this, null));
        Boolean saved = (Boolean) savedState.get("recorded");
        // recorded also defaults to false when nothing was saved, which disables progress saving
        // in the tick handler.
        this.recorded = saved != null ? saved.booleanValue() : false;
    }
}
