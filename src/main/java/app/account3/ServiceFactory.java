/*
 * Lazily creates services, chosen by kind, through Function0. Kind 0 builds a new
 * RequestRepository on every call, kind 6 returns the Crashlytics instance for the default
 * Firebase app, and every other kind, including values above 10, returns
 * AdapterRegistry.buildFactory(). The static constants are the preset instances for kinds 0 to 10;
 * each passes arity 0 to Lambda.
 */
package app.account3;

import com.google.firebase.crashlytics.ktx.FirebaseCrashlyticsKt;

import kotlin.jvm.functions.Function0;
import app.mfa.adapters.AdapterRegistry;
import com.google.firebase.ktx.Firebase;
import kotlin.jvm.internal.Lambda;
import state.RequestRepository;

public final class ServiceFactory extends Lambda implements Function0 {
    /**
     * Constants are shared instances, so invoke() runs again on every call and does not cache its
     * result.
     */
    public static final ServiceFactory REPOSITORY = new ServiceFactory(0, 0);
    public static final ServiceFactory FACTORY_ONE = new ServiceFactory(0, 1);
    public static final ServiceFactory FACTORY_TWO = new ServiceFactory(0, 2);
    public static final ServiceFactory FACTORY_THREE = new ServiceFactory(0, 3);
    public static final ServiceFactory FACTORY_FOUR = new ServiceFactory(0, 4);
    public static final ServiceFactory FACTORY_FIVE = new ServiceFactory(0, 5);
    public static final ServiceFactory CRASHLYTICS = new ServiceFactory(0, 6);
    public static final ServiceFactory FACTORY_SEVEN = new ServiceFactory(0, 7);
    public static final ServiceFactory FACTORY_EIGHT = new ServiceFactory(0, 8);
    public static final ServiceFactory FACTORY_NINE = new ServiceFactory(0, 9);
    public static final ServiceFactory FACTORY_TEN = new ServiceFactory(0, 10);
    /**
     * Chooses the branch in invoke(); only 0 and 6 differ from the buildFactory default.
     */
    public final int kind;

    public ServiceFactory(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // A new repository is returned on every invocation, so callers that need one
                // shared repository have to keep the first result.
                return new RequestRepository();
            case 1:
                {
                    return AdapterRegistry.buildFactory();
                }
            case 2:
                {
                    return AdapterRegistry.buildFactory();
                }
            case 3:
                {
                    return AdapterRegistry.buildFactory();
                }
            case 4:
                {
                    return AdapterRegistry.buildFactory();
                }
            case 5:
                {
                    return AdapterRegistry.buildFactory();
                }
            case 6:
                // Crashlytics is taken from the default Firebase app, so Firebase has to be
                // initialised before this kind is invoked.
                return FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE);
            case 7:
                {
                    return AdapterRegistry.buildFactory();
                }
            case 8:
                {
                    return AdapterRegistry.buildFactory();
                }
            case 9:
                {
                    return AdapterRegistry.buildFactory();
                }
            // Catches kind 10 and any other value not listed above.
            default:
                {
                    return AdapterRegistry.buildFactory();
                }
        }
    }
}
