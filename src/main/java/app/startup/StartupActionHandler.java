/*
 * Flow collector whose behavior depends on kind, and each kind expects its own emitted value and
 * target. Kind 0 applies an app release to the startup view model, 1 rebuilds feed tabs, 2 writes
 * the shorts announcement, 3 copies a number into a Compose float state, and any other kind stores
 * the value in a reference and aborts collection. Targets are cast without checks, so a kind
 * paired with the wrong target or value fails with ClassCastException.
 */
package app.startup;

import androidx.compose.runtime.MutableFloatState;

import app.feed.FeedViewModel;
import app.feed.RequestSession;
import app.feed3.ShortsViewModel;

import com.dramaswipe.app.data.model.AppRelease;
import com.dramaswipe.app.data.model.CategoryTab;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.internal.AbortFlowException;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class StartupActionHandler implements FlowCollector {
    public final int kind;
    public final Object target;

    public StartupActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                AppRelease appRelease = (AppRelease) obj;
                int versionCode = appRelease.getVersionCode();
                StartupViewModel startupViewModel = (StartupViewModel) this.target;
                // A release is applied when its version code is 0, when it is forced, or when its
                // version differs from the dismissed one. For example, with 42 ignored, an
                // unforced release 42 is skipped, while 43 or a forced 42 is shown.
                if (versionCode == 0 || appRelease.getForce() || appRelease.getVersionCode() != startupViewModel.ignoredVersionCode) {
                    MutableStateFlow mutableStateFlow = startupViewModel.state;
                    // Retries until the compare-and-set succeeds. Mask 3 keeps startup and notice
                    // from the current state and installs only the new release.
                    while (true) {
                        Object value = mutableStateFlow.getValue();
                        UiState uiState = (UiState) value;
                        if (mutableStateFlow.compareAndSet(value, UiState.copy(uiState, null, null, appRelease, 3))) {
                            break;
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                List list = (List) obj;
                FeedViewModel feedViewModel = (FeedViewModel) this.target;
                // The new tab list comes from currentTabs() at the time of the emission, not from
                // the emitted list.
                List tabs = feedViewModel.currentTabs();
                // Nothing changes before the feed has loaded, or when the new tabs equal the ones
                // in the state, so existing sessions survive.
                if (feedViewModel.isLoaded) {
                    MutableStateFlow feedState = feedViewModel.state;
                    if (!tabs.equals(((app.feed.UiState) feedState.getValue()).tabs)) {
                        // Remembers the id of the selected tab. getOrNull yields null for an
                        // out-of-range selection, and then no tab matches below.
                        CategoryTab categoryTab = (CategoryTab) CollectionsKt.getOrNull(((app.feed.UiState) feedState.getValue()).tabs, ((app.feed.UiState) feedState.getValue()).selected);
                        String categoryId = categoryTab != null ? categoryTab.getId() : null;
                        LinkedHashMap sessions = feedViewModel.sessions;
                        // Every running load job is cancelled and all sessions are dropped,
                        // because they were tied to the previous tab list.
                        Iterator sessionIterator = sessions.values().iterator();
                        while (sessionIterator.hasNext()) {
                            Job job = ((RequestSession) sessionIterator.next()).loadJob;
                            if (job != null) {
                                job.cancel(null);
                            }
                        }
                        sessions.clear();
                        // Searches the new tabs for the previously selected id. For example, with
                        // selected id "b" and new tabs a, b, c the index is 1; if "b" is gone, the
                        // -1 result is clamped to the first tab.
                        Iterator tabIterator = tabs.iterator();
                        int index = 0;
                        while (true) {
                            if (!tabIterator.hasNext()) {
                                index = -1;
                                break;
                            }
                            if (Intrinsics.areEqual(((CategoryTab) tabIterator.next()).getId(), categoryId)) {
                                break;
                            }
                            index++;
                        }
                        if (index < 0) {
                            index = 0;
                        }
                        feedState.setValue(new app.feed.UiState(index, 4, tabs));
                        // selectTab receives the index just written to the state.
                        feedViewModel.selectTab(((app.feed.UiState) feedState.getValue()).selected);
                    }
                }
                return Unit.INSTANCE;
            case 2:
                List list2 = (List) obj;
                ShortsViewModel playerViewModel = (ShortsViewModel) this.target;
                // When ads are locked, nothing is written; otherwise the same retry loop as the
                // startup refresh writes the "short" announcement.
                if (!playerViewModel.adLocked) {
                    MutableStateFlow playerState;
                    Object value2;
                    app.feed3.UiState uiState2;
                    do {
                        playerState = playerViewModel.state;
                        value2 = playerState.getValue();
                        uiState2 = (app.feed3.UiState) value2;
                    } while (!playerState.compareAndSet(value2, app.feed3.UiState.copy(uiState2, null, false, false, null, 0, playerViewModel.graph.adRepository.announcementFor("short"), 31)));
                }
                return Unit.INSTANCE;
            case 3:
                // Any Number is accepted and narrowed to float before it is stored.
                float floatValue = ((Number) obj).floatValue();
                ((MutableFloatState) this.target).setFloatValue(floatValue);
                return Unit.INSTANCE;
            // Stores the emitted value, then throws AbortFlowException owned by this collector,
            // which ends collection after the first value and leaves that value in the reference.
            default:
                ((Ref.ObjectRef) this.target).element = obj;
                throw new AbortFlowException(this);
        }
    }
}
