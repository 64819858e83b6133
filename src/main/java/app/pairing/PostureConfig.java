package app.pairing;

import com.akamai.mfa.service.PosturePolicy;

import java.io.IOException;
import java.util.Map;

import l4.JsonAdapter;

import w4.Lazy;

import z2.h6_2;

public abstract class PostureConfig {
    /**
     * Each value is built on first use. Both adapters share the one Moshi held by moshiLazy.
     */
    public static final Lazy moshiLazy = h6_2.b(PostureLazyProvider.defaultProvider);
    public static final Lazy postureAdapter = h6_2.b(PostureLazyProvider.postureProvider);
    public static final Lazy policyAdapter = h6_2.b(PostureLazyProvider.policyProvider);

    /**
     * Returns null when the key is absent. A String value is parsed as JSON text. Any other value
     * is treated as already decoded and is read through a reader over that object.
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
                    jsonAdapter.getClass();
                    // reader over the already decoded value, positioned inside a document
                    l4.t_2 reader = new l4.t_2();
                    int[] scopes = reader.d;
                    int depth = reader.c;
                    scopes[depth] = 7;
                    Object[] stack = reader.Y = new Object[32];
                    reader.c = depth + 1;
                    stack[depth] = policyConfig;
                    Object parsed;
                    try {
                        parsed = jsonAdapter.fromJson(reader);
                    } catch (IOException exception) {
                        // Reading an in-memory value does no I/O, so an IOException here surfaces
                        // as an AssertionError rather than a checked exception.
                        throw new AssertionError(exception);
                    }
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
