/*
 * Wraps an enroll-code check reply as an ApiResult case. equals compares whole wrapped values,
 * while hashCode uses only value.getResult(). Replies that are equal still hash alike, as long as
 * equal values have equal results; both value and its result must be non-null to hash.
 */
package app.mfa.adapters;

import com.akamai.mfa.service.AkamaiMfaService;

import kotlin.jvm.internal.Intrinsics;

public final class CheckEnrollCodeResult extends ApiResult {
    public final AkamaiMfaService.CheckEnrollCode value;

    public CheckEnrollCodeResult(AkamaiMfaService.CheckEnrollCode value) {
        super();
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            return other instanceof CheckEnrollCodeResult ? Intrinsics.areEqual(this.value, ((CheckEnrollCodeResult)other).value) : false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.value.getResult().hashCode();
    }

    @Override
    public String toString() {
        return "CheckEnrollCode(value=" + this.value + ")";
    }
}
