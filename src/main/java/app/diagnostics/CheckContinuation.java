package app.diagnostics;

public final class CheckContinuation extends Y3.c_2 {
   public AppGraph target;
   public z4.a_2 mutex;
   public Object value;
   public Object extra;
   public boolean flag;
   public Object result;
   public int stateFlags;
   public final AppGraph owner;

   public CheckContinuation(AppGraph owner, Y3.c_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object l(Object result) {
      this.result = result;
      this.stateFlags |= Integer.MIN_VALUE;
      // A suspension marker is passed through unchanged. Any other outcome is wrapped before it is
      // returned.
      Object outcome = this.owner.check(false, this);
      if (outcome == X3.a_2.COROUTINE_SUSPENDED) {
         return outcome;
      }
      return new S3.k_2(outcome);
   }
}
