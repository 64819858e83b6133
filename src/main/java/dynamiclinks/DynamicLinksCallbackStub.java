package dynamiclinks;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

/**
 * Binder callback the link service calls into. It settles the completion source once per code-1
 * transaction and forwards any analytics events that arrive with the link.
 */
public final class DynamicLinksCallbackStub extends Binder implements IInterface {
    public final K3.c analyticsProvider;
    public final J2.h_2 completionSource;

    public DynamicLinksCallbackStub(K3.c analyticsProvider, J2.h_2 completionSource) {
        // The descriptor registered here must match the one checked in onTransact and returned for
        // the interface query.
        attachInterface(this, "com.google.firebase.dynamiclinks.internal.IDynamicLinksCallbacks");
        this.analyticsProvider = analyticsProvider;
        this.completionSource = completionSource;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
        if (code == 1) {
            parcel.enforceInterface("com.google.firebase.dynamiclinks.internal.IDynamicLinksCallbacks");
            // Each parcelable is preceded by an int flag, where zero means absent. The flag is
            // read even when the value is absent, so the following fields stay aligned.
            Status status = parcel.readInt() != 0 ? Status.CREATOR.createFromParcel(parcel) : null;
            ReceivedLinkData linkData = parcel.readInt() != 0 ? ReceivedLinkData.CREATOR.createFromParcel(parcel) : null;
            A3.b_2 pendingLink = linkData != null ? new A3.b_2(linkData) : null;
            J2.h_2 source = this.completionSource;
            // A status code at or below zero completes the task with the link, which may be null.
            // A higher code fails it, as a resolvable error when the status has a resolution.
            if (status.getStatusCode() <= 0) {
                source.b(pendingLink);
            } else {
                source.a(status.getResolution() != null ? new ResolvableApiException(status) : new ApiException(status));
            }
            if (linkData != null) {
                Bundle bundle = linkData.extensionBundle;
                if (bundle == null) {
                    // With no extension bundle, an empty one is used, so the lookup below just
                    // finds no "scionData".
                    bundle = new Bundle();
                }
                Bundle bundle2 = bundle.getBundle("scionData");
                if (bundle2 != null && bundle2.keySet() != null) {
                    // forward every analytics event carried with the link
                    t3.c connector = (t3.c) this.analyticsProvider.get();
                    // If no analytics connector is available, the events are dropped without
                    // error.
                    if (connector != null) {
                        for (String str : bundle2.keySet()) {
                            Bundle bundle3 = bundle2.getBundle(str);
                            ((t3.d_2) connector).a("fdl", str, bundle3);
                        }
                    }
                }
            }
            return true;
        }
        if (code != 2) {
            // The interface query: the reply carries the descriptor so
            // callers can check what this binder implements.
            if (code != IBinder.INTERFACE_TRANSACTION) {
                return super.onTransact(code, parcel, parcel2, flags);
            }
            parcel2.writeString("com.google.firebase.dynamiclinks.internal.IDynamicLinksCallbacks");
            return true;
        }
        // short link results are read but not supported by this callback
        parcel.enforceInterface("com.google.firebase.dynamiclinks.internal.IDynamicLinksCallbacks");
        if (parcel.readInt() != 0) {
            Status.CREATOR.createFromParcel(parcel);
        }
        if (parcel.readInt() != 0) {
            ShortDynamicLink.CREATOR.createFromParcel(parcel);
        }
        throw new UnsupportedOperationException();
    }
}
