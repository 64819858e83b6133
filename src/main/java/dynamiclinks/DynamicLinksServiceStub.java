/*
 * Abstract service-side Binder for the Dynamic Links interface, and defaultFlags is always zero.
 */
package dynamiclinks;

import android.os.Binder;

public abstract class DynamicLinksServiceStub extends Binder implements DynamicLinksService {
    public static final int defaultFlags;

    static {
        defaultFlags = 0;
    }
}
