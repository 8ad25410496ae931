/*
 * Flow collector that stores each emitted list's size in the view model's uiState, as favorites
 * when kind is 0 and as history otherwise. Each write retries compareAndSet until no other writer
 * changed the state in between, so their fields are kept.
 */
package app.maintenance;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.List;

import kotlin.Unit;

public final class CountCollector implements FlowCollector {

    public final int kind;

    public final LibraryViewModel viewModel;

    public CountCollector(LibraryViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation completion) {
        switch (this.kind) {
            case 0: {
                // favorites count
                List list = (List) value;
                MutableStateFlow state = this.viewModel.uiState;
                Object current;
                // Mask 29 sets bits 4, 8 and 16, so only favorites takes the new value.
                while (!state.compareAndSet(current = state.getValue(), UiState.copy((UiState) current, list.size(), 0, null, false, 29))) {
                }
                return Unit.INSTANCE;
            }
            default: {
                // history count
                List list2 = (List) value;
                MutableStateFlow state2 = this.viewModel.uiState;
                Object current2;
                // Mask 27 sets bits 2, 8 and 16, so only history is replaced.
                while (!state2.compareAndSet(current2 = state2.getValue(), UiState.copy((UiState) current2, 0, list2.size(), null, false, 27))) {
                }
                return Unit.INSTANCE;
            }
        }
    }
}
