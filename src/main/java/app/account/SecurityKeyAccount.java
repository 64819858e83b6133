/*
 * Holds one security-key account record as an immutable value: a key-handle hash, a relying-party
 * id, a keypair counter, the username, a WebAuthn flag, a creation timestamp string, and optional
 * key and user handles. The primitive fields are compared with != and hashed directly, and the
 * other fields null-safely. toString passes only the username through a describe helper.
 */
package app.account;

import kotlin.jvm.internal.Intrinsics;

import okio.ByteString;

import kotlin.text.StringsKt;

import auth.model.PushHost;
import auth.model.ShortHash;
import auth.model.Username;

/**
 * keyHandleHash, rpId together with its value, username and created_at must be non-null or
 * hashCode throws. keyHandle and userHandle may be null.
 */
public final class SecurityKeyAccount {
    public final ByteString keyHandleHash;
    public final PushHost rpId;
    public final long keypairCount;
    public final String username;
    public final boolean webAuthn;
    /**
     * Kept as a String and compared as text, so two spellings of the same instant count as
     * different values.
     */
    public final String created_at;
    public final ShortHash keyHandle;
    public final ShortHash userHandle;

    public SecurityKeyAccount(ByteString keyHandleHash, PushHost rpId, long keypairCount, String username, boolean webAuthn, String created_at, ShortHash keyHandle, ShortHash userHandle) {
        this.keyHandleHash = keyHandleHash;
        this.rpId = rpId;
        this.keypairCount = keypairCount;
        this.username = username;
        this.webAuthn = webAuthn;
        this.created_at = created_at;
        this.keyHandle = keyHandle;
        this.userHandle = userHandle;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SecurityKeyAccount)) return false;
        SecurityKeyAccount that = (SecurityKeyAccount) other;

        if (!Intrinsics.areEqual(this.keyHandleHash, that.keyHandleHash)) return false;
        if (!Intrinsics.areEqual(this.rpId, that.rpId)) return false;
        // long and boolean fields need no boxing and are compared with != as primitives.
        if (this.keypairCount != that.keypairCount) return false;
        if (!Intrinsics.areEqual(this.username, that.username)) return false;
        if (this.webAuthn != that.webAuthn) return false;
        if (!Intrinsics.areEqual(this.created_at, that.created_at)) return false;
        if (!Intrinsics.areEqual(this.keyHandle, that.keyHandle)) return false;
        if (!Intrinsics.areEqual(this.userHandle, that.userHandle)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = keyHandleHash.hashCode();
        // Hashes rpId through its value field, while equals compares PushHost objects. Equal rpIds
        // must also have equal value hashes.
        result = 31 * result + rpId.value.hashCode();
        // Long.hashCode XORs the high and low 32 bits. A keypairCount of 5 contributes 5, and
        // 4294967296 (2^32) contributes 1.
        result = 31 * result + Long.hashCode(keypairCount);
        result = 31 * result + username.hashCode();
        // Adds 1 or 0 for the flag, not Boolean.hashCode's 1231 or 1237.
        result = 31 * result + (webAuthn ? 1 : 0);
        result = 31 * result + created_at.hashCode();
        result = 31 * result + (keyHandle == null ? 0 : keyHandle.hashCode());
        result = 31 * result + (userHandle == null ? 0 : userHandle.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // keyHandleHash prints via okio's ByteString toString, and keyHandle, userHandle and rpId
        // via their own toString.
        String keyHandleHashDesc = this.keyHandleHash.toString();
        String usernameDesc = Username.describe(this.username);

        return StringsKt.trimMargin(
                "\n  |SecurityKeyAccount [\n"
                + "  |  keyHandleHash: " + keyHandleHashDesc + "\n"
                + "  |  rpId: " + this.rpId + "\n"
                + "  |  keypairCount: " + this.keypairCount + "\n"
                + "  |  username: " + usernameDesc + "\n"
                + "  |  webAuthn: " + this.webAuthn + "\n"
                + "  |  created_at: " + this.created_at + "\n"
                + "  |  keyHandle: " + this.keyHandle + "\n"
                + "  |  userHandle: " + this.userHandle + "\n"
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
