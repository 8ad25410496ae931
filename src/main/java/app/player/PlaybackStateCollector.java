/*
 * Collects a flow in one of two ways, chosen by kind. For kind 0, each emission is a stored local
 * state entity. When access is allowed and the saved state is marked as recorded, it writes a
 * member deadline into the saved state handle once. For any other kind, each emission refreshes
 * the announcement in the view model's UI state through a compare-and-set loop. Both branches
 * return Unit without suspending.
 */
package app.player;

import java.util.List;

public final class PlaybackStateCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final int kind;
    public final PlayerViewModel viewModel;

    public PlaybackStateCollector(PlayerViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        // Only kind 0 selects the entity handling; every other value falls through to the default
        // branch.
        switch (this.kind) {
            case 0:
                app.storage.LocalStateEntity entity = (app.storage.LocalStateEntity) obj;
                if (entity != null) {
                    PlayerViewModel viewModel = this.viewModel;
                    // accessAllowed is compared against TRUE, so a null value counts as not
                    // allowed.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(((UiState) viewModel.mutableUiState.getValue()).accessAllowed, Boolean.TRUE)) {
                        androidx.lifecycle.SavedStateHandle handle = viewModel.savedState;
                        // The contains check makes this a one-time write: once the key exists,
                        // later entities never replace the stored deadline.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(handle.get("recorded"), Boolean.TRUE) && !handle.contains("memberDeadline")) {
                            Long opened = entity.memberOpenedAt;
                            Long deadline;
                            if (opened != null) {
                                Long expires = entity.memberExpiresAt;
                                // Without an explicit expiry the deadline is 86400 after opening.
                                deadline = expires != null ? expires.longValue() : opened.longValue() + (((long) 1) * 86400);
                            } else {
                                // Without an opening time the key is still written, holding null.
                                deadline = null;
                            }
                            handle.set("memberDeadline", deadline);
                        }
                    }
                }
                return kotlin.Unit.INSTANCE;
            default:
                List list = (List) obj;
                PlayerViewModel owner = this.viewModel;
                kotlinx.coroutines.flow.MutableStateFlow stateFlow = owner.mutableUiState;
                // Reads, copies and compare-and-sets until no other writer changed the state in
                // between. After a lost race, the copy and its announcement lookup are rebuilt
                // from the fresh value, so concurrent edits to other fields survive.
                while (true) {
                    Object current = stateFlow.getValue();
                    UiState currentState = (UiState) current;
                    if (stateFlow.compareAndSet(current, UiState.copy(currentState, null, false, false, false, 0L, 0L, 0.0F, null, false, null,
                            owner.repository.announcementFor("player"), null, 0, null, 122879))) {
                        break;
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
