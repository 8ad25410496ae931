package app.diagnostics;

import app.storage.LocalStateEntity;

public final class RowFlagContinuation extends Y3.i_2 implements f4.f_2 {
   public LocalStateEntity row;
   public boolean flag;

   /**
    * Binds the row and flag to a new continuation and runs it at once, producing a pair of row and
    * flag.
    */
   @Override
   public final Object e(Object first, Object second, Object third) {
      LocalStateEntity entity = (LocalStateEntity) first;
      boolean value = (Boolean) second;
      W3.d_2 completion = (W3.d_2) third;
      RowFlagContinuation continuation = new RowFlagContinuation(3, completion);
      continuation.row = entity;
      continuation.flag = value;
      return continuation.l(S3.o_2.a);
   }

   @Override
   public final Object l(Object result) {
      X3.a_2 suspended = X3.a_2.COROUTINE_SUSPENDED;
      I4.d_2.L(result);
      LocalStateEntity entity = row;
      Boolean value = flag;
      return new S3.h_2(entity, value);
   }

   public RowFlagContinuation(int arity, W3.d_2 completion) {
      super(arity, completion);
   }
}
