package com.google.android.play.core.integrity;

import android.content.Context;

/**
 * Stand-in for the Play Integrity API factory (Google Play's device and app attestation, which
 * needs the Play Store on the device): returns a manager that answers every request with "not
 * provided", so the app's attestation takes its not-provided way.
 */
public final class IntegrityManagerFactory {
    private IntegrityManagerFactory() {
    }

    public static StandardIntegrityManager createStandard(Context context) {
        return new StandardIntegrityManager.NotProvided();
    }
}
