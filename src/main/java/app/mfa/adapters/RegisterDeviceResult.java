/*
 * Wraps a device-registration reply as an ApiResult case. equals compares wrapped values
 * null-tolerantly through Intrinsics.areEqual, but hashCode dereferences the value, so it must be
 * non-null to hash. toString omits the Result suffix.
 */
package app.mfa.adapters;

import com.akamai.mfa.service.AkamaiMfaService;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterDeviceResult extends ApiResult {
    public final AkamaiMfaService.SealedRegisterDevice value;

    public RegisterDeviceResult(AkamaiMfaService.SealedRegisterDevice value) {
        super();
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            return other instanceof RegisterDeviceResult ? Intrinsics.areEqual(this.value, ((RegisterDeviceResult)other).value) : false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return "RegisterDevice(value=" + this.value + ")";
    }
}
