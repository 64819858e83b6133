/*
 * Turns one cursor row of the securityKeyAccount table into a SecurityKeyAccount. Columns are read
 * by position 0 to 7: a base64 key-handle hash, rpId text wrapped in PushHost, the keypair count,
 * the username, an integer webAuthn flag, created-at text, and two optional base64 handles wrapped
 * in ShortHash. SecurityKeyAccountQueries creates variant 0 for selectAll, 1 for
 * selectByKeyHandleHash and 2 for selectByRpId.
 */
package app.account2;

import app.account.SecurityKeyAccount;
import com.squareup.sqldelight.db.SqlCursor;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import auth.model.PushHost;
import auth.model.ShortHash;
import okio.ByteString;

// Maps a securityKeyAccount row to its model; every variant maps it the same way.
public final class SecurityKeyAccountMapper extends Lambda implements Function1 {
    public final int variant;
    public final SecurityKeyAccountQueries queries;

    public SecurityKeyAccountMapper(SecurityKeyAccountQueries queries, int variant) {
        super(1);
        this.variant = variant;
        this.queries = queries;
    }

    @Override
    public final Object invoke(Object object) {
        // userHandle is declared before the switch so that it stays null when column 7 is NULL.
        // keyHandle is instead set in both arms of its if.
        ShortHash userHandle = null;
        // Variant 2 falls into the default branch. The default sits between cases 1 and 0, but
        // Java picks a branch by its label, so that order has no effect.
        switch (this.variant) {
            case 1: {
                SqlCursor cursor = (SqlCursor) object;
                // A null cursor throws here, before any column is read.
                Intrinsics.checkNotNullParameter(cursor, "cursor");
                String keyHandleHashText = cursor.getString(0);
                // A NULL keyHandleHash column makes checkNotNull throw, so such a row cannot be
                // mapped.
                Intrinsics.checkNotNull(keyHandleHashText);
                // Okio's decodeBase64 returns null for text that is not valid base64, and the
                // check on the next line turns that into an exception.
                ByteString keyHandleHash = ByteString.decodeBase64(keyHandleHashText);
                Intrinsics.checkNotNull(keyHandleHash);
                String rpIdText = cursor.getString(1);
                Intrinsics.checkNotNull(rpIdText);
                PushHost rpId = new PushHost(rpIdText);
                // getLong returns a boxed Long that is null for a NULL column, hence the check
                // before unboxing.
                Long keypairCount = cursor.getLong(2);
                Intrinsics.checkNotNull(keypairCount);
                String username = cursor.getString(3);
                Intrinsics.checkNotNull(username);
                Long webAuthnFlag = cursor.getLong(4);
                Intrinsics.checkNotNull(webAuthnFlag);
                // Only exactly 1 counts as true: a stored 1 gives true, while 0, 2 or -1 all give
                // false.
                boolean webAuthn = webAuthnFlag.longValue() == 1L;
                // created_at is passed on as the stored string, with no date parsing in this
                // mapper.
                String createdAt = cursor.getString(5);
                Intrinsics.checkNotNull(createdAt);
                String keyHandleText = cursor.getString(6);
                ShortHash keyHandle;
                // Both handles are optional. NULL text gives a null handle, but non-null text that
                // fails base64 decoding still throws.
                if (keyHandleText != null) {
                    ByteString keyHandleBytes = ByteString.decodeBase64(keyHandleText);
                    Intrinsics.checkNotNull(keyHandleBytes);
                    keyHandle = new ShortHash(keyHandleBytes);
                } else {
                    keyHandle = null;
                }
                String userHandleText = cursor.getString(7);
                if (userHandleText != null) {
                    // For example, the text "AQID" decodes to the three bytes 01 02 03, which are
                    // then wrapped in a ShortHash.
                    ByteString userHandleBytes = ByteString.decodeBase64(userHandleText);
                    Intrinsics.checkNotNull(userHandleBytes);
                    userHandle = new ShortHash(userHandleBytes);
                }
                // Arguments follow column positions 0 to 7, with the count unboxed to a primitive
                // long.
                return new SecurityKeyAccount(keyHandleHash, rpId, keypairCount.longValue(), username, webAuthn, createdAt, keyHandle, userHandle);
            }
            default: {
                // Used by variant 2 and by any number other than 0 or 1. It performs the same
                // reads as case 1, so a column change has to be copied into all three branches.
                SqlCursor cursor = (SqlCursor) object;
                Intrinsics.checkNotNullParameter(cursor, "cursor");
                String keyHandleHashText = cursor.getString(0);
                Intrinsics.checkNotNull(keyHandleHashText);
                ByteString keyHandleHash = ByteString.decodeBase64(keyHandleHashText);
                Intrinsics.checkNotNull(keyHandleHash);
                String rpIdText = cursor.getString(1);
                Intrinsics.checkNotNull(rpIdText);
                PushHost rpId = new PushHost(rpIdText);
                Long keypairCount = cursor.getLong(2);
                Intrinsics.checkNotNull(keypairCount);
                String username = cursor.getString(3);
                Intrinsics.checkNotNull(username);
                Long webAuthnFlag = cursor.getLong(4);
                Intrinsics.checkNotNull(webAuthnFlag);
                // The same flag rule applies: only a stored 1 becomes true.
                boolean webAuthn = webAuthnFlag.longValue() == 1L;
                String createdAt = cursor.getString(5);
                Intrinsics.checkNotNull(createdAt);
                String keyHandleText = cursor.getString(6);
                ShortHash keyHandle;
                if (keyHandleText != null) {
                    ByteString keyHandleBytes = ByteString.decodeBase64(keyHandleText);
                    Intrinsics.checkNotNull(keyHandleBytes);
                    keyHandle = new ShortHash(keyHandleBytes);
                } else {
                    keyHandle = null;
                }
                String userHandleText = cursor.getString(7);
                if (userHandleText != null) {
                    ByteString userHandleBytes = ByteString.decodeBase64(userHandleText);
                    Intrinsics.checkNotNull(userHandleBytes);
                    userHandle = new ShortHash(userHandleBytes);
                }
                return new SecurityKeyAccount(keyHandleHash, rpId, keypairCount.longValue(), username, webAuthn, createdAt, keyHandle, userHandle);
            }
            case 0: {
                // selectAll's mapper. Its reads must stay in step with the other two branches,
                // because every query on this table returns the same SecurityKeyAccount shape.
                SqlCursor cursor = (SqlCursor) object;
                Intrinsics.checkNotNullParameter(cursor, "cursor");
                String keyHandleHashText = cursor.getString(0);
                Intrinsics.checkNotNull(keyHandleHashText);
                ByteString keyHandleHash = ByteString.decodeBase64(keyHandleHashText);
                Intrinsics.checkNotNull(keyHandleHash);
                String rpIdText = cursor.getString(1);
                Intrinsics.checkNotNull(rpIdText);
                PushHost rpId = new PushHost(rpIdText);
                Long keypairCount = cursor.getLong(2);
                Intrinsics.checkNotNull(keypairCount);
                String username = cursor.getString(3);
                Intrinsics.checkNotNull(username);
                Long webAuthnFlag = cursor.getLong(4);
                Intrinsics.checkNotNull(webAuthnFlag);
                // A stored webAuthn value of 1 gives true, and anything else gives false.
                boolean webAuthn = webAuthnFlag.longValue() == 1L;
                String createdAt = cursor.getString(5);
                Intrinsics.checkNotNull(createdAt);
                String keyHandleText = cursor.getString(6);
                ShortHash keyHandle;
                if (keyHandleText != null) {
                    ByteString keyHandleBytes = ByteString.decodeBase64(keyHandleText);
                    Intrinsics.checkNotNull(keyHandleBytes);
                    keyHandle = new ShortHash(keyHandleBytes);
                } else {
                    keyHandle = null;
                }
                String userHandleText = cursor.getString(7);
                if (userHandleText != null) {
                    ByteString userHandleBytes = ByteString.decodeBase64(userHandleText);
                    Intrinsics.checkNotNull(userHandleBytes);
                    userHandle = new ShortHash(userHandleBytes);
                }
                // If this constructor call's argument order changes, the matching calls in the
                // other two branches must change with it.
                return new SecurityKeyAccount(keyHandleHash, rpId, keypairCount.longValue(), username, webAuthn, createdAt, keyHandle, userHandle);
            }
        }
    }
}
