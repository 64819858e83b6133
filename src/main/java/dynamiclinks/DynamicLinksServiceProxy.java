/*
 * Client-side Binder proxy for the Dynamic Links service. requestDynamicLink writes the interface
 * token, the callback binder and the URL, then sends them to remote as transaction 1. The service
 * answers through the callback binder.
 */
package dynamiclinks;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DynamicLinksServiceProxy implements DynamicLinksService {
    public IBinder remote;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return remote;
    }

    public final void requestDynamicLink(DynamicLinksCallbackStub binder, String url) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.firebase.dynamiclinks.internal.IDynamicLinksService");
            data.writeStrongBinder(binder);
            data.writeString(url);
            if (!remote.transact(1, data, reply, 0)) {
                int flags = DynamicLinksServiceStub.defaultFlags;
            }
            // Rethrows any exception the service wrote into the reply. The finally block recycles
            // both parcels whether or not this throws.
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
