/*
 * Holds a device pairing as an immutable value: a public key and its hash, an enclave key pair, an
 * optional device identifier and name, a uuid and an optional origin Uri. equals and hashCode
 * cover all eight fields. toString prints every field, but the enclave secret key appears only as
 * its byte count.
 */
package app.account;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

import okio.ByteString;

import kotlin.text.StringsKt;

/**
 * deviceIdentifier, name and origin may be null. publicKeyHash, publicKey, enclaveSecretKey,
 * enclavePublicKey and uuid must be non-null, or hashCode throws; toString also needs a non-null
 * enclaveSecretKey and publicKeyHash.
 */
public final class Pairing {
    public final ByteString publicKeyHash;
    public final ByteString publicKey;
    public final ByteString enclaveSecretKey;
    public final ByteString enclavePublicKey;
    public final ByteString deviceIdentifier;
    public final String name;
    public final String uuid;
    public final Uri origin;

    public Pairing(ByteString publicKeyHash, ByteString publicKey, ByteString enclaveSecretKey, ByteString enclavePublicKey, ByteString deviceIdentifier, String name, String uuid, Uri origin) {
        this.publicKeyHash = publicKeyHash;
        this.publicKey = publicKey;
        this.enclaveSecretKey = enclaveSecretKey;
        this.enclavePublicKey = enclavePublicKey;
        this.deviceIdentifier = deviceIdentifier;
        this.name = name;
        this.uuid = uuid;
        this.origin = origin;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Pairing)) return false;
        Pairing that = (Pairing) other;

        // okio ByteString equality compares contents, so two pairings built from separately
        // decoded but identical bytes are equal.
        if (!Intrinsics.areEqual(this.publicKeyHash, that.publicKeyHash)) return false;
        if (!Intrinsics.areEqual(this.publicKey, that.publicKey)) return false;
        if (!Intrinsics.areEqual(this.enclaveSecretKey, that.enclaveSecretKey)) return false;
        if (!Intrinsics.areEqual(this.enclavePublicKey, that.enclavePublicKey)) return false;
        if (!Intrinsics.areEqual(this.deviceIdentifier, that.deviceIdentifier)) return false;
        if (!Intrinsics.areEqual(this.name, that.name)) return false;
        if (!Intrinsics.areEqual(this.uuid, that.uuid)) return false;
        if (!Intrinsics.areEqual(this.origin, that.origin)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Each step is result = 31 * result + fieldHash, with int wraparound. For example,
        // publicKeyHash hash 1 and publicKey hash 2 give 33 after the second step. Null optional
        // fields add 0.
        int result = publicKeyHash.hashCode();
        result = 31 * result + publicKey.hashCode();
        result = 31 * result + enclaveSecretKey.hashCode();
        result = 31 * result + enclavePublicKey.hashCode();
        result = 31 * result + (deviceIdentifier == null ? 0 : deviceIdentifier.hashCode());
        result = 31 * result + (name == null ? 0 : name.hashCode());
        result = 31 * result + uuid.hashCode();
        result = 31 * result + (origin == null ? 0 : origin.hashCode());
        return result;
    }

    /**
     * A 32-byte enclave secret key prints as "enclaveSecretKey: [size=32]". The other ByteString
     * fields go through okio's own toString, which renders their contents in hex.
     */
    @Override
    public String toString() {
        // Each line starts with a '|' margin marker for StringsKt.trimMargin. Keep the marker on any
        // added line. The enclave secret key shows only its size.
        return StringsKt.trimMargin(
                "\n  |Pairing [\n"
                + "  |  publicKeyHash: " + this.publicKeyHash.toString() + "\n"
                + "  |  publicKey: " + this.publicKey + "\n"
                + "  |  enclaveSecretKey: [size=" + this.enclaveSecretKey.size() + "]\n"
                + "  |  enclavePublicKey: " + this.enclavePublicKey + "\n"
                + "  |  deviceIdentifier: " + this.deviceIdentifier + "\n"
                + "  |  name: " + this.name + "\n"
                + "  |  uuid: " + this.uuid + "\n"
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
