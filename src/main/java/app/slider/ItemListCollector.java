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
 * Keeps an ItemList in step with a stream of feed events. A start event adds the event itself, and
 * end or cancel events remove by id.
 */
public final class ItemListCollector implements FlowCollector {
    public final int classId;
    public final SnapshotStateList items;

    public ItemListCollector(SnapshotStateList itemList, int i) {
        this.classId = i;
        this.items = itemList;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // classId 0 tracks only the first three event kinds. Any other value also tracks the
        // fourth kind.
        switch (this.classId) {
            case 0:
                Interaction feedEvent = (Interaction) obj;
                boolean z = feedEvent instanceof HoverInteraction.Enter;
                SnapshotStateList itemList = this.items;
                if (z) {
                    itemList.add(feedEvent);
                } else if (feedEvent instanceof HoverInteraction.Exit) {
                    itemList.remove(((HoverInteraction.Exit) feedEvent).getEnter());
                } else if (feedEvent instanceof FocusInteraction.Focus) {
                    itemList.add(feedEvent);
                } else if (feedEvent instanceof FocusInteraction.Unfocus) {
                    itemList.remove(((FocusInteraction.Unfocus) feedEvent).getFocus());
                } else if (feedEvent instanceof PressInteraction.Press) {
                    itemList.add(feedEvent);
                } else if (feedEvent instanceof PressInteraction.Release) {
                    itemList.remove(((PressInteraction.Release) feedEvent).getPress());
                } else if (feedEvent instanceof PressInteraction.Cancel) {
                    itemList.remove(((PressInteraction.Cancel) feedEvent).getPress());
                }
                return Unit.INSTANCE;
            default:
                Interaction feedEvent2 = (Interaction) obj;
                boolean z2 = feedEvent2 instanceof HoverInteraction.Enter;
                SnapshotStateList itemList2 = this.items;
                if (z2) {
                    itemList2.add(feedEvent2);
                } else if (feedEvent2 instanceof HoverInteraction.Exit) {
                    itemList2.remove(((HoverInteraction.Exit) feedEvent2).getEnter());
                } else if (feedEvent2 instanceof FocusInteraction.Focus) {
                    itemList2.add(feedEvent2);
                } else if (feedEvent2 instanceof FocusInteraction.Unfocus) {
                    itemList2.remove(((FocusInteraction.Unfocus) feedEvent2).getFocus());
                } else if (feedEvent2 instanceof PressInteraction.Press) {
                    itemList2.add(feedEvent2);
                } else if (feedEvent2 instanceof PressInteraction.Release) {
                    itemList2.remove(((PressInteraction.Release) feedEvent2).getPress());
                } else if (feedEvent2 instanceof PressInteraction.Cancel) {
                    itemList2.remove(((PressInteraction.Cancel) feedEvent2).getPress());
                } else if (feedEvent2 instanceof DragInteraction.Start) {
                    itemList2.add(feedEvent2);
                } else if (feedEvent2 instanceof DragInteraction.Stop) {
                    itemList2.remove(((DragInteraction.Stop) feedEvent2).getStart());
                } else if (feedEvent2 instanceof DragInteraction.Cancel) {
                    itemList2.remove(((DragInteraction.Cancel) feedEvent2).getStart());
                }
                return Unit.INSTANCE;
        }
    }
}
