/*
 * Immutable value holding a push auth request id, a device id and the action taken, which defaults
 * to AuthRequestAction.NONE. equals and hashCode use all three fields. toString routes both ids
 * through their describe helpers instead of printing them raw.
 */
package app.auth.notification;

import kotlin.jvm.internal.Intrinsics;

import com.akamai.mfa.notification.AuthRequestAction;

import auth.model.AuthRequestId;

import auth.model.DeviceId;

public final class PushAuthRequest {
    public final String authRequestId;
    public final String deviceId;
    public final AuthRequestAction action;

    public PushAuthRequest(String authRequestId, String deviceId) {
        this(authRequestId, deviceId, AuthRequestAction.NONE);
    }

    public PushAuthRequest(String authRequestId, String deviceId, AuthRequestAction action) {
        this.authRequestId = authRequestId;
        this.deviceId = deviceId;
        this.action = action;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PushAuthRequest)) {
            return false;
        }
        PushAuthRequest pushAuthRequest = (PushAuthRequest) obj;
        // Both ids are compared null-safely, while action is compared by reference.
        return Intrinsics.areEqual(this.authRequestId, pushAuthRequest.authRequestId) && Intrinsics.areEqual(this.deviceId, pushAuthRequest.deviceId) && this.action == pushAuthRequest.action;
    }

    @Override
    public final int hashCode() {
        // A null authRequestId makes hashCode throw, while a null deviceId adds 0. The result is
        // (h(id)*31 + h(deviceId))*31 + h(action).
        int hashCode = this.authRequestId.hashCode() * 31;
        int combined = (hashCode + (this.deviceId == null ? 0 : this.deviceId.hashCode())) * 31;
        return this.action.hashCode() + combined;
    }

    @Override
    public final String toString() {
        String str = this.authRequestId;
        String describe = AuthRequestId.describe(str);
        String str2 = this.deviceId;
        return new StringBuilder("PushAuthRequest(authRequestId=").append(describe).append(", deviceId=").append(DeviceId.describe(str2)).append(", action=").append(this.action)
                .append(")").toString();
    }
}
