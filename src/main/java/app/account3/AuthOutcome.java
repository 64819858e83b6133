package app.account3;

/**
 * Outcome of a Krypton decision: AuthSuccess or AuthFailure.
 */
public abstract class AuthOutcome {
}
