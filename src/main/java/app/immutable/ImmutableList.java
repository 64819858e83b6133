/*
 * A read-only random-access list built on get and size, which subclasses supply. Searching,
 * equality, hashing, slicing and iteration are all derived from those two methods. Every mutator
 * throws UnsupportedOperationException. Slices are ImmutableSubList views over the same list, and
 * all empty lists share one iterator.
 */
package app.immutable;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import z2.F6_2;

public abstract class ImmutableList extends BaseImmutableCollection implements List, RandomAccess {
   /**
    * Shared by every empty list. It can be reused because, on an empty list, next and previous
    * both throw before the cursor ever moves.
    */
   public static final ImmutableListIterator emptyIterator;

   public final void add(int index, Object element) {
      throw new UnsupportedOperationException();
   }

   public final boolean addAll(int index, Collection elements) {
      throw new UnsupportedOperationException();
   }

   @Override
   public int copyIntoArray(Object[] destination) {
      // destination must have at least size slots from index 0, or ArrayIndexOutOfBoundsException
      // is thrown partway through. The return value is the count written.
      int size = this.size();

      for(int i = 0; i < size; ++i) {
         destination[i] = this.get(i);
      }

      return size;
   }

   public final boolean contains(Object element) {
      boolean found;
      // contains(null) is false, because indexOf returns -1 for null without scanning.
      if (this.indexOf(element) >= 0) {
         found = true;
      } else {
         found = false;
      }

      return found;
   }

   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof List) {
         List otherList = (List)other;
         int size = this.size();
         if (size != otherList.size()) {
            return false;
         } else {
            // A RandomAccess list is compared by index. Other lists are walked with iterators,
            // which avoids slow positional access on them.
            if (otherList instanceof RandomAccess) {
               for(int i = 0; i < size; ++i) {
                  Object mine = this.get(i);
                  Object theirs = otherList.get(i);
                  if (mine != theirs && (mine == null || !mine.equals(theirs))) {
                     return false;
                  }
               }

               return true;
            } else {
               // Walk both lists in step; they are equal only if they also run out together.
               ImmutableListIterator mineIterator = this.listIterator(0);
               Iterator theirsIterator = otherList.iterator();
               while (mineIterator.hasNext()) {
                  if (!theirsIterator.hasNext()) {
                     return false;
                  }

                  Object mine = mineIterator.next();
                  Object theirs = theirsIterator.next();
                  if (mine != theirs && (mine == null || !mine.equals(theirs))) {
                     return false;
                  }
               }

               return !theirsIterator.hasNext();
            }
         }
      } else {
         return false;
      }
   }

   public final int hashCode() {
      // Follows the List hash contract. For elements hashing to 2 and 3, the result is (1*31+2)*31
      // + 3 = 1026, the same as any other List with those elements.
      int hash = 1;
      int size = this.size();

      for(int i = 0; i < size; ++i) {
         hash = hash * 31 + this.get(i).hashCode();
      }

      return hash;
   }

   public ImmutableList subList(int fromIndex, int toIndex) {
      F6_2.c(fromIndex, toIndex, this.size());
      int length = toIndex - fromIndex;
      // A slice as long as the list returns this list, and an empty slice returns the shared
      // EMPTY, so neither allocates; for example, subList(2,2) gives EMPTY.
      if (length == this.size()) {
         return this;
      } else if (length == 0) {
         return RegularImmutableList.EMPTY;
      } else {
         // Other slices are views over this list, so no elements are copied.
         return new ImmutableSubList(this, fromIndex, length);
      }
   }

   public final int indexOf(Object element) {
      // Null is never treated as an element, so a search for it ends here.
      if (element == null) {
         return -1;
      } else {
         int size = this.size();

         for(int i = 0; i < size; ++i) {
            if (element.equals(this.get(i))) {
               return i;
            }
         }

         return -1;
      }
   }

   public final Iterator iterator() {
      return this.listIterator(0);
   }

   public final ImmutableListIterator listIterator(int index) {
      F6_2.b(index, this.size());
      // index is passed to F6_2.b together with the size. A non-empty list gets a fresh iterator
      // starting at index.
      return this.isEmpty() ? emptyIterator : new ImmutableListIterator(this, index);
   }

   public final int lastIndexOf(Object element) {
      if (element == null) {
         return -1;
      } else {
         for(int i = this.size() - 1; i >= 0; --i) {
            if (element.equals(this.get(i))) {
               return i;
            }
         }

         return -1;
      }
   }

   public final ListIterator listIterator() {
      return this.listIterator(0);
   }

   public final Object remove(int index) {
      throw new UnsupportedOperationException();
   }

   public final Object set(int index, Object element) {
      throw new UnsupportedOperationException();
   }

   static {
      emptyIterator = new ImmutableListIterator(RegularImmutableList.EMPTY, 0);
   }
}
