package app.storage;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the resumed result and the state label for the suspended call to the held block (Function2).
 */
public final class PassthroughContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final Function2 block;

    public PassthroughContinuation(Function2 suspendBlock, Continuation continuation) {
        super(continuation);
        this.block = suspendBlock;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // 置最高位，表示由恢复路径重新进入挂起函数
        this.label |= Integer.MIN_VALUE;
        // Re-enters the block with a null argument. The flagged label makes the call resume from
        // this continuation instead of starting fresh.
        return this.block.invoke(null, this);
    }
}
