package app.diagnostics;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saves the resumed result and sets the top bit of the flags before re-entering awaitSessionFlag.
 */
public final class AwaitSessionFlagContinuation extends ContinuationImpl {
   /**
    * Holds the value or failure the suspended call resumed with.
    */
   public Object result;
   public int stateFlags;
   public final AppGraph owner;

   public AwaitSessionFlagContinuation(AppGraph owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The set top bit tells awaitSessionFlag it is being resumed rather than freshly called.
      this.stateFlags |= Integer.MIN_VALUE;
      // Passing this continuation lets awaitSessionFlag continue from where it suspended.
      return this.owner.awaitSessionFlag(this);
   }
}
