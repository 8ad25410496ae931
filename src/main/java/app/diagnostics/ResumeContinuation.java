package app.diagnostics;

/**
 * Re-enters resume with the saved result and the top bit set.
 */
public final class ResumeContinuation extends Y3.c_2 {
   public AppGraph target;
   public String name;
   public boolean flag;
   public Object result;
   public int stateFlags;
   public final AppGraph owner;

   public ResumeContinuation(AppGraph owner, W3.d_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object l(Object result) {
      this.result = result;
      this.stateFlags |= Integer.MIN_VALUE;
      return this.owner.resume(null, this);
   }
}
