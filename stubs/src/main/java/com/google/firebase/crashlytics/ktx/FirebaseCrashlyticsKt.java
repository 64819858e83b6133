package com.google.firebase.crashlytics.ktx;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.ktx.Firebase;

/** Stand-in for the Crashlytics Kotlin extension `Firebase.crashlytics` (see FirebaseCrashlytics). */
public final class FirebaseCrashlyticsKt {
    public static FirebaseCrashlytics getCrashlytics(Firebase firebase) {
        return FirebaseCrashlytics.getInstance();
    }
}
