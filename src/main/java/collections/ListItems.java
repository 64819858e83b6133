/*
 * Picks the first list item; an empty list makes Kotlin's first throw NoSuchElementException.
 */
package collections;

import java.util.List;

public final class ListItems {
    private ListItems() {
    }

    /** The item a click opens: the first one. */
    public static Object pick(List list) {
        return kotlin.collections.CollectionsKt.first(list);
    }
}
