/*
 * Holds one stored account as an immutable value: device and key-store identifiers, branding and
 * display strings, OTP and push secrets, WebAuthn relying-party, user and credential handles, and
 * an origin Uri. equals and hashCode use every field, and the push secret key is compared by its
 * byte content. toString renders a multi-line block in which several fields go through their model
 * type's describe helper. The nested Adapter is the empty holder that Dependencies exposes as
 * accountAdapter.
 */
package app.account;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

import java.util.Arrays;

import okio.ByteString;

import kotlin.text.StringsKt;

import auth.model.Branding;
import auth.model.DeviceId;
import auth.model.OtpSecret;
import auth.model.PushHost;
import auth.model.PushSecretKey;
import auth.model.ShortHash;
import auth.model.Username;

/**
 * hashCode null-guards seven fields: branding, logoUrl, serviceName, rpId, userId,
 * webAuthnCredentialId and origin. All other fields are dereferenced directly, so each must be
 * non-null or hashCode throws NullPointerException.
 */
public final class Account {
    public final String deviceId;
    public final ByteString alias;
    public final String branding;
    public final ShortHash identity;
    public final ByteString identityHash;
    public final String logoUrl;
    public final ByteString otpSecret;
    /**
     * The constructor keeps the caller's array reference as is, and the field is public. Any later
     * write to that array shows up in this object's equals, hashCode and toString.
     */
    public final byte[] pushSecretKey;
    public final String serviceName;
    public final String username;
    public final PushHost rpId;
    public final ShortHash userId;
    public final ShortHash webAuthnCredentialId;
    public final Uri origin;

