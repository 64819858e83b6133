package app.account2;

import app.account.AuthRequest;
import app.account.PosturePolicy2;
import app.account.TotpAccount;

import com.squareup.sqldelight.db.SqlCursor;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okio.ByteString;

/**
 * Row mappers for authRequest (kind 0), posturePolicy (kind 1) and totpAccount (kind 2). Columns
 * are read by index in the order the binders write them (StatementBinder kinds 8, 13 and 19).
 */
public final class RowMapper extends Lambda implements Function1 {
    public final int kind;

    public RowMapper(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        SqlCursor cursor = (SqlCursor) obj;
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        switch (this.kind) {
            case 0: {
                String id = cursor.getString(0);
                Intrinsics.checkNotNull(id);
                String deviceId = cursor.getString(1);
                Intrinsics.checkNotNull(deviceId);
                // Dates are stored as whole seconds since the epoch.
                Long expires = cursor.getLong(2);
                Intrinsics.checkNotNull(expires);
                Long unixTime = cursor.getLong(6);
                Intrinsics.checkNotNull(unixTime);
                String resource = cursor.getString(5);
                Intrinsics.checkNotNull(resource);
                String username = cursor.getString(7);
                Intrinsics.checkNotNull(username);
                return new AuthRequest(id, deviceId, new Date(TimeUnit.SECONDS.toMillis(expires)), cursor.getString(3), cursor.getString(4), resource, new Date(TimeUnit.SECONDS.toMillis(unixTime)), username);
            }
            case 1: {
                String id = cursor.getString(0);
                Intrinsics.checkNotNull(id);
                // Nullable booleans: 1 is true, any other number false, and NULL stays null.
                Long biometrics = cursor.getLong(1);
                Long lockscreen = cursor.getLong(2);
                Long attestation = cursor.getLong(3);
                return new PosturePolicy2(id, biometrics != null ? Boolean.valueOf(biometrics == 1L) : null, lockscreen != null ? Boolean.valueOf(lockscreen == 1L) : null, attestation != null ? Boolean.valueOf(attestation == 1L) : null, cursor.getString(4), cursor.getString(5));
            }
            default: {
                String id = cursor.getString(0);
                Intrinsics.checkNotNull(id);
                String otpSecretText = cursor.getString(3);
                Intrinsics.checkNotNull(otpSecretText);
                ByteString otpSecret = ByteString.decodeBase64(otpSecretText);
                Intrinsics.checkNotNull(otpSecret);
                String username = cursor.getString(6);
                Intrinsics.checkNotNull(username);
                return new TotpAccount(id, cursor.getString(1), cursor.getLong(2), otpSecret, cursor.getLong(4), cursor.getString(5), username);
            }
        }
    }
}
