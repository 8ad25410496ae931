package app.feed;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The index form of a lazy list's per-item lambda, as `items(list, key = …)` builds it: given an
 * index, runs the wrapped lambda on the list's element at that index. All kinds (13–16 in
 * LazyFeedContent, 20 in LazyListLambda) do the same; the list must be the one the interval counts.
 */
public final class ItemKeyAdapter implements Function1 {
    /**
     * Kind labels the use only; invoke behaves the same for every kind.
     */
    public final Function1 selector;
    public final int kind;
    public final List items;

    public ItemKeyAdapter(Function1 selector, int kind, List items) {
        this.selector = selector;
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object argument) {
        int index = ((Number) argument).intValue();
        // The selector sees the element, not the index. An index past the list throws
        // IndexOutOfBoundsException.
        return this.selector.invoke(this.items.get(index));
    }
}
