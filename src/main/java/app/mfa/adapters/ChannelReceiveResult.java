/*
 * Wraps a channel-receive reply as an ApiResult case. Equality uses the wrapped value with
 * null-tolerant Intrinsics.areEqual, while hashCode dereferences it, so the value is expected to
 * be non-null. toString prints the label without the Result suffix.
 */
package app.mfa.adapters;

import com.akamai.mfa.service.AkamaiMfaService;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelReceiveResult extends ApiResult {
    public final AkamaiMfaService.ChannelReceive value;

    public ChannelReceiveResult(AkamaiMfaService.ChannelReceive value) {
        super();
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            return other instanceof ChannelReceiveResult ? Intrinsics.areEqual(this.value, ((ChannelReceiveResult)other).value) : false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return "ChannelReceive(value=" + this.value + ")";
    }
}
