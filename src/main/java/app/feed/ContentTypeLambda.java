package app.feed;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Content type of an item added with `items(list, key = …)` and no content type of its own
 * (kind 21): the library's default, null, for the element at the index.
 */
public final class ContentTypeLambda implements Function1 {
    public final int kind;
    public final List items;

    public ContentTypeLambda(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object argument) {
        // The index arrives boxed from the lazy list.
        int index = ((Number) argument).intValue();
        // The element is read as the library's wrapper reads it, so an index outside the list
        // fails here too.
        this.items.get(index);
        // Null gives every such element the same default content type.
        return null;
    }
}
