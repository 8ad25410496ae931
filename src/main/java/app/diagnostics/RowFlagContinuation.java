/*
 * A three-argument suspend function that pairs a state row with a boolean and returns the Pair
 * immediately, without suspending.
 */
package app.diagnostics;

import app.storage.LocalStateEntity;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class RowFlagContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {
   public LocalStateEntity row;
   public boolean flag;

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      LocalStateEntity entity = (LocalStateEntity) first;
      // The second argument must be a non-null Boolean; unboxing throws otherwise.
      boolean value = (Boolean) second;
      Continuation completion = (Continuation) third;
      // A fresh instance holds each call's arguments, so concurrent calls never share row or flag.
      RowFlagContinuation continuation = new RowFlagContinuation(3, completion);
      continuation.row = entity;
      continuation.flag = value;
      return continuation.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the coroutine was resumed with a failure.
      ResultKt.throwOnFailure(result);
      LocalStateEntity entity = row;
      Boolean value = flag;
      return new Pair(entity, value);
   }

   public RowFlagContinuation(int arity, Continuation completion) {
      super(arity, completion);
   }
}
