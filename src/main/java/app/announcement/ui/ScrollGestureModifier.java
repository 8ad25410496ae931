package app.announcement.ui;

import app.common.ComposeKit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stateless composed modifier that attaches a gesture state to any modifier; a single shared
 * instance is enough.
 */
public final class ScrollGestureModifier implements Function3 {
   public static final ScrollGestureModifier INSTANCE = new ScrollGestureModifier();

   @Override
   public final Object invoke(Object obj, Object obj2, Object obj3) {
      T.l_2 modifier = (T.l_2) obj;
      H.q_2 composer = (H.q_2) obj2;
      ((Number) obj3).intValue();
      Intrinsics.checkNotNullParameter(modifier, "$this$composed");
      composer.Q(-1579766429);
      composer.Q(1802124628);
      // The delta handler is remembered once, so the gesture state keeps one callback across
      // recompositions.
      Object remembered = composer.G();
      if (remembered == H.m_2.a) {
         remembered = new T2.c_2(10);
         composer.a0(remembered);
      }

      Function1 onDelta = (Function1) remembered;
      composer.p(false);
      // The value 6 marks the callback argument as stable and unchanged, which lets the gesture
      // state be reused.
      T.l_2 gestureModifier = androidx.compose.foundation.gestures.a_2.c(modifier, ComposeKit.rememberGestureState(onDelta, composer, 6));
      composer.p(false);
      return gestureModifier;
   }
}
