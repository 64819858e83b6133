/*
 * A read-only set whose equality and hash follow the Set contract. Two sets are equal when their
 * sizes match and this one contains every element of the other; the hash is the sum of the element
 * hashes.
 */
package app.immutable;

import java.util.Iterator;
import java.util.Set;

public abstract class ImmutableSet extends BaseImmutableCollection implements Set {
   public transient ImmutableList asList;

   public final boolean equals(Object other) {
      boolean result = true;
      if (other != this) {
         if (other == this) {
            return true;
         }

         if (other instanceof Set) {
            Set otherSet = (Set)other;

            try {
               // Because the sizes are compared first, containsAll in one direction is enough to
               // settle equality.
               if (this.size() == otherSet.size() && this.containsAll(otherSet)) {
                  return true;
               }
            } catch (ClassCastException | NullPointerException e) {
               // a set that rejects our elements is not equal to this one
            }
         }

         result = false;
      }

      return result;
   }

   public final int hashCode() {
      int hash = 0;

      int elementHash;
      Object element;
      // Summing makes the hash independent of iteration order. A null element adds 0, and overflow
      // simply wraps.
      for(Iterator iterator = this.iterator(); iterator.hasNext(); hash += elementHash) {
         element = iterator.next();
         if (element != null) {
            elementHash = element.hashCode();
         } else {
            elementHash = 0;
         }
      }

      return hash;
   }
}
