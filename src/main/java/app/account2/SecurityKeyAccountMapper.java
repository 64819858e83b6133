package app.account2;

import app.account.SecurityKeyAccount;
import functions.Function1;
import internal.Intrinsics;
import internal.Lambda;
import auth.model.PushHost;
import auth.model.ShortHash;
import okio.ByteString;

// Maps a securityKeyAccount row to its model; every variant maps it the same way.
public final class SecurityKeyAccountMapper extends Lambda implements Function1 {
    public final int variant;
    public final SecurityKeyAccountQueries queries;

    public SecurityKeyAccountMapper(SecurityKeyAccountQueries queries, int variant) {
        this.variant = variant;
        this.queries = queries;
        super(1);
    }

    /**
     * Columns are read by position 0 to 7 in the insert's order: keyHandleHash, rpId,
     * keypairCount, username, webAuthn, created_at, keyHandle, userHandle. Reordering either side
     * breaks the mapping.
     */
    @Override
    public final Object invoke(Object object) {
        // This is declared outside the switch and stays null when column 7 is NULL.
        ShortHash userHandle = null;
        // The three branches are identical, so the variant does not change the result.
        switch (this.variant) {
            case 1: {
                p4.a_2 cursor = (p4.a_2) object;
                Intrinsics.f(cursor, "cursor");
                // keyHandleHash is stored as text and is turned back into a ByteString here.
                String keyHandleHashText = cursor.g(0);
                Intrinsics.c(keyHandleHashText);
                ByteString keyHandleHash = W3.a_2.a(keyHandleHashText);
                Intrinsics.c(keyHandleHash);
                String rpIdText = cursor.g(1);
                Intrinsics.c(rpIdText);
                PushHost rpId = new PushHost(rpIdText);
                Long keypairCount = cursor.b(2);
                Intrinsics.c(keypairCount);
                String username = cursor.g(3);
                Intrinsics.c(username);
                Long webAuthnFlag = cursor.b(4);
                Intrinsics.c(webAuthnFlag);
                // Only a stored 1 gives true. Values such as 0, 2 or -1 all give false.
                boolean webAuthn = webAuthnFlag.longValue() == 1L;
                String createdAt = cursor.g(5);
                Intrinsics.c(createdAt);
                String keyHandleText = cursor.g(6);
                ShortHash keyHandle;
                // Only keyHandle and userHandle have a NULL branch. A NULL leaves the field null
                // instead of building a ShortHash.
                if (keyHandleText != null) {
                    ByteString keyHandleBytes = W3.a_2.a(keyHandleText);
                    Intrinsics.c(keyHandleBytes);
                    keyHandle = new ShortHash(keyHandleBytes);
                } else {
                    keyHandle = null;
                }
                String userHandleText = cursor.g(7);
                if (userHandleText != null) {
                    ByteString userHandleBytes = W3.a_2.a(userHandleText);
                    Intrinsics.c(userHandleBytes);
                    userHandle = new ShortHash(userHandleBytes);
                }
                // The boxed Long from column 2 is unboxed here.
                return new SecurityKeyAccount(keyHandleHash, rpId, keypairCount.longValue(), username, webAuthn, createdAt, keyHandle, userHandle);
            }
            // This has the same body as case 1, and it also takes any variant other than 0 and 1.
            default: {
                p4.a_2 cursor = (p4.a_2) object;
                Intrinsics.f(cursor, "cursor");
                String keyHandleHashText = cursor.g(0);
                Intrinsics.c(keyHandleHashText);
                ByteString keyHandleHash = W3.a_2.a(keyHandleHashText);
                Intrinsics.c(keyHandleHash);
                String rpIdText = cursor.g(1);
                Intrinsics.c(rpIdText);
                PushHost rpId = new PushHost(rpIdText);
                Long keypairCount = cursor.b(2);
                Intrinsics.c(keypairCount);
                String username = cursor.g(3);
                Intrinsics.c(username);
                Long webAuthnFlag = cursor.b(4);
                Intrinsics.c(webAuthnFlag);
                boolean webAuthn = webAuthnFlag.longValue() == 1L;
                String createdAt = cursor.g(5);
                Intrinsics.c(createdAt);
                String keyHandleText = cursor.g(6);
                ShortHash keyHandle;
                if (keyHandleText != null) {
                    ByteString keyHandleBytes = W3.a_2.a(keyHandleText);
                    Intrinsics.c(keyHandleBytes);
                    keyHandle = new ShortHash(keyHandleBytes);
                } else {
                    keyHandle = null;
                }
                String userHandleText = cursor.g(7);
                if (userHandleText != null) {
                    ByteString userHandleBytes = W3.a_2.a(userHandleText);
                    Intrinsics.c(userHandleBytes);
                    userHandle = new ShortHash(userHandleBytes);
                }
                return new SecurityKeyAccount(keyHandleHash, rpId, keypairCount.longValue(), username, webAuthn, createdAt, keyHandle, userHandle);
            }
            case 0: {
                p4.a_2 cursor = (p4.a_2) object;
                Intrinsics.f(cursor, "cursor");
                String keyHandleHashText = cursor.g(0);
                Intrinsics.c(keyHandleHashText);
                ByteString keyHandleHash = W3.a_2.a(keyHandleHashText);
                Intrinsics.c(keyHandleHash);
                String rpIdText = cursor.g(1);
                Intrinsics.c(rpIdText);
                PushHost rpId = new PushHost(rpIdText);
                Long keypairCount = cursor.b(2);
                Intrinsics.c(keypairCount);
                String username = cursor.g(3);
                Intrinsics.c(username);
                Long webAuthnFlag = cursor.b(4);
                Intrinsics.c(webAuthnFlag);
                boolean webAuthn = webAuthnFlag.longValue() == 1L;
                String createdAt = cursor.g(5);
                Intrinsics.c(createdAt);
                String keyHandleText = cursor.g(6);
                ShortHash keyHandle;
                if (keyHandleText != null) {
                    ByteString keyHandleBytes = W3.a_2.a(keyHandleText);
                    Intrinsics.c(keyHandleBytes);
                    keyHandle = new ShortHash(keyHandleBytes);
                } else {
                    keyHandle = null;
                }
                String userHandleText = cursor.g(7);
                if (userHandleText != null) {
                    ByteString userHandleBytes = W3.a_2.a(userHandleText);
                    Intrinsics.c(userHandleBytes);
                    userHandle = new ShortHash(userHandleBytes);
                }
                return new SecurityKeyAccount(keyHandleHash, rpId, keypairCount.longValue(), username, webAuthn, createdAt, keyHandle, userHandle);
            }
        }
    }
}
