/*
 * A view of length elements of another ImmutableList, starting at offset. Reads go to the
 * delegate, and the backing array range is the delegate's range shifted by offset.
 */
package app.immutable;

import z2.F6_2;

public final class ImmutableSubList extends ImmutableList {
   public final ImmutableList delegate;
   public final transient int offset;
   public final transient int length;

   public ImmutableSubList(ImmutableList delegate, int offset, int length) {
      super();
      this.delegate = delegate;
      this.offset = offset;
      this.length = length;
   }

   @Override
   public final int internalArrayEnd() {
      return this.delegate.internalArrayStart() + this.offset + this.length;
   }

   @Override
   public final int internalArrayStart() {
      return this.delegate.internalArrayStart() + this.offset;
   }

   @Override
   public Object get(int index) {
      F6_2.a(index, this.length);
      // With offset 2, index 1 reads delegate element 3.
      return this.delegate.get(index + this.offset);
   }

   @Override
   public final Object[] internalArray() {
      return this.delegate.internalArray();
   }

   @Override
   public ImmutableList subList(int fromIndex, int toIndex) {
      F6_2.c(fromIndex, toIndex, this.length);
      int offset = this.offset;
      // Slices the delegate rather than this view, so views never stack on each other. With offset
      // 2, subList(1,3) becomes delegate.subList(3,5).
      return this.delegate.subList(fromIndex + offset, toIndex + offset);
   }

   @Override
   public int size() {
      return this.length;
   }
}
