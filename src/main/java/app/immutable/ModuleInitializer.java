/*
 * The constructor passes the context to Y3.c.a, creates the single SharedInstance if none exists,
 * and hands two objects to Y3.e_2.a().b. It then looks up the module name in optionalModules.
 */
package app.immutable;

import A2.R4_2;
import A2.S4_2;

import android.content.Context;

import java.util.HashMap;

public final class ModuleInitializer {
   public static final ArrayImmutableMap optionalModules;
   public final String moduleName;

   public ModuleInitializer(Context context, Y3.i_2 component) {
      new HashMap();
      new HashMap();
      context.getPackageName();
      Y3.c.a(context);
      // The null check and the creation share one lock on SharedInstance.class, so concurrent
      // constructors create at most one instance.
      synchronized(SharedInstance.class) {
         if (SharedInstance.instance == null) {
            SharedInstance.instance = new SharedInstance(0);
         }
      }

      this.moduleName = "common";
      Y3.e_2.a().b(new R4_2(4, this));
      Y3.e_2.a().b(new S4_2(component, 1));
      // t2.d_2.d is called only when "common" is a key of optionalModules, and it receives the
      // string stored under that key.
      if (optionalModules.containsKey(this.moduleName)) {
         t2.d_2.d(context, (String)optionalModules.get(this.moduleName), false);
      }

   }

   static {
      optionalModules = ArrayImmutableMap.create(1, new Object[]{"optional-module-barcode", "com.google.android.gms.vision.barcode"}, null);
   }
}
