/*
 * Binds values into sqldelight prepared statements for the account, auth request, pairing, posture
 * policy, security key and TOTP account queries. Each instance pairs a case number with two
 * untyped objects. One is a queries holder whose database adapter is touched. The other is either
 * the row object or raw value to write, or a SqlQuery whose parameter holds the value to select
 * by. invoke receives the SqlPreparedStatement and binds at 1-based positions: byte data as Base64
 * text, dates as epoch seconds, booleans as 1 or 0, URIs as their string form, and absent optional
 * values as SQL NULL. Every case returns Unit.
 */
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
    /**
     * Fixed at construction, so the same instance always runs the same body.
     */
    public final int kind;
    /**
     * The queries holder in every case except 15, where it holds the SqlQuery whose list is bound.
     */
    public final Object value;
    /**
     * For the execute cases (4, 5, 7, 8, 10, 11, 13 and 16 to 19) this is the value to bind. For
     * executeQuery cases 0, 1, 2, 3, 6, 9, 12 and 14 it is a SqlQuery whose parameter holds the
     * value. In case 15 it is the queries holder.
     */
    public final Object target;

    /**
     * The fields have no type. Each case casts value and target to what it expects, so a kind
     * paired with the wrong objects fails with ClassCastException when invoked.
     */
    public ParameterBinder(Object value, int kind, Object target) {
        // Arity 1: invoke takes the statement as its only argument.
        super(1);
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    /**
     * This constructor puts the query in target and the queries object in value, the opposite of
     * the order of its own arguments. The executeQuery cases depend on that layout.
     */
    public ParameterBinder(Query query, AccountQueries queries, int kind) {
        super(1);
        this.kind = kind;
        // Cases 0 to 3 cast value to AccountQueries and target to SqlQuery, which matches what
        // this constructor supplies.
        this.target = query;
        this.value = queries;
    }

    @Override
    public final Object invoke(Object obj) {
        // kind selects the body: 0 to 19 bind SQL parameters. Any value outside 0 to 18 runs the
        // default branch (kind 19), so a new body needs its own case before default.
        switch (kind) {
            case 0: {
                SqlPreparedStatement statement = (SqlPreparedStatement) obj;
                // The label string only appears in the NullPointerException thrown when the
                // statement is null.
                Intrinsics.checkNotNullParameter(statement, "$this$executeQuery");
                ((AccountQueries) this.value).database.accountAdapter.getClass();
                // The cast throws ClassCastException if the query's parameter is not a String.
                String str = (String) ((SqlQuery) this.target).parameter;
                // A null parameter throws here, before anything is bound.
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
                // Byte data is stored as Base64 text. For example, bytes 0x01 0x02 0x03 bind as
                // "AQID".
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
                    // Trace for [h1, h2]: index 0 gives position 1. index then becomes 1, so h2
                    // binds at position 2.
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
                        // A PushHost binds its value text as it is, without Base64.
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
                    // A ShortHash binds the Base64 of its inner bytes, the same form the plain
                    // ByteString cases use.
                    str = shortHash.value.base64();
                }
                statement.bindString(1, str);
                return Unit.INSTANCE;
            }
            case 4: {
                SqlPreparedStatement statement = (SqlPreparedStatement) obj;
                Intrinsics.checkNotNullParameter(statement, "$this$execute");
                ((AccountQueries) this.value).database.accountAdapter.getClass();
                // In the execute cases, target is the value itself, not a SqlQuery wrapper.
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
                // deviceId is bound with no null check, so a null binds SQL NULL here.
                statement.bindString(1, account.deviceId);
                AppDatabase database = accountQueries.database;
                database.accountAdapter.getClass();
                ByteString alias = account.alias;
                Intrinsics.checkNotNullParameter(alias, "value");
                statement.bindString(2, alias.base64());
                Account.Adapter accountAdapter = database.accountAdapter;
                String branding = account.branding;
                // The branding is optional and a null branding binds SQL NULL. alias and pushSecretKey
                // are checked instead, so a null there throws before binding.
                if (branding != null) {
                    accountAdapter.getClass();
                } else {
                    branding = null;
                }
                statement.bindString(3, branding);
                accountAdapter.getClass();
                // identity binds the Base64 of its inner value bytes, while identityHash is
                // already a ByteString and is encoded directly. A null in either throws on the
                // base64() call.
                statement.bindString(4, account.identity.value.base64());
                accountAdapter.getClass();
                statement.bindString(5, account.identityHash.base64());
                // logoUrl, serviceName and username are passed straight through, so a null becomes
                // SQL NULL rather than an exception.
                statement.bindString(6, account.logoUrl);
                accountAdapter.getClass();
                // otpSecret has no explicit check, but calling base64() on a null secret throws
                // NullPointerException before position 7 is bound.
                statement.bindString(7, account.otpSecret.base64());
                accountAdapter.getClass();
                byte[] pushSecretKey = account.pushSecretKey;
                Intrinsics.checkNotNullParameter(pushSecretKey, "value");
                // The raw bytes go through ByteString to the same encoded form used for the other
                // ByteString columns.
                statement.bindString(8, ByteString.of(pushSecretKey).base64());
                statement.bindString(9, account.serviceName);
                accountAdapter.getClass();
                statement.bindString(10, account.username);
                PushHost rpId = account.rpId;
                String rpIdText = null;
                // rpId, userId, webAuthnCredentialId and origin are optional and each binds SQL NULL
                // when absent.
                if (rpId != null) {
                    accountAdapter.getClass();
                    rpIdText = rpId.value;
                }
                // rpId binds its plain text, while userId and webAuthnCredentialId bind the Base64
                // of their bytes.
                statement.bindString(11, rpIdText);
                ShortHash userId = account.userId;
                String userIdText = null;
                if (userId != null) {
                    accountAdapter.getClass();
                    userIdText = userId.value.base64();
                }
                statement.bindString(12, userIdText);
                ShortHash webAuthnCredentialId = account.webAuthnCredentialId;
                String webAuthnCredentialIdText = null;
                if (webAuthnCredentialId != null) {
                    accountAdapter.getClass();
                    webAuthnCredentialIdText = webAuthnCredentialId.value.base64();
                }
                statement.bindString(13, webAuthnCredentialIdText);
                Uri origin = account.origin;
                String originText = null;
                if (origin != null) {
                    accountAdapter.getClass();
                    // The uri is stored as its string form and must be parsed back when read.
                    String uriText = origin.toString();
                    Intrinsics.checkNotNullExpressionValue(uriText, "value.toString()");
                    originText = uriText;
                }
                statement.bindString(14, originText);
                return Unit.INSTANCE;
            }
            case 6: {
                SqlPreparedStatement statement = (SqlPreparedStatement) obj;
                Intrinsics.checkNotNullParameter(statement, "$this$executeQuery");
                ((AccountQueryCache) this.value).database.authRequestAdapter.getClass();
                // Same as case 0, but for AccountQueryCache, whose authRequestAdapter is touched
                // instead.
                String str = (String) ((SqlQuery) this.target).parameter;
                Intrinsics.checkNotNullParameter(str, "value");
                statement.bindString(1, str);
                return Unit.INSTANCE;
            }
            case 7: {
                SqlPreparedStatement statement = (SqlPreparedStatement) obj;
                Intrinsics.checkNotNullParameter(statement, "$this$execute");
                ((AccountQueryCache) this.value).database.authRequestAdapter.getClass();
                // Binds a plain String target at position 1, the execute counterpart of case 6.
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
                // id, deviceId, both dates and username are required and throw on null. ipAddress,
                // location and resource may be null.
                String id = authRequest.id;
                Intrinsics.checkNotNullParameter(id, "value");
                statement.bindString(1, id);
                AppDatabase database = accountQueryCache.database;
                database.authRequestAdapter.getClass();
                String deviceId = authRequest.deviceId;
                Intrinsics.checkNotNullParameter(deviceId, "value");
                statement.bindString(2, deviceId);
                database.authRequestAdapter.getClass();
                Date expires = authRequest.expires;
                Intrinsics.checkNotNullParameter(expires, "value");
                // Dates are stored as whole seconds since the epoch, and toSeconds truncates. For
                // example, 1_700_000_000_999 ms is stored as 1_700_000_000, so the milliseconds are
                // lost on a round trip.
                statement.bindLong(3, TimeUnit.MILLISECONDS.toSeconds(expires.getTime()));
                statement.bindString(4, authRequest.ipAddress);
                statement.bindString(5, authRequest.location);
                statement.bindString(6, authRequest.resource);
                database.authRequestAdapter.getClass();
                Date unixTime = authRequest.unixTime;
                Intrinsics.checkNotNullParameter(unixTime, "value");
                statement.bindLong(7, TimeUnit.MILLISECONDS.toSeconds(unixTime.getTime()));
                database.authRequestAdapter.getClass();
                String username = authRequest.username;
                Intrinsics.checkNotNullParameter(username, "value");
                statement.bindString(8, username);
                return Unit.INSTANCE;
            }
            case 9: {
                SqlPreparedStatement statement = (SqlPreparedStatement) obj;
                Intrinsics.checkNotNullParameter(statement, "$this$executeQuery");
                ((PairingQueries) this.value).database.pairingAdapter.getClass();
                // Bound in the same Base64 form that case 11 uses for the pairing key columns.
                ByteString byteString = (ByteString) ((SqlQuery) this.target).parameter;
                Intrinsics.checkNotNullParameter(byteString, "value");
                statement.bindString(1, byteString.base64());
                return Unit.INSTANCE;
            }
            case 10: {
                SqlPreparedStatement statement = (SqlPreparedStatement) obj;
                Intrinsics.checkNotNullParameter(statement, "$this$execute");
                ((PairingQueries) this.value).database.pairingAdapter.getClass();
                // Same encoding as case 9, but the ByteString is the target itself, for a write.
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
                // Positions 1 to 8 follow the column order that PairingRowMapper reads back:
                // publicKeyHash, publicKey, enclaveSecretKey, enclavePublicKey, deviceIdentifier,
                // name, uuid, origin.
                Pairing pairing = (Pairing) this.target;
                // publicKeyHash and all three keys are required. deviceIdentifier and origin may be
                // null and bind SQL NULL.
                ByteString publicKeyHash = pairing.publicKeyHash;
                Intrinsics.checkNotNullParameter(publicKeyHash, "value");
                statement.bindString(1, publicKeyHash.base64());
                AppDatabase database = pairingQueries.database;
                database.pairingAdapter.getClass();
                ByteString publicKey = pairing.publicKey;
                Intrinsics.checkNotNullParameter(publicKey, "value");
                statement.bindString(2, publicKey.base64());
                database.pairingAdapter.getClass();
                ByteString enclaveSecretKey = pairing.enclaveSecretKey;
                Intrinsics.checkNotNullParameter(enclaveSecretKey, "value");
                // The enclave secret key is stored as Base64 text, in the same form as the public
                // keys.
                statement.bindString(3, enclaveSecretKey.base64());
                database.pairingAdapter.getClass();
                ByteString enclavePublicKey = pairing.enclavePublicKey;
                Intrinsics.checkNotNullParameter(enclavePublicKey, "value");
                statement.bindString(4, enclavePublicKey.base64());
                ByteString deviceIdentifier = pairing.deviceIdentifier;
                String deviceIdentifierText = null;
                if (deviceIdentifier != null) {
                    database.pairingAdapter.getClass();
                    deviceIdentifierText = deviceIdentifier.base64();
                }
                statement.bindString(5, deviceIdentifierText);
                // name and uuid bind without checks, so a null uuid reaches the statement as SQL
                // NULL. PairingRowMapper requires a non-null uuid when reading.
                statement.bindString(6, pairing.name);
                statement.bindString(7, pairing.uuid);
                Uri origin = pairing.origin;
                String originText = null;
                if (origin != null) {
                    database.pairingAdapter.getClass();
                    // The string form written here is what PairingRowMapper passes to Uri.parse
                    // when reading.
                    String uriText = origin.toString();
                    Intrinsics.checkNotNullExpressionValue(uriText, "value.toString()");
                    originText = uriText;
                }
                statement.bindString(8, originText);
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
                // Positions are the id, the three nullable booleans, then the two minimum-version
                // strings.
                PosturePolicy2 posturePolicy = (PosturePolicy2) this.target;
                String id = posturePolicy.id;
                // The policy id is required and throws on null before anything is bound.
                Intrinsics.checkNotNullParameter(id, "value");
                statement.bindString(1, id);
                Boolean biometricsRequired = posturePolicy.biometricsRequired;
                // Nullable booleans are stored as integers: true binds 1, false binds 0, and null
                // binds SQL NULL. Readers must treat all three states as distinct.
                statement.bindLong(2, biometricsRequired != null ? Long.valueOf(biometricsRequired ? 1L : 0L) : null);
                Boolean lockscreenRequired = posturePolicy.lockscreenRequired;
                statement.bindLong(3, lockscreenRequired != null ? Long.valueOf(lockscreenRequired ? 1L : 0L) : null);
                Boolean attestationRequired = posturePolicy.attestationRequired;
                statement.bindLong(4, attestationRequired != null ? Long.valueOf(attestationRequired ? 1L : 0L) : null);
                // Both version strings pass through unchanged, with null becoming SQL NULL.
                statement.bindString(5, posturePolicy.minimumOsVersion);
                statement.bindString(6, posturePolicy.minimumAppVersion);
                return Unit.INSTANCE;
            }
            case 14: {
                SqlPreparedStatement statement = (SqlPreparedStatement) obj;
                Intrinsics.checkNotNullParameter(statement, "$this$executeQuery");
                ((SecurityKeyAccountQueries) this.value).database.securityKeyAccountAdapter.getClass();
                // Same Base64 encoding as case 1, but against the SecurityKeyAccountQueries
                // adapter.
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
                    PushHost pushHost = (PushHost) item;
                    ((SecurityKeyAccountQueries) this.target).database.securityKeyAccountAdapter.getClass();
                    // Every element must be non-null; a null element throws partway through binding.
                    // Case 2 accepts nulls instead.
                    Intrinsics.checkNotNullParameter(pushHost, "value");
                    // Hosts are bound as their plain value text, as in case 2.
                    statement.bindString(position, pushHost.value);
                    index = position;
                }
                return Unit.INSTANCE;
            }
            case 16: {
                SqlPreparedStatement statement = (SqlPreparedStatement) obj;
                Intrinsics.checkNotNullParameter(statement, "$this$execute");
                ((SecurityKeyAccountQueries) this.value).database.securityKeyAccountAdapter.getClass();
                // Writes the target ByteString as Base64 at position 1 for the security key
                // account queries.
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
                // keyHandleHash, rpId and username are required and throw on null.
                ByteString keyHandleHash = securityKeyAccount.keyHandleHash;
                Intrinsics.checkNotNullParameter(keyHandleHash, "value");
                statement.bindString(1, keyHandleHash.base64());
                AppDatabase database = securityKeyAccountQueries.database;
                database.securityKeyAccountAdapter.getClass();
                PushHost rpId = securityKeyAccount.rpId;
                Intrinsics.checkNotNullParameter(rpId, "value");
                // rpId binds its plain value text, as in cases 2 and 15.
                statement.bindString(2, rpId.value);
                // keypairCount is bound as a long and webAuthn as 1 or 0. created_at may be null, and
                // each handle binds SQL NULL when absent.
                statement.bindLong(3, securityKeyAccount.keypairCount);
                database.securityKeyAccountAdapter.getClass();
                String username = securityKeyAccount.username;
                Intrinsics.checkNotNullParameter(username, "value");
                statement.bindString(4, username);
                statement.bindLong(5, securityKeyAccount.webAuthn ? 1L : 0L);
                // created_at is a string passed through unchanged.
                statement.bindString(6, securityKeyAccount.created_at);
                ShortHash keyHandle = securityKeyAccount.keyHandle;
                String keyHandleText = null;
                if (keyHandle != null) {
                    database.securityKeyAccountAdapter.getClass();
                    keyHandleText = keyHandle.value.base64();
                }
                // Both handles use the ShortHash Base64 form that case 3 also uses.
                statement.bindString(7, keyHandleText);
                ShortHash userHandle = securityKeyAccount.userHandle;
                String userHandleText = null;
                if (userHandle != null) {
                    database.securityKeyAccountAdapter.getClass();
                    userHandleText = userHandle.value.base64();
                }
                statement.bindString(8, userHandleText);
                return Unit.INSTANCE;
            }
            case 18: {
                SqlPreparedStatement statement = (SqlPreparedStatement) obj;
                Intrinsics.checkNotNullParameter(statement, "$this$execute");
                ((AppQueries) this.value).database.totpAccountAdapter.getClass();
                // The target String binds at position 1, checked against the TOTP account adapter.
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
                // Seven positions in order: id, branding, digits, otpSecret, period, serviceName,
                // username.
                String id = totpAccount.id;
                Intrinsics.checkNotNullParameter(id, "value");
                statement.bindString(1, id);
                AppDatabase database = appQueries.database;
                String branding = totpAccount.branding;
                String brandingText = null;
                // A null branding binds SQL NULL. id, otpSecret and username are checked and throw on
                // null.
                if (branding != null) {
                    database.totpAccountAdapter.getClass();
                    brandingText = branding;
                }
                statement.bindString(2, brandingText);
                // digits at position 3 and period at position 5 are numeric columns, bound with
                // bindLong.
                statement.bindLong(3, totpAccount.digits);
                database.totpAccountAdapter.getClass();
                ByteString otpSecret = totpAccount.otpSecret;
                Intrinsics.checkNotNullParameter(otpSecret, "value");
                statement.bindString(4, otpSecret.base64());
                statement.bindLong(5, totpAccount.period);
                // serviceName has no check, so a null binds SQL NULL.
                statement.bindString(6, totpAccount.serviceName);
                database.totpAccountAdapter.getClass();
                String username = totpAccount.username;
                Intrinsics.checkNotNullParameter(username, "value");
                statement.bindString(7, username);
                return Unit.INSTANCE;
            }
        }
    }
}
