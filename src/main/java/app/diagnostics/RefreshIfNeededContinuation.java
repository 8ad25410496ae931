package app.diagnostics;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Re-enters refreshIfNeeded with the saved result and the top bit set.
 */
public final class RefreshIfNeededContinuation extends ContinuationImpl {
   public AppGraph target;
   public String name;
   public boolean flag;
   public Object result;
   public int stateFlags;
   public final AppGraph owner;

   public RefreshIfNeededContinuation(AppGraph owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The top bit marks a resumed call, as in the other continuations.
      this.stateFlags |= Integer.MIN_VALUE;
      // Whatever refreshIfNeeded returns, including the suspension marker, is returned as is.
      return this.owner.refreshIfNeeded(null, this);
   }
}
