/*
 * Holds one posture policy as an immutable value: an id, three optional requirement flags, and
 * optional minimum OS and app version strings. equals treats each flag as three-valued (null,
 * true, false), and hashCode folds every field with the 31 multiplier. toString prints a block
 * headed "PosturePolicy", with the id passed through AuthRequestId.describe.
 */
package app.account;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import auth.model.AuthRequestId;

/**
 * Only id must be non-null for hashCode; every other field is null-guarded there.
 */
public final class PosturePolicy2 {
    public final String id;
    /**
     * These are boxed Booleans: under areEqual, null is distinct from FALSE, so a policy with an
     * unset flag does not equal one with the flag set to false.
     */
    public final Boolean biometricsRequired;
    public final Boolean lockscreenRequired;
    public final Boolean attestationRequired;
    /**
     * Stored and compared as plain text with no version parsing, so "1.10" and "1.10.0" are
     * different values here.
     */
    public final String minimumOsVersion;
    public final String minimumAppVersion;

    public PosturePolicy2(String id, Boolean biometricsRequired, Boolean lockscreenRequired, Boolean attestationRequired, String minimumOsVersion, String minimumAppVersion) {
        this.id = id;
        this.biometricsRequired = biometricsRequired;
        this.lockscreenRequired = lockscreenRequired;
        this.attestationRequired = attestationRequired;
        this.minimumOsVersion = minimumOsVersion;
        this.minimumAppVersion = minimumAppVersion;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PosturePolicy2)) return false;
        PosturePolicy2 that = (PosturePolicy2) other;

        if (!Intrinsics.areEqual(this.id, that.id)) return false;
        if (!Intrinsics.areEqual(this.biometricsRequired, that.biometricsRequired)) return false;
        if (!Intrinsics.areEqual(this.lockscreenRequired, that.lockscreenRequired)) return false;
        if (!Intrinsics.areEqual(this.attestationRequired, that.attestationRequired)) return false;
        if (!Intrinsics.areEqual(this.minimumOsVersion, that.minimumOsVersion)) return false;
        if (!Intrinsics.areEqual(this.minimumAppVersion, that.minimumAppVersion)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        // Boolean.hashCode gives 1231 for true and 1237 for false, and null adds 0, so each of the
        // three states hashes differently. For example, id hash 0 with biometricsRequired true
        // gives 1231 after this step.
        result = 31 * result + (biometricsRequired == null ? 0 : biometricsRequired.hashCode());
        result = 31 * result + (lockscreenRequired == null ? 0 : lockscreenRequired.hashCode());
        result = 31 * result + (attestationRequired == null ? 0 : attestationRequired.hashCode());
        result = 31 * result + (minimumOsVersion == null ? 0 : minimumOsVersion.hashCode());
        result = 31 * result + (minimumAppVersion == null ? 0 : minimumAppVersion.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The same describe helper renders the id in AuthRequest, and the header label omits the
        // trailing 2 of the class name.
        String idDesc = AuthRequestId.describe(this.id);

        return StringsKt.trimMargin(
                "\n  |PosturePolicy [\n"
                + "  |  id: " + idDesc + "\n"
                + "  |  biometricsRequired: " + this.biometricsRequired + "\n"
                + "  |  lockscreenRequired: " + this.lockscreenRequired + "\n"
                + "  |  attestationRequired: " + this.attestationRequired + "\n"
                + "  |  minimumOsVersion: " + this.minimumOsVersion + "\n"
                + "  |  minimumAppVersion: " + this.minimumAppVersion + "\n"
                + "  |]\n  ", "|"
        );
    }

    /**
     * Column adapters handed to AppDatabase. The statement binders and row mappers apply the
     * conversions inline (base64 text, epoch seconds, Uri text), so this holds no state.
     */
    public static final class Adapter {
    }
}
