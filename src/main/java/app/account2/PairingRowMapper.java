/*
 * Turns one cursor row of the pairing table into a Pairing. Four Base64 text columns become
 * ByteString keys, and an optional fifth becomes the device identifier. name and uuid are taken as
 * text, and origin is parsed into a Uri. A missing required value or undecodable Base64 throws
 * during mapping, so the query fails instead of yielding a partial Pairing. The two branches of
 * invoke are identical.
 */
package app.account2;

import android.net.Uri;

import okio.ByteString;

import app.account.Pairing;
import com.squareup.sqldelight.db.SqlCursor;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Builds a Pairing from a row of the pairing table.
public final class PairingRowMapper extends Lambda implements Function1 {
    public final int caseIndex;
    /**
     * invoke never reads owner. Only the cursor argument is used.
     */
    public final PairingQueries owner;

    public PairingRowMapper(PairingQueries pairingQueries, int caseIndex) {
        // Arity 1 matches invoke taking the cursor as its single argument.
        super(1);
        this.caseIndex = caseIndex;
        this.owner = pairingQueries;
    }

    /**
     * Reads columns by index in the pairing table's layout: 0 publicKeyHash, 1 publicKey, 2
     * enclaveSecretKey, 3 enclavePublicKey, 4 deviceIdentifier, 5 name, 6 uuid, 7 origin. If a
     * query returns the columns in a different order, values end up in the wrong fields.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0: {
                SqlCursor cursor = (SqlCursor) obj;
                // getString reads by column index, not by name, so the index alone ties this value
                // to publicKeyHash.
                String publicKeyHashText = cursor.getString(0);
                // Columns 0 to 3 are NOT NULL in the table. A null here throws a
                // NullPointerException instead of building a Pairing.
                Intrinsics.checkNotNull(publicKeyHashText);
                // Okio's decodeBase64 returns null for text that is not valid Base64, so the check
                // that follows catches corrupt stored text as well as a missing value.
                ByteString publicKeyHash = ByteString.decodeBase64(publicKeyHashText);
                // A null decode result also throws, so a Pairing never holds a null key or hash.
                Intrinsics.checkNotNull(publicKeyHash);
                String publicKeyText = cursor.getString(1);
                Intrinsics.checkNotNull(publicKeyText);
                ByteString publicKey = ByteString.decodeBase64(publicKeyText);
                Intrinsics.checkNotNull(publicKey);
                String enclaveSecretKeyText = cursor.getString(2);
                Intrinsics.checkNotNull(enclaveSecretKeyText);
                ByteString enclaveSecretKey = ByteString.decodeBase64(enclaveSecretKeyText);
                Intrinsics.checkNotNull(enclaveSecretKey);
                String enclavePublicKeyText = cursor.getString(3);
                Intrinsics.checkNotNull(enclavePublicKeyText);
                ByteString enclavePublicKey = ByteString.decodeBase64(enclavePublicKeyText);
                Intrinsics.checkNotNull(enclavePublicKey);
                String deviceIdentifierText = cursor.getString(4);
                ByteString deviceIdentifier;
                // deviceIdentifier is nullable. A null column stays null, but non-null text must
                // decode to a value.
                if (deviceIdentifierText != null) {
                    // Text that is present but not valid Base64 decodes to null and throws at the
                    // next check. Only a null column yields a null deviceIdentifier.
                    deviceIdentifier = ByteString.decodeBase64(deviceIdentifierText);
                    Intrinsics.checkNotNull(deviceIdentifier);
                } else {
                    deviceIdentifier = null;
                }
                // name has been nullable since the step to 15, so it is passed through without a
                // check.
                String name = cursor.getString(5);
                String uuid = cursor.getString(6);
                // uuid is NOT NULL in every version of the table.
                Intrinsics.checkNotNull(uuid);
                String originText = cursor.getString(7);
                // A null origin stays null. Otherwise the stored text is parsed into a Uri.
                Uri origin = originText != null ? Uri.parse(originText) : null;
                // Arguments go in column order, which matches the binding order ParameterBinder
                // case 11 uses when it writes a Pairing.
                return new Pairing(publicKeyHash, publicKey, enclaveSecretKey, enclavePublicKey, deviceIdentifier, name, uuid, origin);
            }
            // Any caseIndex other than 0 maps the same eight-column layout into a Pairing.
            default: {
                // This branch repeats case 0 line for line. A change to the column layout has to
                // be made in both, or rows would map differently depending on caseIndex.
                SqlCursor cursor = (SqlCursor) obj;
                String publicKeyHashText = cursor.getString(0);
                Intrinsics.checkNotNull(publicKeyHashText);
                ByteString publicKeyHash = ByteString.decodeBase64(publicKeyHashText);
                Intrinsics.checkNotNull(publicKeyHash);
                String publicKeyText = cursor.getString(1);
                Intrinsics.checkNotNull(publicKeyText);
                ByteString publicKey = ByteString.decodeBase64(publicKeyText);
                Intrinsics.checkNotNull(publicKey);
                String enclaveSecretKeyText = cursor.getString(2);
                Intrinsics.checkNotNull(enclaveSecretKeyText);
                ByteString enclaveSecretKey = ByteString.decodeBase64(enclaveSecretKeyText);
                Intrinsics.checkNotNull(enclaveSecretKey);
                String enclavePublicKeyText = cursor.getString(3);
                Intrinsics.checkNotNull(enclavePublicKeyText);
                ByteString enclavePublicKey = ByteString.decodeBase64(enclavePublicKeyText);
                Intrinsics.checkNotNull(enclavePublicKey);
                String deviceIdentifierText = cursor.getString(4);
                ByteString deviceIdentifier;
                if (deviceIdentifierText != null) {
                    deviceIdentifier = ByteString.decodeBase64(deviceIdentifierText);
                    Intrinsics.checkNotNull(deviceIdentifier);
                } else {
                    deviceIdentifier = null;
                }
                String name = cursor.getString(5);
                String uuid = cursor.getString(6);
                Intrinsics.checkNotNull(uuid);
                String originText = cursor.getString(7);
                Uri origin = originText != null ? Uri.parse(originText) : null;
                return new Pairing(publicKeyHash, publicKey, enclaveSecretKey, enclavePublicKey, deviceIdentifier, name, uuid, origin);
            }
        }
    }
}
