package app.diagnostics;

import app.api.ApiRequestBlock;
import app.api.ApiService;

/**
 * Runs the API request on the dispatcher passed to it, with the second and first arguments swapped
 * in the request block.
 */
public final class FetchFunction extends g4.i_2 implements f4.g_2 {
   @Override
   public final Object d(Object first, Object second, Object third, Object completion) {
      String firstValue = (String) first;
      String secondValue = (String) second;
      String thirdValue = (String) third;
      W3.d_2 continuation = (W3.d_2) completion;
      ApiService service = (ApiService) this.l;
      x4.e_2 defaultDispatcher = q4.J_2.a;
      return q4.B_2.B(x4.d_2.m, new ApiRequestBlock(null, secondValue, firstValue, thirdValue, service), continuation);
   }

   public FetchFunction(int arity, int flags, Class owner, Object receiver, String name, String signature) {
      super(arity, flags, owner, receiver, name, signature);
   }
}
