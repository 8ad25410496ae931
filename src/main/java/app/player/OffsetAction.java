/*
 * Two ScrollState helpers, and kind picks one. Kind 0 consumes a scroll delta. Any other kind
 * builds the offset for an offset modifier that shifts content up by the current scroll value.
 */
package app.player;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.unit.IntOffsetKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.ui.unit.Density;
import app.common.ComposeKit;

public final class OffsetAction implements Function1 {
    public final int kind;
    public final ScrollState state;

    public OffsetAction(ScrollState scrollState, int kind) {
        this.kind = kind;
        this.state = scrollState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The delta is negated, so a drag of +30 scrolls the state back by 30.
                // dispatchRawDelta returns the amount actually consumed.
                return this.state.dispatchRawDelta(-((Float) obj).floatValue());
            default:
                Density density = (Density) obj;
                Intrinsics.checkNotNullParameter(density, "$this$offset");
                // x stays 0 and y is minus the scroll value, so a scroll of 120 moves the content
                // 120 pixels up.
                long intOffset = IntOffsetKt.IntOffset(0, -this.state.getValue());
                return ComposeKit.intOffset(intOffset);
        }
    }
}
