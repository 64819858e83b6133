/*
 * The success side of AuthOutcome; callers reuse INSTANCE instead of constructing new ones.
 */
package app.account3;

/**
 * The decision was sent. Has no fields, so the single INSTANCE serves every use.
 */
public final class AuthSuccess extends AuthOutcome {

    public static final AuthSuccess INSTANCE = new AuthSuccess();
}
