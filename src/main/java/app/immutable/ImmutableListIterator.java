/*
 * A bidirectional cursor over an ImmutableList that reads elements through the list's get and
 * rejects add and set. The cursor sits between elements, from 0 to size, and next and previous
 * move it one step.
 */
package app.immutable;

import java.util.ListIterator;
import java.util.NoSuchElementException;

import z2.F6_2;

public final class ImmutableListIterator extends A2.a_2 implements ListIterator {
   public final int size;
   public int index;
   public final ImmutableList list;

   public ImmutableListIterator(ImmutableList list, int index) {
      super(2);
      int size = list.size();
      F6_2.b(index, size);
      // size is fixed when the iterator is made, and hasNext compares against that value.
      this.size = size;
      this.index = index;
      this.list = list;
   }

   public final Object get(int position) {
      return this.list.get(position);
   }

   public void add(Object element) {
      throw new UnsupportedOperationException();
   }

   public boolean hasNext() {
      return this.index < this.size;
   }

   public boolean hasPrevious() {
      return this.index > 0;
   }

   public Object next() {
      if (!this.hasNext()) {
         throw new NoSuchElementException();
      } else {
         // Reads at the cursor, then advances. With size 3 and index 1, next returns element 1 and
         // leaves index 2; previous then returns element 1 again and restores index 1.
         return this.get(this.index++);
      }
   }

   public int nextIndex() {
      return this.index;
   }

   public Object previous() {
      if (!this.hasPrevious()) {
         throw new NoSuchElementException();
      } else {
         return this.get(--this.index);
      }
   }

   public int previousIndex() {
      return this.index - 1;
   }

   public void set(Object element) {
      throw new UnsupportedOperationException();
   }
}
