/*
 * Immutable value pairing a prompt title and an auth request id with the action taken on it; the
 * action starts as AuthRequestAction.NONE. copy keeps the title and id and swaps only the action,
 * so a change of state yields a new object that compares unequal to the old one. equals and
 * hashCode cover all three fields. toString passes the id through AuthRequestId.describe instead
 * of printing it raw.
 */
package app.auth.notification;

import kotlin.jvm.internal.Intrinsics;

import com.akamai.mfa.notification.AuthRequestAction;

import auth.model.AuthRequestId;

public final class KryptonAuthRequest {
    public final String title;
    public final String authRequestId;
    public final AuthRequestAction action;

    public KryptonAuthRequest(String title, String authRequestId) {
        this(title, authRequestId, AuthRequestAction.NONE);
    }

    public KryptonAuthRequest(String title, String authRequestId, AuthRequestAction action) {
        this.title = title;
        this.authRequestId = authRequestId;
        this.action = action;
    }

    public static KryptonAuthRequest copy(KryptonAuthRequest kryptonAuthRequest, AuthRequestAction authRequestAction) {
        String title = kryptonAuthRequest.title;
        // copy rejects a null title, id or action even though both constructors accept nulls, so a
        // request built with nulls can be created but not copied.
        Intrinsics.checkNotNullParameter(title, "title");
        String authRequestId = kryptonAuthRequest.authRequestId;
        Intrinsics.checkNotNullParameter(authRequestId, "authRequestId");
        Intrinsics.checkNotNullParameter(authRequestAction, "action");
        return new KryptonAuthRequest(title, authRequestId, authRequestAction);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KryptonAuthRequest)) {
            return false;
        }
        KryptonAuthRequest kryptonAuthRequest = (KryptonAuthRequest) obj;
        if (!Intrinsics.areEqual(this.title, kryptonAuthRequest.title)) {
            return false;
        }
        // The id is compared null-safely, while action is compared by reference.
        return Intrinsics.areEqual(this.authRequestId, kryptonAuthRequest.authRequestId) && this.action == kryptonAuthRequest.action;
    }

    @Override
    public final int hashCode() {
        // title.hashCode() is called directly, so a null title throws here, while a null id adds
        // 0. The result is (h(title)*31 + h(id))*31 + h(action).
        int hashCode = this.title.hashCode() * 31;
        int combined = (hashCode + (this.authRequestId == null ? 0 : this.authRequestId.hashCode())) * 31;
        return this.action.hashCode() + combined;
    }

    @Override
    public final String toString() {
        String str = this.authRequestId;
        return "KryptonAuthRequest(title=" + this.title + ", authRequestId=" + AuthRequestId.describe(str) + ", action=" + this.action + ")";
    }
}
