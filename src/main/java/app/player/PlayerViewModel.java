/*
 * Keeps the player screen's state in a MutableStateFlow, publishes a read-only view of it, and
 * holds plain flags that onPlaybackStarted and PlayerEventHandler's tick branch read and write.
 * The constructor seeds the state from the video and the saved accessAllowed key, then launches
 * its background coroutines in the view-model scope. It adds the access-policy coroutine only when
 * no saved decision exists. The synchronous setters all go through one compare-and-set helper
 * driven by a field mask, while favourite toggling, unlocking and view recording launch
 * coroutines.
 */
package app.player;

import com.dramaswipe.app.data.model.VideoItem;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import app.diagnostics.AppGraph;
import app.catalog.HomeRepository;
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
    public final HomeRepository repository;
    public final VideoItem video;
    public final SavedStateHandle savedState;
    public final MutableStateFlow<UiState> mutableUiState;
    /**
     * asStateFlow wraps the same flow, so readers always see the latest value written to
     * mutableUiState.
     */
    public final StateFlow<UiState> uiState;
    public boolean recorded;
    public boolean started;
    /**
     * Starts at 0, so the first tick after recorded becomes true passes the five-second check at
     * once.
     */
    public long lastSaveMs;

    public PlayerViewModel(AppGraph graph, VideoItem video, String videoId, SavedStateHandle savedState) {
        super();
        Intrinsics.checkNotNullParameter(graph, "graph");
        this.graph = graph;
        this.repository = graph.adRepository;
        this.video = video;
        this.savedState = savedState;
        // A missing "accessAllowed" key yields null. The other starting values are chrome shown,
        // speed 1.0, the FIT ratio, an empty related list, tab 0 and no menu.
        this.mutableUiState = StateFlowKt.MutableStateFlow(new UiState((Boolean) savedState.get("accessAllowed"),
                video.getTitle(), video.getDescription(), true, false, false, 0L, 0L, 0L, 1.0f,
                AspectRatio.FIT, false, null, null, CollectionsKt.emptyList(), 0, null));
        this.uiState = FlowKt.asStateFlow(this.mutableUiState);
        ArraysKt.asList(new Float[]{0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f, 3.0f, 5.0f});
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FlowCollectTask(this, null));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MemberDeadlineWatcher(this, null));
        // Reads back the value just seeded, so the access-policy coroutine launches here only when
        // the saved state held no decision.
        if (((UiState) this.mutableUiState.getValue()).accessAllowed == null) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AccessPolicyUpdater(this, null));
        }
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FavoriteStatusLoader(this, null));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AnnouncementObserver(this, null));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoteItemsRefresher(this, null));
        Boolean saved = (Boolean) savedState.get("recorded");
        this.recorded = saved != null ? saved.booleanValue() : false;
    }

    // Each setter below replaces the fields its mask bits clear (see UiState.copy) and keeps the rest,
    // retrying when another writer changed the state in between.
    private void update(Boolean accessAllowed, boolean chromeVisible, boolean locked, float speed, AspectRatio ratio, int tab, ControlKind menu, int mask) {
        // Callers pass null, false or zero for accessAllowed, playing, position, duration,
        // favourite, error, notice and related. Every mask must therefore keep bits 0x1, 0x20,
        // 0x40, 0x80 and 0x800 through 0x4000 set, or those fields would be wiped; all the masks
        // below do.
        UiState current;
        do {
            current = this.mutableUiState.getValue();
        } while (!this.mutableUiState.compareAndSet(current, UiState.copy(current, accessAllowed, chromeVisible, locked, false, 0L, 0L, speed, ratio, false, null, null, null, tab, menu, mask)));
    }

    public final void toggleChrome() {
        // 131063 is 0x1FFFF with only bit 0x8 clear, so chromeVisible alone takes the new value.
        update(null, !this.mutableUiState.getValue().chromeVisible, false, 0.0f, null, 0, null, 131063);
    }

    public final void hideChrome() {
        update(null, false, false, 0.0f, null, 0, null, 131063);
    }

    // Picking a speed or a ratio also closes the menu it was picked from.
    public final void setSpeed(float speed) {
        // 65023 is 0xFDFF. Speed bit 0x200 and menu bit 0x10000 are clear, so speed changes and
        // menu becomes the passed null.
        update(null, false, false, speed, null, 0, null, 65023);
    }

    public final void setRatio(AspectRatio ratio) {
        Intrinsics.checkNotNullParameter(ratio, "ratio");
        // 64511 is 0xFBFF, which clears ratio bit 0x400 and the menu bit.
        update(null, false, false, 0.0f, ratio, 0, null, 64511);
    }

    public final void openMenu(ControlKind menu) {
        // 65535 is 0xFFFF, so only menu (bit 0x10000) is replaced; closeMenu uses the same mask
        // with null.
        update(null, false, false, 0.0f, null, 0, menu, 65535);
    }

    public final void closeMenu() {
        update(null, false, false, 0.0f, null, 0, null, 65535);
    }

    public final void toggleLock() {
        // 131055 clears only bit 0x10, the locked flag.
        update(null, false, !this.mutableUiState.getValue().locked, 0.0f, null, 0, null, 131055);
    }

    public final void selectTab(int tab) {
        // 98303 is 0x17FFF, which clears only the tab bit 0x8000.
        update(null, false, false, 0.0f, null, tab, null, 98303);
    }

    // The favourite flag is toggled in the store and the stored result shown.
    public final void toggleFavorite() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ToggleFavoriteCoroutine(this, null));
    }

    // After the user unlocked (share return), access is decided again by the watch policy.
    public final void unlockPlayback() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AccessPolicyUpdater(this, null));
    }

    // The first start of playback opens the session and records the view once; started is reset
    // by RecordViewCoroutine when it ends.
    public final void onPlaybackStarted() {
        if (this.started || this.recorded) {
            return;
        }
        // started is set before the launch, so a second call that arrives before the coroutine
        // ends returns early instead of launching again.
        this.started = true;
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecordViewCoroutine(this, null));
    }
}
