/*
 * Read-only list view of an ImmutableEntrySet that the set uses to iterate and copy itself. It
 * builds entries on demand from the set's table and reports the set's size.
 */
package app.immutable;

import java.util.AbstractMap;
import java.util.Objects;

import z2.F6_2;

/**
 * The entry at index i is built from table slots 2i and 2i+1. Example: entry 3 reads slots 6 and
 * 7.
 */
public final class ImmutableEntryList extends ImmutableList {
   public final ImmutableEntrySet map;

   public ImmutableEntryList(ImmutableEntrySet map) {
      super();
      this.map = map;
   }

   public Object get(int index) {
      ImmutableEntrySet map = this.map;
      F6_2.a(index, map.size);
      // keys and values alternate in the table
      int keyIndex = index + index;
      Object[] table = map.keyValueTable;
      // A null key or value in the first size pairs throws NullPointerException here, so the table
      // must be filled at least that far.
      Object key = table[keyIndex];
      Objects.requireNonNull(key);
      Object value = table[keyIndex + 1];
      Objects.requireNonNull(value);
      // Each call makes a new entry, and entries compare by key and value, not identity.
      return new AbstractMap.SimpleImmutableEntry(key, value);
   }

   public int size() {
      return this.map.size;
   }
}
