/*
 * Reads an optional posture policy from a configuration map, accepting JSON text or an
 * already-decoded JSON value, and returns null when the key is absent. The Moshi instance and both
 * adapters are built lazily by PostureLazyProvider. The adapters fetch Moshi through moshiLazy, so
 * nothing is built until the first policy is parsed.
 */
package app.pairing;

import com.akamai.mfa.service.PosturePolicy;

import java.util.Map;

import com.squareup.moshi.JsonAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class PostureConfig {
    public static final Lazy moshiLazy = LazyKt.lazy(PostureLazyProvider.defaultProvider);
    public static final Lazy postureAdapter = LazyKt.lazy(PostureLazyProvider.postureProvider);
    public static final Lazy policyAdapter = LazyKt.lazy(PostureLazyProvider.policyProvider);

    /**
     * Parse failures, including checked ones such as an IOException from malformed JSON text,
     * leave unchecked through sneakyThrow.
     */
    public static final PosturePolicy parsePosturePolicy(Map config) {
        try {
            Object policyConfig = config.get("com.akamai.pushzero.posture-policy");
            PosturePolicy policyValue;
            if (policyConfig != null) {
                boolean isString = policyConfig instanceof String;
                Lazy adapterLazy = policyAdapter;
                if (isString) {
                    policyValue = (PosturePolicy) ((JsonAdapter) adapterLazy.getValue()).fromJson((String) policyConfig);
                } else {
                    JsonAdapter jsonAdapter = (JsonAdapter) adapterLazy.getValue();
                    // reader over the already decoded value, positioned inside a document
                    Object parsed = jsonAdapter.fromJsonValue(policyConfig);
                    policyValue = (PosturePolicy) parsed;
                }
            } else {
                policyValue = null;
            }
            return policyValue;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
