/*
 * Saves the resume result and state label for a suspended ProtectedRecordStore.readRecord call and
 * re-enters that call when resumed.
 */
package app.storage;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScopeContinuation extends ContinuationImpl {
    /**
     * Not read or written in this class.
     */
    public ProtectedRecordStore savedStore;
    public Object result;
    public int label;
    public final ProtectedRecordStore store;

    public ScopeContinuation(ProtectedRecordStore protectedRecordStore, ContinuationImpl continuation) {
        super(continuation);
        this.store = protectedRecordStore;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // 置最高位，表示由恢复路径重新进入挂起函数
        this.label |= Integer.MIN_VALUE;
        // Re-enters readRecord with this continuation so it can pick up at the saved label; the
        // two nulls are passed as given.
        return this.store.readRecord(null, null, this);
    }
}