    /**
     * Only assigns fields, with no validation, so the non-null rules above rest on the caller.
     */
    public Account(String deviceId, ByteString alias, String branding, ShortHash identity, ByteString identityHash, String logoUrl, ByteString otpSecret, byte[] pushSecretKey, String serviceName, String username, PushHost rpId, ShortHash userId, ShortHash webAuthnCredentialId, Uri origin) {
        this.deviceId = deviceId;
        this.alias = alias;
        this.branding = branding;
        this.identity = identity;
        this.identityHash = identityHash;
        this.logoUrl = logoUrl;
        this.otpSecret = otpSecret;
        this.pushSecretKey = pushSecretKey;
        this.serviceName = serviceName;
        this.username = username;
        this.rpId = rpId;
        this.userId = userId;
        this.webAuthnCredentialId = webAuthnCredentialId;
        this.origin = origin;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Account)) return false;
        Account that = (Account) other;

        // Intrinsics.areEqual is Kotlin's null-safe equality: two nulls are equal, null against
        // non-null is unequal, and otherwise it calls a.equals(b). The checks return false at the
        // first field that differs.
        if (!Intrinsics.areEqual(this.deviceId, that.deviceId)) return false;
        if (!Intrinsics.areEqual(this.alias, that.alias)) return false;
        // The explicit null branch gives the same result as areEqual: a null branding matches only
        // another null branding.
        if (this.branding == null ? that.branding != null : !Intrinsics.areEqual(this.branding, that.branding)) return false;
        if (!Intrinsics.areEqual(this.identity, that.identity)) return false;
        if (!Intrinsics.areEqual(this.identityHash, that.identityHash)) return false;
        if (!Intrinsics.areEqual(this.logoUrl, that.logoUrl)) return false;
        if (!Intrinsics.areEqual(this.otpSecret, that.otpSecret)) return false;
        // Arrays.equals compares length and bytes rather than identity, so two separate arrays
        // holding {1, 2} are equal here, and two null arrays are equal too.
        if (!Arrays.equals(this.pushSecretKey, that.pushSecretKey)) return false;
        if (!Intrinsics.areEqual(this.serviceName, that.serviceName)) return false;
        if (!Intrinsics.areEqual(this.username, that.username)) return false;
        if (!Intrinsics.areEqual(this.rpId, that.rpId)) return false;
        if (!Intrinsics.areEqual(this.userId, that.userId)) return false;
        if (!Intrinsics.areEqual(this.webAuthnCredentialId, that.webAuthnCredentialId)) return false;
        if (!Intrinsics.areEqual(this.origin, that.origin)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds each field's hash in as result = 31 * result + fieldHash, with int overflow
        // wrapping silently. For example, deviceId hash 7 and alias hash 3 give 31 * 7 + 3 = 220
        // after the second step. Null optional fields add 0.
        int result = deviceId.hashCode();
        result = 31 * result + alias.hashCode();
        result = 31 * result + (branding == null ? 0 : branding.hashCode());
        result = 31 * result + identity.hashCode();
        result = 31 * result + identityHash.hashCode();
        result = 31 * result + (logoUrl == null ? 0 : logoUrl.hashCode());
        result = 31 * result + otpSecret.hashCode();
        // Arrays.hashCode is content-based, which keeps hashCode consistent with the Arrays.equals
        // check in equals. A null array hashes to 0.
        result = 31 * result + Arrays.hashCode(pushSecretKey);
        result = 31 * result + (serviceName == null ? 0 : serviceName.hashCode());
        result = 31 * result + username.hashCode();
        // Hashes rpId through its value field, while equals compares the PushHost objects
        // themselves. Equal rpIds must therefore also have equal value hashes.
        result = 31 * result + (rpId == null ? 0 : rpId.value.hashCode());
        result = 31 * result + (userId == null ? 0 : userId.hashCode());
        result = 31 * result + (webAuthnCredentialId == null ? 0 : webAuthnCredentialId.hashCode());
        result = 31 * result + (origin == null ? 0 : origin.hashCode());
        return result;
    }

    /**
     * The string literal begins with "\n" and ends with "\n  ". trimMargin drops those blank first
     * and last lines, so the result runs from "Account [" to "]", with fields indented two spaces.
     */
    @Override
    public String toString() {
        // deviceId, branding, otpSecret, pushSecretKey and username are rendered through describe
        // helpers. The remaining fields are concatenated via their own toString, and a null prints
        // as "null".
        String deviceIdDesc = DeviceId.describe(this.deviceId);
        // The alias ByteString is wrapped literally as KeyStoreAlias(value=…) and shown through
        // the ByteString's own toString.
        String aliasDesc = "KeyStoreAlias(value=" + alias + ")";
        // Checks branding for null before calling describe, so a missing branding prints the
        // literal "null".
        String brandingDesc = this.branding == null ? "null" : Branding.describe(this.branding);
        String identityHashDesc = this.identityHash.toString();
        String otpSecretDesc = OtpSecret.describe(this.otpSecret);
        String pushSecretKeyDesc = PushSecretKey.describe(this.pushSecretKey);
        String usernameDesc = Username.describe(this.username);

        // Each line starts with spaces and a '|' margin marker for StringsKt.trimMargin. Keep the
        // marker on any added line.
        return StringsKt.trimMargin(
                "\n  |Account [\n"
                + "  |  deviceId: " + deviceIdDesc + "\n"
                + "  |  alias: " + aliasDesc + "\n"
                + "  |  branding: " + brandingDesc + "\n"
                + "  |  identity: " + this.identity + "\n"
                + "  |  identityHash: " + identityHashDesc + "\n"
                + "  |  logoUrl: " + this.logoUrl + "\n"
                + "  |  otpSecret: " + otpSecretDesc + "\n"
                + "  |  pushSecretKey: " + pushSecretKeyDesc + "\n"
                + "  |  serviceName: " + this.serviceName + "\n"
                + "  |  username: " + usernameDesc + "\n"
                + "  |  rpId: " + this.rpId + "\n"
                + "  |  userId: " + this.userId + "\n"
                + "  |  webAuthnCredentialId: " + this.webAuthnCredentialId + "\n"
                + "  |  origin: " + this.origin + "\n"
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
