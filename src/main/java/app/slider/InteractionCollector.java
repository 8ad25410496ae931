package app.slider;

import androidx.compose.foundation.interaction.DragInteraction;
import androidx.compose.foundation.interaction.FocusInteraction;
import androidx.compose.foundation.interaction.HoverInteraction;
import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Keeps a list of active interactions in step with an Interaction stream. A start event adds the
 * event itself, and end or cancel events remove by id.
 */
public final class InteractionCollector implements FlowCollector {
    public final int classId;
    public final SnapshotStateList interactions;

    public InteractionCollector(SnapshotStateList interactions, int classId) {
        this.classId = classId;
        this.interactions = interactions;
    }

    /**
     * An end event removes the start event it carries, so the list only ever holds starts still
     * open; ending a start that is not in the list changes nothing.
     */
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // classId 0 tracks only the first three event kinds. Any other value also tracks the
        // fourth kind.
        switch (this.classId) {
            case 0:
                Interaction interaction = (Interaction) obj;
                SnapshotStateList interactions = this.interactions;
                if (interaction instanceof HoverInteraction.Enter) {
                    interactions.add(interaction);
                } else if (interaction instanceof HoverInteraction.Exit) {
                    interactions.remove(((HoverInteraction.Exit) interaction).getEnter());
                } else if (interaction instanceof FocusInteraction.Focus) {
                    interactions.add(interaction);
                } else if (interaction instanceof FocusInteraction.Unfocus) {
                    interactions.remove(((FocusInteraction.Unfocus) interaction).getFocus());
                } else if (interaction instanceof PressInteraction.Press) {
                    interactions.add(interaction);
                } else if (interaction instanceof PressInteraction.Release) {
                    interactions.remove(((PressInteraction.Release) interaction).getPress());
                } else if (interaction instanceof PressInteraction.Cancel) {
                    interactions.remove(((PressInteraction.Cancel) interaction).getPress());
                }
                // Events of other kinds leave the list unchanged.
                return Unit.INSTANCE;
            default:
                Interaction interaction2 = (Interaction) obj;
                SnapshotStateList interactions2 = this.interactions;
                if (interaction2 instanceof HoverInteraction.Enter) {
                    interactions2.add(interaction2);
                } else if (interaction2 instanceof HoverInteraction.Exit) {
                    interactions2.remove(((HoverInteraction.Exit) interaction2).getEnter());
                } else if (interaction2 instanceof FocusInteraction.Focus) {
                    interactions2.add(interaction2);
                } else if (interaction2 instanceof FocusInteraction.Unfocus) {
                    interactions2.remove(((FocusInteraction.Unfocus) interaction2).getFocus());
                } else if (interaction2 instanceof PressInteraction.Press) {
                    interactions2.add(interaction2);
                } else if (interaction2 instanceof PressInteraction.Release) {
                    interactions2.remove(((PressInteraction.Release) interaction2).getPress());
                } else if (interaction2 instanceof PressInteraction.Cancel) {
                    interactions2.remove(((PressInteraction.Cancel) interaction2).getPress());
                } else if (interaction2 instanceof DragInteraction.Start) {
                    interactions2.add(interaction2);
                } else if (interaction2 instanceof DragInteraction.Stop) {
                    interactions2.remove(((DragInteraction.Stop) interaction2).getStart());
                } else if (interaction2 instanceof DragInteraction.Cancel) {
                    interactions2.remove(((DragInteraction.Cancel) interaction2).getStart());
                }
                return Unit.INSTANCE;
        }
    }
}
