/*
 * Names the one-time password kinds an otpauth URI host can give, with UNKNOWN for anything else.
 */
package app.account3;

public enum OtpAuthType {
    TOTP,
    HOTP,
    UNKNOWN
}
