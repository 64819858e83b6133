/*
 * Creates the Dynamic Links API client stored in logger and keeps the analytics provider. If the
 * provider yields nothing at construction time, a warning is logged once and construction still
 * completes.
 */
package dynamiclinks;

import android.util.Log;

public final class DynamicLinkClient extends A3.a_2 {
    public final K3.c analyticsProvider;
    public final DynamicLinksApiClient logger;

    public DynamicLinkClient(r3.f app, K3.c analyticsProvider) {
        app.a();
        h2.a_2 options = h2.b_2.a;
        this.logger = new DynamicLinksApiClient(app.a, DynamicLinksApiClient.API, options, h2.d_2.b);
        this.analyticsProvider = analyticsProvider;
        if (analyticsProvider.get() == null) {
            Log.w("FDL", "FDL logging failed. Add a dependency for Firebase Analytics to your app to enable logging of Dynamic Link events.");
        }
    }
}
