/*
 * ViewModel that holds one items store and empties it in onCleared.
 */
package app.viewmodel;

import L.l_2;

import Y3.b_2;

import androidx.lifecycle.ViewModel;

public class StateViewModel extends ViewModel {
   public static final b_2 emptyMarker = new b_2();
   public final l_2 items = new l_2();

   @Override
   public final void onCleared() {
      l_2 entries = this.items;
      if (entries.f() > 0) {
         entries.h(0).getClass();
         throw new ClassCastException();
      } else {
         // With x equal to 0 the loop body never runs, and only the reset happens. Slots at index
         // x and beyond are left as they are.
         int size = entries.x;
         Object[] values = entries.q;
         int index = 0;

         // Clears every stored value, then resets the size and the flag.
         while(true) {
            if (index >= size) {
               entries.x = 0;
               entries.c = false;
               return;
            }

            values[index] = null;
            ++index;
         }
      }
   }
}
