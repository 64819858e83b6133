/*
 * ApiResult case with no data, held as one shared instance created at class load.
 */
package app.mfa.adapters;

public final class CompletedState extends ApiResult {
    public static final CompletedState instance;

    static {
        instance = new CompletedState();
    }
}
