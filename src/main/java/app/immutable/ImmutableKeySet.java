/*
 * Answers set queries over the map's keys without copying them. valueList supplies the elements in
 * order, and the map supplies the size and membership.
 */
package app.immutable;

import java.util.Iterator;

/**
 * Set view of the map's keys: membership is a key lookup in the map. Iteration and copying are
 * taken from valueList, which holds the keys.
 */
public final class ImmutableKeySet extends ImmutableSet {
   public final transient ArrayImmutableMap map;
   public final transient SubArrayImmutableList valueList;

   public ImmutableKeySet(ArrayImmutableMap map, SubArrayImmutableList valueList) {
      this.map = map;
      this.valueList = valueList;
   }

   @Override
   public final int copyIntoArray(Object[] destination) {
      return this.valueList.copyIntoArray(destination);
   }

   public boolean contains(Object element) {
      boolean found;
      // A key is present exactly when map.get gives a non-null value, and a null argument is
      // passed straight to the map.
      if (this.map.get(element) != null) {
         found = true;
      } else {
         found = false;
      }

      return found;
   }

   public Iterator iterator() {
      return this.valueList.listIterator(0);
   }

   public int size() {
      // Size is the map's entry count, so valueList must hold the same number of values.
      return this.map.size;
   }
}
