/*
 * ApiResult case with no data, held as one shared instance created at class load.
 */
package app.mfa.adapters;

public final class IdleState extends ApiResult {
    public static final IdleState instance;

    static {
        instance = new IdleState();
    }
}
