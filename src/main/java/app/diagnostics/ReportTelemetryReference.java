package app.diagnostics;

import app.api.PostEvent;
import app.api.ApiService;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Runs the API request on the dispatcher passed to it, with the second and first arguments swapped
 * in the request block.
 */
public final class ReportTelemetryReference extends FunctionReferenceImpl implements Function4 {
   @Override
   public final Object invoke(Object first, Object second, Object third, Object completion) {
      // The arguments arrive untyped. A non-String value fails with ClassCastException here.
      String firstValue = (String) first;
      String secondValue = (String) second;
      String thirdValue = (String) third;
      Continuation continuation = (Continuation) completion;
      // The receiver is the ApiService bound when the reference was made.
      ApiService service = (ApiService) this.receiver;
      // The second block argument is always an empty string. The call returns the suspension
      // marker or the block's result.
      return BuildersKt.withContext(Dispatchers.getIO(), new PostEvent(firstValue, "", thirdValue, secondValue, service, null), continuation);
   }

   public ReportTelemetryReference(int arity, int flags, Class owner, Object receiver, String name, String signature) {
      super(arity, receiver, owner, name, signature, flags);
   }
}
