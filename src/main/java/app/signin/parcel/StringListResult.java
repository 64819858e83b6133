/*
 * Parcelable holding a label and a list of strings, written as tag 1 for the list and tag 2 for
 * the label. SignInServiceStub reads it through CREATOR for transaction code 9.
 */
package app.signin.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import dynamiclinks.ParcelCreator;

import k2.a_2;

import z2.J4_2;

public final class StringListResult extends a_2 {
    public static final Parcelable.Creator<StringListResult> CREATOR = new ParcelCreator(7);
    public final ArrayList values;
    public final String label;

    /**
     * The constructor takes the label first, even though the list is written first, as tag 1.
     */
    public StringListResult(String str, ArrayList arrayList) {
        this.values = arrayList;
        this.label = str;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = J4_2.i(parcel, 20293);
        ArrayList arrayList = this.values;
        // A null list skips tag 1 entirely, while an empty list still writes it with zero entries.
        if (arrayList != null) {
            int beginObjectHeader2 = J4_2.i(parcel, 1);
            parcel.writeStringList(arrayList);
            J4_2.j(parcel, beginObjectHeader2);
        }
        J4_2.e(parcel, 2, this.label);
        J4_2.j(parcel, beginObjectHeader);
    }
}
