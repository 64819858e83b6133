/*
 * Parcelable result of a sign-in call holding a code, an AccountInfo and Extras as tags 1 to 3.
 * SignInServiceStub reads it through CREATOR for transaction code 8 and posts it on.
 */
package app.signin.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import dynamiclinks.ParcelCreator;

import account.AccountInfo;

import result.Extras;

import k2.a_2;

import z2.J4_2;

public final class SignInResult extends a_2 {
    public static final Parcelable.Creator<SignInResult> CREATOR = new ParcelCreator(9);
    public final AccountInfo account;
    public final Extras extras;
    public final int code;

    public SignInResult(int i, AccountInfo accountInfo, Extras extras) {
        this.code = i;
        this.account = accountInfo;
        this.extras = extras;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = J4_2.i(parcel, 20293);
        // The tags fix the layout, not the field declaration order: code is tag 1, account is 2
        // and extras is 3.
        J4_2.k(parcel, 1, 4);
        parcel.writeInt(this.code);
        J4_2.d(parcel, 2, this.account, i);
        J4_2.d(parcel, 3, this.extras, i);
        J4_2.j(parcel, beginObjectHeader);
    }
}
