/*
 * ApiResult case with no data, held as one shared instance created at class load.
 */
package app.mfa.adapters;

public final class SuccessState extends ApiResult {
    public static final SuccessState instance;

    static {
        instance = new SuccessState();
    }
}
