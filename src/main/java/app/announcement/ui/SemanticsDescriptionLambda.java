package app.announcement.ui;

import androidx.compose.ui.semantics.ProgressBarRangeInfo;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

/**
 * A semantics block that replaces the node's semantics with a content description plus a progress
 * value on the range 0 to total.
 */
public final class SemanticsDescriptionLambda implements Function1 {
    public final String description;
    public final int filled;
    public final int total;

    public SemanticsDescriptionLambda(final String description, final int filled, final int total) {
        this.description = description;
        this.filled = filled;
        this.total = total;
    }

    @Override
    public final Object invoke(Object obj) {
        SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj;
        Intrinsics.checkNotNullParameter(receiver, "$this$clearAndSetSemantics");
        SemanticsPropertiesKt.setContentDescription(receiver, this.description);
        Object indeterminate = ProgressBarRangeInfo.Companion.getIndeterminate();
        float current = this.filled;
        int steps = this.total;
        ClosedFloatingPointRange range = RangesKt.rangeTo(0.0f, (float) steps);
        // The step count passed is total - 1. For example, with total 5 the range is 0
        // to 5 with 4 steps, and current is filled.
        SemanticsPropertiesKt.setProgressBarRangeInfo(receiver, new ProgressBarRangeInfo(current, range, steps - 1));
        return Unit.INSTANCE;
    }
}
