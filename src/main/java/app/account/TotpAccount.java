/*
 * Holds one TOTP account as an immutable value: an id, optional branding, optional digit count and
 * period, the OTP secret, an optional service name and the username. equals and hashCode cover all
 * seven fields, null-guarding the ones that may be null. toString renders branding, otpSecret and
 * username through describe helpers and wraps the id as TotpAccountId(value=…).
 */
package app.account;

import kotlin.jvm.internal.Intrinsics;

import okio.ByteString;

import kotlin.text.StringsKt;

import auth.model.Branding;
import auth.model.OtpSecret;
import auth.model.Username;

/**
 * id, otpSecret and username must be non-null or hashCode throws NullPointerException; the other
 * four fields may be null.
 */
public final class TotpAccount {
    public final String id;
    public final String branding;
    /**
     * digits and period are boxed Longs. Here null and 0L both hash to 0, but equals still tells
     * them apart, so they collide in hash-based collections without being equal.
     */
    public final Long digits;
    public final ByteString otpSecret;
    public final Long period;
    public final String serviceName;
    public final String username;

    public TotpAccount(String id, String branding, Long digits, ByteString otpSecret, Long period, String serviceName, String username) {
        this.id = id;
        this.branding = branding;
        this.digits = digits;
        this.otpSecret = otpSecret;
        this.period = period;
        this.serviceName = serviceName;
        this.username = username;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TotpAccount)) return false;
        TotpAccount that = (TotpAccount) other;

        if (!Intrinsics.areEqual(this.id, that.id)) return false;
        // The explicit null branch matches areEqual: a null branding equals only another null
        // branding.
        if (this.branding == null ? that.branding != null : !Intrinsics.areEqual(this.branding, that.branding)) return false;
        if (!Intrinsics.areEqual(this.digits, that.digits)) return false;
        if (!Intrinsics.areEqual(this.otpSecret, that.otpSecret)) return false;
        if (!Intrinsics.areEqual(this.period, that.period)) return false;
        if (!Intrinsics.areEqual(this.serviceName, that.serviceName)) return false;
        if (!Intrinsics.areEqual(this.username, that.username)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier fold with int wraparound. For example, id hash 4 and null
        // branding give 31 * 4 + 0 = 124 after the second step.
        int result = id.hashCode();
        result = 31 * result + (branding == null ? 0 : branding.hashCode());
        result = 31 * result + (digits == null ? 0 : digits.hashCode());
        result = 31 * result + otpSecret.hashCode();
        result = 31 * result + (period == null ? 0 : period.hashCode());
        result = 31 * result + (serviceName == null ? 0 : serviceName.hashCode());
        result = 31 * result + username.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Wraps the raw id text literally instead of using a describe helper.
        String idDesc = "TotpAccountId(value=" + this.id + ")";
        // Checks branding for null before calling describe, so a missing branding prints the
        // literal "null".
        String brandingDesc = this.branding == null ? "null" : Branding.describe(this.branding);
        String otpSecretDesc = OtpSecret.describe(this.otpSecret);
        String usernameDesc = Username.describe(this.username);

        return StringsKt.trimMargin(
                "\n  |TotpAccount [\n"
                + "  |  id: " + idDesc + "\n"
                + "  |  branding: " + brandingDesc + "\n"
                + "  |  digits: " + this.digits + "\n"
                + "  |  otpSecret: " + otpSecretDesc + "\n"
                + "  |  period: " + this.period + "\n"
                + "  |  serviceName: " + this.serviceName + "\n"
                + "  |  username: " + usernameDesc + "\n"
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
