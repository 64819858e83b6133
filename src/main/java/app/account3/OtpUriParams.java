/*
 * Reads one value from an otpauth account's label or URI on demand, with the kind fixed at
 * construction. Kind 0 gives the account name, 1 the digit count, 2 the period, and any other kind
 * the OTP type taken from the URI host.
 */
package app.account3;

import android.net.Uri;

import app.model.AccountFields;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class OtpUriParams extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    // selects which value of the otpauth URI this lambda reads
    public final int kind;
    public final AccountFields $fields;

    public OtpUriParams(AccountFields accountFields, int kind) {
        super(0);
        this.kind = kind;
        this.$fields = accountFields;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Keeps the text after the last colon, so "Issuer:alice" gives "alice". A label
                // without a colon is returned whole.
                return (String) kotlin.collections.CollectionsKt.last(kotlin.text.StringsKt.split((String) this.$fields.labelPath, new String[]{":"}, false, 0));
            case 1:
                String queryParameter = ((Uri) this.$fields.uri).getQueryParameter("digits");
                // A missing parameter yields null. A non-numeric one such as "six" makes parseLong
                // throw NumberFormatException, which propagates to the caller.
                if (queryParameter != null) {
                    return Long.valueOf(Long.parseLong(queryParameter));
                }
                return null;
            case 2:
                String queryParameter2 = ((Uri) this.$fields.uri).getQueryParameter("period");
                if (queryParameter2 != null) {
                    return Long.valueOf(Long.parseLong(queryParameter2));
                }
                return null;
            default:
                // The host is uppercased with Locale.US, so "totp" maps to TOTP. A host that
                // matches no constant is logged and becomes UNKNOWN, and a missing host is UNKNOWN
                // too.
                String host = ((Uri) this.$fields.uri).getHost();
                OtpAuthType otpAuthType = OtpAuthType.UNKNOWN;
                if (host != null) {
                    try {
                        Locale locale = Locale.US;
                        Intrinsics.checkNotNullExpressionValue(locale, "US");
                        String upperCase = host.toUpperCase(locale);
                        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
                        return OtpAuthType.valueOf(upperCase);
                    } catch (Exception e) {
                        timber.log.Timber.Forest.e(e, "Unsupported OtpAuthType: ".concat(host));
                        return otpAuthType;
                    }
                }
                return otpAuthType;
        }
    }
}
