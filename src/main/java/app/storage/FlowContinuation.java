package app.storage;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the resumed result and the state label for a suspended RecordFlowMapper.emit call.
 */
public final class FlowContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RecordFlowMapper mapper;

    public FlowContinuation(RecordFlowMapper historyFlowMapper, Continuation continuation) {
        super(continuation);
        this.mapper = historyFlowMapper;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // 置最高位，表示由恢复路径重新进入挂起函数
        this.label |= Integer.MIN_VALUE;
        // A null value is passed on re-entry. The flagged label makes emit resume from this
        // continuation.
        return this.mapper.emit(null, this);
    }
}
