/*
 * Supplies the values for PostureConfig's three lazies through one zero-argument function type
 * chosen by id: 0 builds the Moshi instance from AdapterRegistry, 1 the PosturePolicy adapter, and
 * any other id the Posture adapter.
 */
package app.pairing;

import app.mfa.adapters.AdapterRegistry;

import com.akamai.mfa.service.Posture;
import com.akamai.mfa.service.PosturePolicy;

import com.squareup.moshi.Moshi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PostureLazyProvider extends Lambda implements Function0 {
    public static final PostureLazyProvider policyProvider = new PostureLazyProvider(0, 1);
    public static final PostureLazyProvider postureProvider = new PostureLazyProvider(0, 2);
    public static final PostureLazyProvider defaultProvider = new PostureLazyProvider(0, 0);
    public final int id;

    public PostureLazyProvider(int arity, int id) {
        super(arity);
        this.id = id;
    }

    @Override
    public final Object invoke() {
        // Cases other than 0 read PostureConfig.moshiLazy, so building either adapter first forces
        // the Moshi instance to be built.
        switch (this.id) {
            case 0: {
                return AdapterRegistry.buildFactory();
            }
            case 1:
                return ((Moshi) PostureConfig.moshiLazy.getValue()).adapter(PosturePolicy.class);
            default:
                return ((Moshi) PostureConfig.moshiLazy.getValue()).adapter(Posture.class);
        }
    }
}
