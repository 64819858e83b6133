/*
 * Parcelable value holding a short link, a secondary link and a list of entries, with CREATOR as
 * the Creator that Android uses to read one back. The constructor stores the given list itself
 * rather than a copy, so later changes the caller makes to that list show through entries.
 */
package dynamiclinks;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import z2.J4_2;

public final class ShortDynamicLink extends k2.a_2 {
    public static final Parcelable.Creator<ShortDynamicLink> CREATOR = new DynamicLinksParcelCreator(1);
    public final Uri link;
    public final Uri secondaryLink;
    public final List entries;

    public ShortDynamicLink(Uri link, Uri secondaryLink, ArrayList list) {
        this.link = link;
        this.secondaryLink = secondaryLink;
        // A null list is replaced with an empty one, so entries is never null.
        this.entries = list == null ? new ArrayList() : list;
    }

    @Override // k2.a_2, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = J4_2.i(parcel, 20293);
        // Field ids 1, 2 and 3 identify link, secondaryLink and entries. Renumbering them breaks
        // reading on the other side.
        J4_2.d(parcel, 1, this.link, flags);
        J4_2.d(parcel, 2, this.secondaryLink, flags);
        J4_2.h(parcel, 3, this.entries);
        J4_2.j(parcel, start);
    }
}
