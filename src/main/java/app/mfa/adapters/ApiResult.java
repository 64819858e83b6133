package app.mfa.adapters;

/**
 * Result of one AkamaiMfaRepository call: a call-specific success, or an ErrorResult.
 */
public abstract class ApiResult {
}
