/*
 * Holds a key and the two values found for it, and turns them into an IllegalArgumentException
 * whose message shows both entries.
 */
package app.immutable;

public final class DuplicateKeyFactory {
   public final Object key;
   public final Object firstValue;
   public final Object secondValue;

   public DuplicateKeyFactory(Object key, Object firstValue, Object secondValue) {
      this.key = key;
      this.firstValue = firstValue;
      this.secondValue = secondValue;
   }

   /**
    * The exception is returned, not thrown, so the caller must throw it. For key "a" with values 1
    * and 2, the message is "Multiple entries with same key: a=1 and a=2"; null parts print as
    * "null".
    */
   public final IllegalArgumentException duplicateKeyException() {
      Object key = this.key;
      String keyText = String.valueOf(key);
      String firstText = String.valueOf(this.firstValue);
      String secondKeyText = String.valueOf(key);
      String secondText = String.valueOf(this.secondValue);
      StringBuilder message = new StringBuilder("Multiple entries with same key: ");
      message.append(keyText);
      message.append("=");
      message.append(firstText);
      message.append(" and ");
      message.append(secondKeyText);
      message.append("=");
      message.append(secondText);
      return new IllegalArgumentException(message.toString());
   }
}
