package com.google.firebase.ktx;

/** Stand-in for the Firebase Kotlin entry object that the Firebase extensions hang on. */
public final class Firebase {
    public static final Firebase INSTANCE = new Firebase();
}
