/*
 * Composed modifier factory that makes its target a vertical scroll gesture area whose deltas are
 * all consumed. The single INSTANCE holds no state. Per-call-site state lives in the remembered
 * handler and in rememberScrollableState.
 */
package app.announcement.ui;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.gestures.ScrollableKt;
import androidx.compose.foundation.gestures.ScrollableStateKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollGestureModifier implements Function3 {
   public static final ScrollGestureModifier INSTANCE = new ScrollGestureModifier();

   @Override
   public final Object invoke(Object obj, Object obj2, Object obj3) {
      Modifier modifier = (Modifier) obj;
      Composer composer = (Composer) obj2;
      ((Number) obj3).intValue();
      Intrinsics.checkNotNullParameter(modifier, "$this$composed");
      // The outer replace group wraps the whole composed body and the inner one wraps only the
      // remembered handler. They are closed in reverse order below.
      composer.startReplaceGroup(-1579766429);
      composer.startReplaceGroup(1802124628);
      // The delta handler consumes every delta (so nothing underneath scrolls) and is remembered
      // once, so the gesture state keeps one callback across recompositions.
      Object remembered = composer.rememberedValue();
      if (remembered == Composer.Companion.getEmpty()) {
         remembered = (Function1<Float, Float>) delta -> delta;
         composer.updateRememberedValue(remembered);
      }

      Function1 onDelta = (Function1) remembered;
      composer.endReplaceGroup();
      // scrollable is enabled, with reverseDirection false and no fling behavior or interaction
      // source given.
      Modifier gestureModifier = ScrollableKt.scrollable(modifier, ScrollableStateKt.rememberScrollableState(onDelta, composer, 6), Orientation.Vertical, true, false, null, null);
      composer.endReplaceGroup();
      return gestureModifier;
   }
}
