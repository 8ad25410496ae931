/*
 * Adapts an upstream Flow so each collect call wraps the downstream collector in a fresh
 * RecordFlowMapper built from the mode and the shared ProtectedRecordStore, then collects upstream
 * through it. The mapper sits between upstream values and the real collector, so what downstream
 * sees depends on the mapper's mode.
 */
package app.storage;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * 把上游 {@link Flow} 包装成 {@link Flow}：每次 {@link #collect} 用按 mode 选定的
 * {@link RecordFlowMapper} 把上游发出的值转交给下游收集器。
 */
public final class FlowCollectBridge implements Flow {
    public final int mode;
    public final Flow upstream;
    /**
     * Shared by every mapper this bridge creates, across all collect calls.
     */
    public final ProtectedRecordStore store;

    public FlowCollectBridge(Flow upstream, ProtectedRecordStore store, int mode) {
        this.mode = mode;
        this.upstream = upstream;
        this.store = store;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object result;
        // The branches differ only in the mode given to RecordFlowMapper. Mode 0 maps to 0 and
        // mode 1 to 1; every other value, negatives included, maps to 2.
        switch (this.mode) {
            case 0:
                // A new mapper per collect call means concurrent or repeated collections do not
                // share mapper state.
                RecordFlowMapper historyFlowMapper = new RecordFlowMapper(0, collector, this.store);
                result = this.upstream.collect(historyFlowMapper, continuation);
                // COROUTINE_SUSPENDED is returned unchanged so the caller suspends; any completed
                // result is replaced by Unit, since collect returns no value.
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                break;
            case 1:
                RecordFlowMapper historyFlowMapper2 = new RecordFlowMapper(1, collector, this.store);
                result = this.upstream.collect(historyFlowMapper2, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                break;
            default:
                RecordFlowMapper historyFlowMapper3 = new RecordFlowMapper(2, collector, this.store);
                result = this.upstream.collect(historyFlowMapper3, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                break;
        }
        return result;
    }
}
