package app.account3;

/**
 * A resolved auth request: PushResult or KryptonResult.
 */
public abstract class AuthResult {
}
