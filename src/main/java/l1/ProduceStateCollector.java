package l1;

import androidx.compose.runtime.ProduceStateScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collector that writes each emitted value into the held state; both kinds behave the same.
 */
public final class ProduceStateCollector implements FlowCollector {
    public final int k;
    public final ProduceStateScope l;

    /**
     * kind is stored but doesn't change what emit does.
     */
    public ProduceStateCollector(ProduceStateScope state, int kind) {
        this.k = kind;
        this.l = state;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Every kind, including unknown ones, only sets the value.
        switch (this.k) {
            case 0:
                // Each emission overwrites the previous one, so only the latest value remains.
                this.l.setValue(obj);
                return Unit.INSTANCE;
            default:
                this.l.setValue(obj);
                return Unit.INSTANCE;
        }
    }
}
