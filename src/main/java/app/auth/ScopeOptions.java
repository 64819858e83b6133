/*
 * Singleton `b_2` implementation with hand-written equality and hashing. `equals` returns true for
 * the same object and false for anything that is not a ScopeOptions. For another ScopeOptions it
 * returns the combined result of five `A_2.m(null, null)` calls. `hashCode` hashes a constant
 * array, so every instance shares one hash.
 */
package app.auth;

import h2.b_2;

import j2.A_2;

import java.util.Arrays;

public final class ScopeOptions implements b_2 {
    public static final ScopeOptions instance = new ScopeOptions();

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ScopeOptions)) {
            return false;
        }
        ((ScopeOptions) obj).getClass();
        return A_2.m(null, null) && A_2.m(null, null) && A_2.m(null, null) && A_2.m(null, null) && A_2.m(null, null);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        Boolean bool = Boolean.FALSE;
        return Arrays.hashCode(new Object[]{bool, bool, null, bool, bool, null, null, null, null});
    }
}
