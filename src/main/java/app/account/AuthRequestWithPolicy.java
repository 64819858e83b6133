/*
 * Pairs an AuthRequest with a PosturePolicy2 that may be null. It supports Kotlin-style
 * destructuring, equality, hashing and a one-line toString.
 */
package app.account;

import kotlin.jvm.internal.Intrinsics;

public final class AuthRequestWithPolicy {
    public final AuthRequest authRequest;
    public final PosturePolicy2 posturePolicy;

    public AuthRequestWithPolicy(AuthRequest authRequest, PosturePolicy2 posturePolicy) {
        this.authRequest = authRequest;
        this.posturePolicy = posturePolicy;
    }

    // Data-class destructuring from Kotlin: val (authRequest, posturePolicy) = withPolicy.
    public final AuthRequest component1() {
        return this.authRequest;
    }

    public final PosturePolicy2 component2() {
        return this.posturePolicy;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AuthRequestWithPolicy)) return false;
        AuthRequestWithPolicy that = (AuthRequestWithPolicy) other;

        if (!Intrinsics.areEqual(this.authRequest, that.authRequest)) return false;
        if (!Intrinsics.areEqual(this.posturePolicy, that.posturePolicy)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // authRequest must be non-null. A null posturePolicy adds 0, so an authRequest hash of 2
        // with no policy gives 31 * 2 + 0 = 62.
        int result = authRequest.hashCode();
        result = 31 * result + (posturePolicy == null ? 0 : posturePolicy.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Embeds the nested objects' own toString output, and those outputs span several lines.
        return "AuthRequestWithPolicy(authRequest=" + this.authRequest + ", posturePolicy=" + this.posturePolicy + ")";
    }
}
