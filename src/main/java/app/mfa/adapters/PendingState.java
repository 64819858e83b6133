/*
 * ApiResult case with no data, held as one shared instance created at class load.
 */
package app.mfa.adapters;

public final class PendingState extends ApiResult {
    public static final PendingState instance;

    static {
        instance = new PendingState();
    }
}
