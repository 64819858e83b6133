/*
 * The failure side of AuthOutcome, holding an exception's message, possibly null, for display.
 */
package app.account3;

/**
 * The decision failed. The message comes from an exception and may be null.
 */
public final class AuthFailure extends AuthOutcome {

    public final String message;

    public AuthFailure(String message) {
        this.message = message;
    }
}
