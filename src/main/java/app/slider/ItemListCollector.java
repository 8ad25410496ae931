package app.slider;

/**
 * Keeps an ItemList in step with a stream of feed events. A start event adds the event itself, and
 * end or cancel events remove by id.
 */
public final class ItemListCollector implements flows.FlowCollector {
    public final int classId;
    public final lists.ItemList items;

    public ItemListCollector(lists.ItemList itemList, int i) {
        this.classId = i;
        this.items = itemList;
    }

    @Override
    public final Object emit(Object obj, continuations.Continuation continuation) {
        // classId 0 tracks only the first three event kinds. Any other value also tracks the
        // fourth kind.
        switch (this.classId) {
            case 0:
                events.FeedEvent feedEvent = (events.FeedEvent) obj;
                boolean z = feedEvent instanceof events.FirstStartEvent;
                lists.ItemList itemList = this.items;
                if (z) {
                    itemList.add(feedEvent);
                } else if (feedEvent instanceof events.FirstEndEvent) {
                    itemList.remove(((events.FirstEndEvent) feedEvent).id);
                } else if (feedEvent instanceof events.SecondStartEvent) {
                    itemList.add(feedEvent);
                } else if (feedEvent instanceof events.SecondEndEvent) {
                    itemList.remove(((events.SecondEndEvent) feedEvent).id);
                } else if (feedEvent instanceof events.ThirdStartEvent) {
                    itemList.add(feedEvent);
                } else if (feedEvent instanceof events.ThirdEndEvent) {
                    itemList.remove(((events.ThirdEndEvent) feedEvent).id);
                } else if (feedEvent instanceof events.ThirdCancelEvent) {
                    itemList.remove(((events.ThirdCancelEvent) feedEvent).id);
                }
                return core.Unit.INSTANCE;
            default:
                events.FeedEvent feedEvent2 = (events.FeedEvent) obj;
                boolean z2 = feedEvent2 instanceof events.FirstStartEvent;
                lists.ItemList itemList2 = this.items;
                if (z2) {
                    itemList2.add(feedEvent2);
                } else if (feedEvent2 instanceof events.FirstEndEvent) {
                    itemList2.remove(((events.FirstEndEvent) feedEvent2).id);
                } else if (feedEvent2 instanceof events.SecondStartEvent) {
                    itemList2.add(feedEvent2);
                } else if (feedEvent2 instanceof events.SecondEndEvent) {
                    itemList2.remove(((events.SecondEndEvent) feedEvent2).id);
                } else if (feedEvent2 instanceof events.ThirdStartEvent) {
                    itemList2.add(feedEvent2);
                } else if (feedEvent2 instanceof events.ThirdEndEvent) {
                    itemList2.remove(((events.ThirdEndEvent) feedEvent2).id);
                } else if (feedEvent2 instanceof events.ThirdCancelEvent) {
                    itemList2.remove(((events.ThirdCancelEvent) feedEvent2).id);
                } else if (feedEvent2 instanceof events.FourthStartEvent) {
                    itemList2.add(feedEvent2);
                } else if (feedEvent2 instanceof events.FourthEndEvent) {
                    itemList2.remove(((events.FourthEndEvent) feedEvent2).id);
                } else if (feedEvent2 instanceof events.FourthCancelEvent) {
                    itemList2.remove(((events.FourthCancelEvent) feedEvent2).id);
                }
                return core.Unit.INSTANCE;
        }
    }
}
