package app.announcement.ui;

import functions.Function1;

import g4.Intrinsics;

import lang.Unit;

import ranges.FloatRange;

import semantics.ProgressRange;
import semantics.SemanticsProps;
import semantics.SemanticsReceiver;

/**
 * A semantics block that replaces the node's semantics with a content description plus a progress
 * value on the range 0 to rangeSteps.
 */
public final class SemanticsDescriptionLambda implements Function1 {
    public final String description;
    public final int rangeStart;
    public final int rangeSteps;

    public SemanticsDescriptionLambda(final String description, final int rangeStart, final int rangeSteps) {
        this.description = description;
        this.rangeStart = rangeStart;
        this.rangeSteps = rangeSteps;
    }

    @Override
    public final Object invoke(Object obj) {
        SemanticsReceiver receiver = (SemanticsReceiver) obj;
        Intrinsics.checkNotNullParameter(receiver, "$this$clearAndSetSemantics");
        SemanticsProps.setContentDescription(receiver, this.description);
        Object indeterminate = ProgressRange.INDETERMINATE;
        float current = this.rangeStart;
        int steps = this.rangeSteps;
        FloatRange range = new FloatRange(0.0f, steps);
        // The step count passed is rangeSteps - 1. For example, with rangeSteps 5 the range is 0
        // to 5 with 4 steps, and current is rangeStart.
        SemanticsProps.setProgressRange(receiver, new ProgressRange(current, range, steps - 1));
        return Unit.INSTANCE;
    }
}
