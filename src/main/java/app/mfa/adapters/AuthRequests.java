/*
 * Wraps the sealed auth-requests reply as one ApiResult case. equals compares the wrapped values
 * with null-tolerant Intrinsics.areEqual, but hashCode calls value.hashCode() directly, so a
 * hashed instance needs a non-null value.
 */
package app.mfa.adapters;

import com.akamai.mfa.service.AkamaiMfaService;

import kotlin.jvm.internal.Intrinsics;

public final class AuthRequests extends ApiResult {
    public final AkamaiMfaService.SealedAuthRequests value;

    public AuthRequests(AkamaiMfaService.SealedAuthRequests value) {
        super();
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            return other instanceof AuthRequests ? Intrinsics.areEqual(this.value, ((AuthRequests)other).value) : false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return "AuthRequests(value=" + this.value + ")";
    }
}
