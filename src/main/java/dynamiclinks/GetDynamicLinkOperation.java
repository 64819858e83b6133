/*
 * Asks the Dynamic Links service to resolve one link. a() wraps the completion source in a
 * DynamicLinksCallbackStub, which later completes or fails the task, and sends the link through
 * the client's service proxy. apiClient must be a DynamicLinksGmsClient, or the cast throws.
 */
package dynamiclinks;

import android.os.RemoteException;

public final class GetDynamicLinkOperation extends i2.k_2 {
    public final String link;
    public final K3.c analyticsProvider;

    public GetDynamicLinkOperation(K3.c analyticsProvider, String link) {
        super(null, false, 13201);
        this.link = link;
        this.analyticsProvider = analyticsProvider;
    }

    @Override // i2.k_2
    public final void a(h2.c apiClient, J2.h_2 completionSource) {
        j2.e_2 client = (DynamicLinksGmsClient) apiClient;
        DynamicLinksCallbackStub callback = new DynamicLinksCallbackStub(this.analyticsProvider, completionSource);
        String link = this.link;
        try {
            ((DynamicLinksServiceProxy) (DynamicLinksService) client.t()).requestDynamicLink(callback, link);
        } catch (RemoteException e) {
            // A failed call fails the task, so the caller is not left waiting.
            completionSource.a(e);
        }
    }
}
