/*
 * Parcelable pairing an int code with a StatusInfo, written as tag 1 for the code and tag 2 for
 * the status between the J4_2.i and J4_2.j calls.
 */
package app.signin.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import dynamiclinks.ParcelCreator;

import result.StatusInfo;

import k2.a_2;

import z2.J4_2;

public final class StatusResult extends a_2 {
    public static final Parcelable.Creator<StatusResult> CREATOR = new ParcelCreator(8);
    public final StatusInfo status;
    public final int code;

    public StatusResult(int i, StatusInfo statusInfo) {
        this.code = i;
        this.status = statusInfo;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = J4_2.i(parcel, 20293);
        J4_2.k(parcel, 1, 4);
        parcel.writeInt(this.code);
        // The caller's parcel flags i are forwarded to the StatusInfo write.
        J4_2.d(parcel, 2, this.status, i);
        J4_2.j(parcel, beginObjectHeader);
    }
}
