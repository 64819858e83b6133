/*
 * Parcelable request holding one short link string, which writeToParcel writes as field 2. The
 * position returned by J4_2.i is passed to J4_2.j after the field write, so those two calls must
 * stay paired around it.
 */
package dynamiclinks;

import android.os.Parcel;
import android.os.Parcelable;

import z2.J4_2;

public final class GenerateShortLinkRequest extends k2.a_2 {
    public static final Parcelable.Creator<GenerateShortLinkRequest> CREATOR = new DynamicLinksParcelCreator(2);
    public final String shortLink;

    public GenerateShortLinkRequest(String shortLink) {
        this.shortLink = shortLink;
    }

    @Override // k2.a_2, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = J4_2.i(parcel, 20293);
        J4_2.e(parcel, 2, this.shortLink);
        J4_2.j(parcel, start);
    }
}
