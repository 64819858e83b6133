/*
 * Parcelable carrying a version code, a result code and an Intent as one tagged record.
 * SignInServiceStub reads it back through CREATOR when it handles transaction code 3.
 */
package app.signin.parcel;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import dynamiclinks.ParcelCreator;

import k2.a_2;

import z2.J4_2;

/**
 * Fields are tagged 1 versionCode, 2 resultCode and 3 data. Renumbering them changes the written
 * layout.
 */
public final class IntentResult extends a_2 {
    public static final Parcelable.Creator<IntentResult> CREATOR = new ParcelCreator(6);
    public final int versionCode;
    public final int resultCode;
    public final Intent data;

    public IntentResult(int i, int i2, Intent intent) {
        this.versionCode = i;
        this.resultCode = i2;
        this.data = intent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned here must be handed to J4_2.j after the last field, and every field
        // write sits between the two calls.
        int beginObjectHeader = J4_2.i(parcel, 20293);
        J4_2.k(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        J4_2.k(parcel, 2, 4);
        parcel.writeInt(this.resultCode);
        // The caller's write flags i are passed on unchanged to the Intent write.
        J4_2.d(parcel, 3, this.data, i);
        J4_2.j(parcel, beginObjectHeader);
    }
}
