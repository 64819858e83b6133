/*
 * Entry-set view of ArrayImmutableMap. Membership asks the map for the entry's key, while
 * iteration and copying go through the ImmutableEntryList view over keyValueTable. size limits how
 * many key/value pairs of the table are ever read.
 */
package app.immutable;

import java.util.Iterator;
import java.util.Map;

/**
 * Set of map entries backed by the alternating key/value table. The entry list view is built
 * lazily and cached in asList.
 */
public final class ImmutableEntrySet extends ImmutableSet {
   public final transient ArrayImmutableMap table;
   public final transient Object[] keyValueTable;
   public final transient int size;

   /**
    * keyValueTable must hold at least 2 * size slots; for example, size 3 needs slots 0 to 5.
    */
   public ImmutableEntrySet(ArrayImmutableMap table, Object[] keyValueTable, int size) {
      this.table = table;
      this.keyValueTable = keyValueTable;
      this.size = size;
   }

   @Override
   public final int copyIntoArray(Object[] destination) {
      ImmutableList cached = this.asList;
      ImmutableList list = cached;
      // The cache is filled without locking. Concurrent callers may each build a view, and each
      // view reads the same table.
      if (cached == null) {
         list = new ImmutableEntryList(this);
         this.asList = list;
      }

      return list.copyIntoArray(destination);
   }

   public boolean contains(Object element) {
      if (element instanceof Map.Entry) {
         Map.Entry entry = (Map.Entry)element;
         Object key = entry.getKey();
         element = entry.getValue();
         // An entry is contained only when its key maps to an equal non-null value. Objects that
         // are not entries, and entries with null values, never match.
         if (element != null && element.equals(this.table.get(key))) {
            return true;
         }
      }

      return false;
   }

   public Iterator iterator() {
      ImmutableList cached = this.asList;
      ImmutableList list = cached;
      if (cached == null) {
         list = new ImmutableEntryList(this);
         this.asList = list;
      }

      // Iteration starts at entry 0 and follows table order, so pairs are visited in the order
      // they sit in keyValueTable.
      return list.listIterator(0);
   }

   /**
    * This count, not the table length, is the set's size.
    */
   public int size() {
      return this.size;
   }
}
