package com.google.firebase.dynamiclinks;

import android.net.Uri;

/** Stand-in for the data of a received dynamic link (see FirebaseDynamicLinks). */
public class PendingDynamicLinkData {
    public Uri getLink() {
        return null;
    }
}
