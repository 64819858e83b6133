/*
 * A Closeable base holding one static HashMap shared by every subclass.
 */
package app.immutable;

import java.io.Closeable;
import java.util.HashMap;

public abstract class ResourceRegistry implements Closeable {
   public static final HashMap registry;

   static {
      registry = new HashMap();
   }
}
