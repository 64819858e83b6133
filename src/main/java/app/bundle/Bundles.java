/*
 * Builds an Android Bundle from key-value pairs, picking the typed put method that fits each
 * runtime value, and lazily provides one Handler on the main looper. toBundle throws
 * IllegalArgumentException for any value type or array element type it cannot store.
 */
package app.bundle;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;

import java.io.Serializable;

import app.immutable.q_2;

public abstract class Bundles {
   /**
    * Volatile so that a thread seeing a non-null value in the unlocked check also sees a fully
    * built Handler.
    */
   public static volatile Handler mainHandler;

   public static final Bundle toBundle(w4.e_2... pairs) {
      // Sized to the pair count, since each pair adds at most one key. A repeated key keeps its
      // last value.
      Bundle bundle = new Bundle(pairs.length);
      int count = pairs.length;

      for(int i = 0; i < count; ++i) {
         w4.e_2 pair = pairs[i];
         String key = (String)pair.c;
         Object value = pair.d;
         if (value == null) {
            // A null value is stored as a null string, so the key still exists in the bundle.
            bundle.putString(key, null);
         } else if (value instanceof Boolean) {
            bundle.putBoolean(key, ((Boolean)value).booleanValue());
         } else if (value instanceof Byte) {
            bundle.putByte(key, ((Number)value).byteValue());
         } else if (value instanceof Character) {
            bundle.putChar(key, (Character)value);
         } else if (value instanceof Double) {
            bundle.putDouble(key, ((Number)value).doubleValue());
         } else if (value instanceof Float) {
            bundle.putFloat(key, ((Number)value).floatValue());
         } else if (value instanceof Integer) {
            bundle.putInt(key, ((Number)value).intValue());
         } else if (value instanceof Long) {
            bundle.putLong(key, ((Number)value).longValue());
         } else if (value instanceof Short) {
            bundle.putShort(key, ((Number)value).shortValue());
         } else if (value instanceof Bundle) {
            bundle.putBundle(key, (Bundle)value);
         } else if (value instanceof CharSequence) {
            bundle.putCharSequence(key, (CharSequence)value);
         } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable)value);
         } else if (value instanceof boolean[]) {
            bundle.putBooleanArray(key, (boolean[])value);
         } else if (value instanceof byte[]) {
            bundle.putByteArray(key, (byte[])value);
         } else if (value instanceof char[]) {
            bundle.putCharArray(key, (char[])value);
         } else if (value instanceof double[]) {
            bundle.putDoubleArray(key, (double[])value);
         } else if (value instanceof float[]) {
            bundle.putFloatArray(key, (float[])value);
         } else if (value instanceof int[]) {
            bundle.putIntArray(key, (int[])value);
         } else if (value instanceof long[]) {
            bundle.putLongArray(key, (long[])value);
         } else if (value instanceof short[]) {
            bundle.putShortArray(key, (short[])value);
         } else if (value instanceof Object[]) {
            // Object arrays are routed by their declared element type, not by their contents.
            // String comes before CharSequence, since a String[] is also a CharSequence[]. An
            // Integer[] falls through to putSerializable as a whole array, and an array whose
            // element type is not Serializable throws.
            Class componentType = value.getClass().getComponentType();
            if (Parcelable.class.isAssignableFrom(componentType)) {
               bundle.putParcelableArray(key, (Parcelable[])value);
            } else if (String.class.isAssignableFrom(componentType)) {
               bundle.putStringArray(key, (String[])value);
            } else if (CharSequence.class.isAssignableFrom(componentType)) {
               bundle.putCharSequenceArray(key, (CharSequence[])value);
            } else {
               if (!Serializable.class.isAssignableFrom(componentType)) {
                  StringBuilder message = new StringBuilder("Illegal value array type ");
                  message.append(componentType.getCanonicalName());
                  message.append(" for key \"");
                  message.append(key);
                  message.append('\"');
                  throw new IllegalArgumentException(message.toString());
               }

               bundle.putSerializable(key, (Serializable)value);
            }
         } else if (value instanceof Serializable) {
            // Reached only after the specific checks above, so it takes enums and other
            // Serializable objects that are not numbers, text, Parcelables or arrays.
            bundle.putSerializable(key, (Serializable)value);
         } else if (value instanceof IBinder) {
            f0.a_2.a(bundle, key, (IBinder)value);
         } else if (value instanceof Size) {
            f0.b_2.a(bundle, key, (Size)value);
         } else {
            // Any value that matched none of the branches above and is not a SizeF ends here, with
            // an error naming its class and key.
            if (!(value instanceof SizeF)) {
               StringBuilder message = new StringBuilder("Illegal value type ");
               message.append(value.getClass().getCanonicalName());
               message.append(" for key \"");
               message.append(key);
               message.append('\"');
               throw new IllegalArgumentException(message.toString());
            }

            f0.b_2.b(bundle, key, (SizeF)value);
         }
      }

      return bundle;
   }

   // Lazily creates the main-thread handler once, with double-checked locking.
   public static Handler getMainHandler() {
      if (mainHandler != null) {
         return mainHandler;
      } else {
         synchronized(Bundles.class) {
            if (mainHandler == null) {
               // The second null check inside the lock stops two racing threads from each creating
               // a Handler.
               mainHandler = q_2.a(Looper.getMainLooper());
            }
         }

         return mainHandler;
      }
   }
}
