/*
 * A read-only list over alternate slots of an array, beginning at offset. length counts elements,
 * not slots.
 */
package app.immutable;

import java.util.Objects;

import z2.F6_2;

public final class SubArrayImmutableList extends ImmutableList {
   public final transient Object[] array;
   public final transient int offset;
   public final transient int length;

   public SubArrayImmutableList(Object[] array, int offset, int length) {
      this.array = array;
      this.offset = offset;
      this.length = length;
   }

   public Object get(int index) {
      F6_2.a(index, this.length);
      // every second slot, starting at the offset
      int position = index + index + this.offset;
      Object element = this.array[position];
      Objects.requireNonNull(element);
      return element;
   }

   public int size() {
      return this.length;
   }
}
