/*
 * Value object pairing authenticator data with its signature, compared and hashed field by field.
 */
package app.pairing;

import kotlin.jvm.internal.Intrinsics;

import okio.ByteString;

public final class SignedAuthenticatorData {
    public final ByteString authData;
    public final ByteString signature;

    public SignedAuthenticatorData(ByteString authData, ByteString signature) {
        this.authData = authData;
        this.signature = signature;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SignedAuthenticatorData)) {
            return false;
        }
        SignedAuthenticatorData signedAuthenticatorData = (SignedAuthenticatorData) other;
        if (!Intrinsics.areEqual((Object) this.authData, (Object) signedAuthenticatorData.authData)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.signature, (Object) signedAuthenticatorData.signature)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as 31 * authData hash + signature hash, so equal objects hash alike; unlike
        // equals, which tolerates nulls through Intrinsics.areEqual, this expects both fields to
        // be non-null.
        return (this.authData.hashCode() * 31) + this.signature.hashCode();
    }

    @Override
    public final String toString() {
        return "SignedAuthenticatorData(authData=" + this.authData + ", signature=" + this.signature + ')';
    }
}
