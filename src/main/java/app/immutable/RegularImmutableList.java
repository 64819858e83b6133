/*
 * An ImmutableList over the first length slots of an array it keeps by reference, so later writes
 * to that array show through. EMPTY is the shared zero-length instance.
 */
package app.immutable;

import java.util.Objects;

import z2.F6_2;

public final class RegularImmutableList extends ImmutableList {
   public static final RegularImmutableList EMPTY = new RegularImmutableList(0, new Object[0]);
   public final transient Object[] array;
   public final transient int length;

   public RegularImmutableList(int length, Object[] array) {
      this.array = array;
      this.length = length;
   }

   @Override
   public final int copyIntoArray(Object[] destination) {
      Object[] array = this.array;
      int length = this.length;
      // Copies the live slots in one block; destination needs at least length slots.
      System.arraycopy(array, 0, destination, 0, length);
      return length;
   }

   @Override
   public final int internalArrayEnd() {
      return this.length;
   }

   @Override
   public final int internalArrayStart() {
      return 0;
   }

   public Object get(int index) {
      F6_2.a(index, this.length);
      Object element = this.array[index];
      // A null slot throws NullPointerException here, so the list never hands out null.
      Objects.requireNonNull(element);
      return element;
   }

   @Override
   public final Object[] internalArray() {
      return this.array;
   }

   public int size() {
      return this.length;
   }
}
