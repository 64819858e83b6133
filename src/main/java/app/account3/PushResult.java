/*
 * Holds the result of a push auth request: the request with its policy, plus the matching account,
 * which may be null. Equality and the text form use both fields.
 */
package app.account3;

import app.account.Account;
import app.account.AuthRequestWithPolicy;

import kotlin.jvm.internal.Intrinsics;

public final class PushResult extends AuthResult {
    public final Account account;
    public final AuthRequestWithPolicy authRequestWithPolicy;

    public PushResult(AuthRequestWithPolicy authRequestWithPolicy, Account account) {
        super();
        // Only authRequestWithPolicy is null-checked at construction. A null account hashes as 0.
        Intrinsics.checkNotNullParameter(authRequestWithPolicy, "authRequestWithPolicy");
        this.authRequestWithPolicy = authRequestWithPolicy;
        this.account = account;
    }

    public final int hashCode() {
        // For example, a request hash of 2 and an account hash of 5 give 5 + 2*31 = 67.
        return (this.account == null ? 0 : this.account.hashCode()) + (this.authRequestWithPolicy.hashCode() * 31);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PushResult)) {
            return false;
        }
        PushResult pushResult = (PushResult) obj;
        // The comparison is null-aware, so two results with no account and equal requests are
        // equal.
        return Intrinsics.areEqual(this.authRequestWithPolicy, pushResult.authRequestWithPolicy) && Intrinsics.areEqual(this.account, pushResult.account);
    }

    public final String toString() {
        return "PushResult(authRequestWithPolicy=" + this.authRequestWithPolicy + ", account=" + this.account + ')';
    }
}
