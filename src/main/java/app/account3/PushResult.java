package app.account3;

import app.account.Account;
import app.account.AuthRequestWithPolicy;

import J4.j_2;

/**
 * A value type pairing an auth request with its account. Two results are equal when both fields
 * are equal.
 */
public final class PushResult extends AuthResult {
    public final Account account;
    public final AuthRequestWithPolicy authRequestWithPolicy;

    public PushResult(AuthRequestWithPolicy authRequestWithPolicy, Account account) {
        super();
        // Only authRequestWithPolicy is null-checked at construction. account is used in hashCode
        // without a null guard.
        j_2.f(authRequestWithPolicy, "authRequestWithPolicy");
        this.authRequestWithPolicy = authRequestWithPolicy;
        this.account = account;
    }

    public final int hashCode() {
        return this.account.hashCode() + (this.authRequestWithPolicy.hashCode() * 31);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PushResult)) {
            return false;
        }
        PushResult pushResult = (PushResult) obj;
        return j_2.a(this.authRequestWithPolicy, pushResult.authRequestWithPolicy) && j_2.a(this.account, pushResult.account);
    }

    public final String toString() {
        return "PushResult(authRequestWithPolicy=" + this.authRequestWithPolicy + ", account=" + this.account + ')';
    }
}
