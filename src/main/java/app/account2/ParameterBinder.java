package app.account2;

import android.net.Uri;

import app.account.Account;
import app.account.AuthRequest;
import app.account.Pairing;
import app.account.PosturePolicy2;
import app.account.SecurityKeyAccount;
import app.account.TotpAccount;
import auth.model.PushHost;
import auth.model.ShortHash;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.db.SqlPreparedStatement;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okio.ByteString;

/**
 * The SQL parameter binders of the queries (the app kinds of StatementBinder, whose other kinds
 * are library internals left out of the build); {@code kind} selects the body that runs.
 */
  public final class ParameterBinder extends Lambda implements Function1 {
    public final int kind; public final Object value; public final Object target;
    /**
     * The fields have no type. Each case casts value and target to what it expects, so a kind
     * paired with the wrong objects fails with ClassCastException when invoked.
     */
    public ParameterBinder(Object value, int kind, Object target) { super(1); this.value = value; this.kind = kind; this.target = target; }
    /**
     * This constructor puts the query in target and the queries object in value, the opposite of
     * the order of its own arguments. The executeQuery cases depend on that layout.
     */
    public ParameterBinder(Query query, AccountQueries queries, int kind) { super(1); this.kind = kind; this.target = query; this.value = queries; }
    @Override
    public final Object invoke(Object obj) {
        // kind selects the body: 0 to 19 bind SQL parameters. Any value outside 0 to 18 runs the
        // default branch (kind 19), so a new body needs its own case before default.
        switch(kind) {
            case 0: {
            SqlPreparedStatement statement = (SqlPreparedStatement) obj;
            Intrinsics.checkNotNullParameter(statement, "$this$executeQuery");
            ((AccountQueries) this.value).database.accountAdapter.getClass();
            String str = (String) ((SqlQuery) this.target).parameter;
            Intrinsics.checkNotNullParameter(str, "value");
            // Statement parameter positions are 1-based. Each index must match the placeholder
            // order of the SQL that runs this binder.
            statement.bindString(1, str);
            return Unit.INSTANCE;
        }
        case 1: {
            SqlPreparedStatement statement = (SqlPreparedStatement) obj;
            Intrinsics.checkNotNullParameter(statement, "$this$executeQuery");
            ((AccountQueries) this.value).database.accountAdapter.getClass();
            ByteString byteString = (ByteString) ((SqlQuery) this.target).parameter;
            Intrinsics.checkNotNullParameter(byteString, "value");
            statement.bindString(1, byteString.base64());
            return Unit.INSTANCE;
        }
        case 2: {
            SqlPreparedStatement statement = (SqlPreparedStatement) obj;
            Intrinsics.checkNotNullParameter(statement, "$this$executeQuery");
            int index = 0;
            // This binds one parameter per list element at positions 1, 2, 3 and so on. The SQL
            // must have exactly as many placeholders as the list has elements; an empty list binds
            // nothing.
            for (Object item : (List) ((SqlQuery) this.target).parameter) {
                int position = index + 1;
                // index can only be negative after the counter wraps past Integer.MAX_VALUE. This
                // branch never returns normally.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                PushHost pushHost = (PushHost) item;
                String str = null;
                // A null host binds SQL NULL at its position rather than failing, unlike case 15.
                if (pushHost != null) {
                    ((AccountQueries) this.value).database.accountAdapter.getClass();
                    str = pushHost.value;
                }
                statement.bindString(position, str);
                index = position;
            }
            return Unit.INSTANCE;
        }
        case 3: {
            SqlPreparedStatement statement = (SqlPreparedStatement) obj;
            Intrinsics.checkNotNullParameter(statement, "$this$executeQuery");
            ShortHash shortHash = (ShortHash) ((SqlQuery) this.target).parameter;
            String str = null;
            // A null hash binds SQL NULL.
            if (shortHash != null) {
                ((AccountQueries) this.value).database.accountAdapter.getClass();
                str = shortHash.value.base64();
            }
            statement.bindString(1, str);
            return Unit.INSTANCE;
        }
        case 4: {
            SqlPreparedStatement statement = (SqlPreparedStatement) obj;
            Intrinsics.checkNotNullParameter(statement, "$this$execute");
            ((AccountQueries) this.value).database.accountAdapter.getClass();
            String str = (String) this.target;
            Intrinsics.checkNotNullParameter(str, "value");
            statement.bindString(1, str);
            return Unit.INSTANCE;
        }
        case 5: {
            SqlPreparedStatement statement = (SqlPreparedStatement) obj;
            Intrinsics.checkNotNullParameter(statement, "$this$execute");
            AccountQueries accountQueries = (AccountQueries) this.value;
            accountQueries.database.accountAdapter.getClass();
            // This binds all 14 columns of the account in fixed order. Reordering these calls, or
            // the columns in the statement, silently stores values in the wrong columns.
            Account account = (Account) this.target;
            statement.bindString(1, account.deviceId);
            AppDatabase database = accountQueries.database;
            database.accountAdapter.getClass();
            ByteString byteString = account.alias;
            Intrinsics.checkNotNullParameter(byteString, "value");
            statement.bindString(2, byteString.base64());
            Account.Adapter accountAdapter = database.accountAdapter;
            String str = account.branding;
            // The label is optional and a null label binds SQL NULL. key and rawKey are checked
            // instead, so a null there throws before binding.
            if (str != null) {
                accountAdapter.getClass();
            } else {
                str = null;
            }
            statement.bindString(3, str);
            accountAdapter.getClass();
            statement.bindString(4, account.identity.value.base64());
            accountAdapter.getClass();
            statement.bindString(5, account.identityHash.base64());
            statement.bindString(6, account.logoUrl);
            accountAdapter.getClass();
            statement.bindString(7, account.otpSecret.base64());
            accountAdapter.getClass();
            byte[] bArr = account.pushSecretKey;
            Intrinsics.checkNotNullParameter(bArr, "value");
            ByteString defaultByteString = ByteString.EMPTY;
            // The raw bytes go through the codec to the same encoded form used for the other
            // ByteString columns.
            statement.bindString(8, ByteString.of(bArr).base64());
            statement.bindString(9, account.serviceName);
            accountAdapter.getClass();
            statement.bindString(10, account.username);
            PushHost pushHost = account.rpId;
            String host = null;
            // The host, both hashes and the uri are optional and each binds SQL NULL when absent.
            if (pushHost != null) {
                accountAdapter.getClass();
                host = pushHost.value;
            }
            statement.bindString(11, host);
            ShortHash shortHash = account.userId;
            String firstHash = null;
            if (shortHash != null) {
                accountAdapter.getClass();
                firstHash = shortHash.value.base64();
            }
            statement.bindString(12, firstHash);
            ShortHash shortHash2 = account.webAuthnCredentialId;
            String secondHash = null;
            if (shortHash2 != null) {
                accountAdapter.getClass();
                secondHash = shortHash2.value.base64();
            }
            statement.bindString(13, secondHash);
            Uri uri = account.origin;
            String str2 = null;
            if (uri != null) {
                accountAdapter.getClass();
                // The uri is stored as its string form and must be parsed back when read.
                String uri2 = uri.toString();
                Intrinsics.checkNotNullExpressionValue(uri2, "value.toString()");
                str2 = uri2;
            }
            statement.bindString(14, str2);
            return Unit.INSTANCE;
        }
        case 6: {
            SqlPreparedStatement statement = (SqlPreparedStatement) obj;
            Intrinsics.checkNotNullParameter(statement, "$this$executeQuery");
            ((AccountQueryCache) this.value).database.authRequestAdapter.getClass();
            String str = (String) ((SqlQuery) this.target).parameter;
            Intrinsics.checkNotNullParameter(str, "value");
            statement.bindString(1, str);
            return Unit.INSTANCE;
        }
        case 7: {
            SqlPreparedStatement statement = (SqlPreparedStatement) obj;
            Intrinsics.checkNotNullParameter(statement, "$this$execute");
            ((AccountQueryCache) this.value).database.authRequestAdapter.getClass();
            String str = (String) this.target;
            Intrinsics.checkNotNullParameter(str, "value");
            statement.bindString(1, str);
            return Unit.INSTANCE;
        }
        case 8: {
            SqlPreparedStatement statement = (SqlPreparedStatement) obj;
            Intrinsics.checkNotNullParameter(statement, "$this$execute");
            AccountQueryCache accountQueryCache = (AccountQueryCache) this.value;
            accountQueryCache.database.authRequestAdapter.getClass();
            AuthRequest authRequest = (AuthRequest) this.target;
            // id, type, both dates and the payload are required and throw on null. title, body and
            // status may be null.
            String id = authRequest.id;
            Intrinsics.checkNotNullParameter(id, "value");
            statement.bindString(1, id);
            AppDatabase database = accountQueryCache.database;
            database.authRequestAdapter.getClass();
            String type = authRequest.deviceId;
            Intrinsics.checkNotNullParameter(type, "value");
            statement.bindString(2, type);
            database.authRequestAdapter.getClass();
            Date createdAt = authRequest.expires;
            Intrinsics.checkNotNullParameter(createdAt, "value");
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            // Dates are stored as whole seconds since the epoch, and toSeconds truncates. For
            // example, 1_700_000_000_999 ms is stored as 1_700_000_000, so the milliseconds are
            // lost on a round trip.
            statement.bindLong(3, timeUnit.toSeconds(createdAt.getTime()));
            statement.bindString(4, authRequest.ipAddress);
            statement.bindString(5, authRequest.location);
            statement.bindString(6, authRequest.resource);
            database.authRequestAdapter.getClass();
            Date expiresAt = authRequest.unixTime;
            Intrinsics.checkNotNullParameter(expiresAt, "value");
            statement.bindLong(7, timeUnit.toSeconds(expiresAt.getTime()));
            database.authRequestAdapter.getClass();
            String payload = authRequest.username;
            Intrinsics.checkNotNullParameter(payload, "value");
            statement.bindString(8, payload);
            return Unit.INSTANCE;
        }
        case 9: {
            SqlPreparedStatement statement = (SqlPreparedStatement) obj;
            Intrinsics.checkNotNullParameter(statement, "$this$executeQuery");
            ((PairingQueries) this.value).database.pairingAdapter.getClass();
            ByteString byteString = (ByteString) ((SqlQuery) this.target).parameter;
            Intrinsics.checkNotNullParameter(byteString, "value");
            statement.bindString(1, byteString.base64());
            return Unit.INSTANCE;
        }
        case 10: {
            SqlPreparedStatement statement = (SqlPreparedStatement) obj;
            Intrinsics.checkNotNullParameter(statement, "$this$execute");
            ((PairingQueries) this.value).database.pairingAdapter.getClass();
            ByteString byteString = (ByteString) this.target;
            Intrinsics.checkNotNullParameter(byteString, "value");
            statement.bindString(1, byteString.base64());
            return Unit.INSTANCE;
        }
        case 11: {
            SqlPreparedStatement statement = (SqlPreparedStatement) obj;
            Intrinsics.checkNotNullParameter(statement, "$this$execute");
            PairingQueries pairingQueries = (PairingQueries) this.value;
            pairingQueries.database.pairingAdapter.getClass();
            Pairing pairing = (Pairing) this.target;
            // The id and all three keys are required. The token and uri may be null and bind SQL
            // NULL.
            ByteString id = pairing.publicKeyHash;
            Intrinsics.checkNotNullParameter(id, "value");
            statement.bindString(1, id.base64());
            AppDatabase database = pairingQueries.database;
            database.pairingAdapter.getClass();
            ByteString publicKey = pairing.publicKey;
            Intrinsics.checkNotNullParameter(publicKey, "value");
            statement.bindString(2, publicKey.base64());
            database.pairingAdapter.getClass();
            ByteString privateKey = pairing.enclaveSecretKey;
            Intrinsics.checkNotNullParameter(privateKey, "value");
            statement.bindString(3, privateKey.base64());
            database.pairingAdapter.getClass();
            ByteString sharedKey = pairing.enclavePublicKey;
            Intrinsics.checkNotNullParameter(sharedKey, "value");
            statement.bindString(4, sharedKey.base64());
            ByteString token = pairing.deviceIdentifier;
            String a = null;
            if (token != null) {
                database.pairingAdapter.getClass();
                a = token.base64();
            }
            statement.bindString(5, a);
            statement.bindString(6, pairing.name);
            statement.bindString(7, pairing.uuid);
            Uri uri = pairing.origin;
            String str = null;
            if (uri != null) {
                database.pairingAdapter.getClass();
                String uri2 = uri.toString();
                Intrinsics.checkNotNullExpressionValue(uri2, "value.toString()");
                str = uri2;
            }
            statement.bindString(8, str);
            return Unit.INSTANCE;
        }
        case 12: {
            SqlPreparedStatement statement = (SqlPreparedStatement) obj;
            Intrinsics.checkNotNullParameter(statement, "$this$executeQuery");
            ((AccountQueryCache) this.value).database.posturePolicyAdapter.getClass();
            String str = (String) ((SqlQuery) this.target).parameter;
            Intrinsics.checkNotNullParameter(str, "value");
            statement.bindString(1, str);
            return Unit.INSTANCE;
        }
        case 13: {
            SqlPreparedStatement statement = (SqlPreparedStatement) obj;
            Intrinsics.checkNotNullParameter(statement, "$this$execute");
            ((AccountQueryCache) this.value).database.posturePolicyAdapter.getClass();
            PosturePolicy2 posturePolicy2 = (PosturePolicy2) this.target;
            String id = posturePolicy2.id;
            Intrinsics.checkNotNullParameter(id, "value");
            statement.bindString(1, id);
            Boolean bool = posturePolicy2.biometricsRequired;
            // Nullable booleans are stored as integers: true binds 1, false binds 0, and null
            // binds SQL NULL. Readers must treat all three states as distinct.
            statement.bindLong(2, bool != null ? Long.valueOf(bool.booleanValue() ? 1L : 0L) : null);
            Boolean bool2 = posturePolicy2.lockscreenRequired;
            statement.bindLong(3, bool2 != null ? Long.valueOf(bool2.booleanValue() ? 1L : 0L) : null);
            Boolean bool3 = posturePolicy2.attestationRequired;
            statement.bindLong(4, bool3 != null ? Long.valueOf(bool3.booleanValue() ? 1L : 0L) : null);
            statement.bindString(5, posturePolicy2.minimumOsVersion);
            statement.bindString(6, posturePolicy2.minimumAppVersion);
            return Unit.INSTANCE;
        }
        case 14: {
            SqlPreparedStatement statement = (SqlPreparedStatement) obj;
            Intrinsics.checkNotNullParameter(statement, "$this$executeQuery");
            ((SecurityKeyAccountQueries) this.value).database.securityKeyAccountAdapter.getClass();
            ByteString byteString = (ByteString) ((SqlQuery) this.target).parameter;
            Intrinsics.checkNotNullParameter(byteString, "value");
            statement.bindString(1, byteString.base64());
            return Unit.INSTANCE;
        }
        case 15: {
            SqlPreparedStatement statement = (SqlPreparedStatement) obj;
            Intrinsics.checkNotNullParameter(statement, "$this$executeQuery");
            int index = 0;
            // Unlike the other executeQuery cases, here value holds the query and target holds the
            // queries object. Swapping the constructor arguments breaks this case.
            for (Object item : (List) ((SqlQuery) this.value).parameter) {
                int position = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                PushHost pushHost2 = (PushHost) item;
                ((SecurityKeyAccountQueries) this.target).database.securityKeyAccountAdapter.getClass();
                // Every element must be non-null; a null element throws partway through binding.
                // Case 2 accepts nulls instead.
                Intrinsics.checkNotNullParameter(pushHost2, "value");
                statement.bindString(position, pushHost2.value);
                index = position;
            }
            return Unit.INSTANCE;
        }
        case 16: {
            SqlPreparedStatement statement = (SqlPreparedStatement) obj;
            Intrinsics.checkNotNullParameter(statement, "$this$execute");
            ((SecurityKeyAccountQueries) this.value).database.securityKeyAccountAdapter.getClass();
            ByteString byteString = (ByteString) this.target;
            Intrinsics.checkNotNullParameter(byteString, "value");
            statement.bindString(1, byteString.base64());
            return Unit.INSTANCE;
        }
        case 17: {
            SqlPreparedStatement statement = (SqlPreparedStatement) obj;
            Intrinsics.checkNotNullParameter(statement, "$this$execute");
            SecurityKeyAccountQueries securityKeyAccountQueries = (SecurityKeyAccountQueries) this.value;
            securityKeyAccountQueries.database.securityKeyAccountAdapter.getClass();
            SecurityKeyAccount securityKeyAccount = (SecurityKeyAccount) this.target;
            ByteString id = securityKeyAccount.keyHandleHash;
            Intrinsics.checkNotNullParameter(id, "value");
            statement.bindString(1, id.base64());
            AppDatabase database = securityKeyAccountQueries.database;
            database.securityKeyAccountAdapter.getClass();
            PushHost pushHost = securityKeyAccount.rpId;
            Intrinsics.checkNotNullParameter(pushHost, "value");
            statement.bindString(2, pushHost.value);
            // The counter is bound as a long and enabled as 1 or 0. The label may be null, and
            // each hash binds SQL NULL when absent.
            statement.bindLong(3, securityKeyAccount.keypairCount);
            database.securityKeyAccountAdapter.getClass();
            String name = securityKeyAccount.username;
            Intrinsics.checkNotNullParameter(name, "value");
            statement.bindString(4, name);
            statement.bindLong(5, securityKeyAccount.webAuthn ? 1L : 0L);
            statement.bindString(6, securityKeyAccount.created_at);
            ShortHash shortHash = securityKeyAccount.keyHandle;
            String firstHash = null;
            if (shortHash != null) {
                database.securityKeyAccountAdapter.getClass();
                firstHash = shortHash.value.base64();
            }
            statement.bindString(7, firstHash);
            ShortHash shortHash2 = securityKeyAccount.userHandle;
            String str = null;
            if (shortHash2 != null) {
                database.securityKeyAccountAdapter.getClass();
                str = shortHash2.value.base64();
            }
            statement.bindString(8, str);
            return Unit.INSTANCE;
        }
        case 18: {
            SqlPreparedStatement statement = (SqlPreparedStatement) obj;
            Intrinsics.checkNotNullParameter(statement, "$this$execute");
            ((AppQueries) this.value).database.totpAccountAdapter.getClass();
            String str = (String) this.target;
            Intrinsics.checkNotNullParameter(str, "value");
            statement.bindString(1, str);
            return Unit.INSTANCE;
        }
        default: {
            SqlPreparedStatement statement = (SqlPreparedStatement) obj;
            Intrinsics.checkNotNullParameter(statement, "$this$execute");
            AppQueries appQueries = (AppQueries) this.value;
            appQueries.database.totpAccountAdapter.getClass();
            TotpAccount totpAccount = (TotpAccount) this.target;
            String id = totpAccount.id;
            Intrinsics.checkNotNullParameter(id, "value");
            statement.bindString(1, id);
            AppDatabase database = appQueries.database;
            String issuer = totpAccount.branding;
            String str = null;
            // A null issuer binds SQL NULL. id, secret and label are checked and throw on null.
            if (issuer != null) {
                database.totpAccountAdapter.getClass();
                str = issuer;
            }
            statement.bindString(2, str);
            statement.bindLong(3, totpAccount.digits);
            database.totpAccountAdapter.getClass();
            ByteString secret = totpAccount.otpSecret;
            Intrinsics.checkNotNullParameter(secret, "value");
            statement.bindString(4, secret.base64());
            statement.bindLong(5, totpAccount.period);
            statement.bindString(6, totpAccount.serviceName);
            database.totpAccountAdapter.getClass();
            String label = totpAccount.username;
            Intrinsics.checkNotNullParameter(label, "value");
            statement.bindString(7, label);
            return Unit.INSTANCE;
        }
    }
    }
}
