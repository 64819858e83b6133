/*
 * ApiResult case with no data, held as one shared instance created at class load.
 */
package app.mfa.adapters;

public final class LoadingState extends ApiResult {
    public static final LoadingState instance;

    static {
        instance = new LoadingState();
    }
}
