package app.diagnostics;

import app.common.ComposeKit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.sync.Mutex;

/**
 * Continuation of runBootstrap: it saves the resumed result, sets the top bit and re-enters
 * runBootstrap(false, this).
 */
public final class RunBootstrapContinuation extends ContinuationImpl {
   public AppGraph target;
   public Mutex mutex;
   public Object value;
   public Object extra;
   public boolean flag;
   public Object result;
   public int stateFlags;
   public final AppGraph owner;

   public RunBootstrapContinuation(AppGraph owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.stateFlags |= Integer.MIN_VALUE;
      // A suspension marker is passed through unchanged. Any other outcome is wrapped before it is
      // returned.
      Object outcome = this.owner.runBootstrap(false, this);
      if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
         return outcome;
      }
      return ComposeKit.boxResult(outcome);
   }
}
