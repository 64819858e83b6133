/*
 * Carries the result of an auth request tied to a pending pairing request, along with an account
 * and a security key account that may each be null. Equality, hashing and the text form all use
 * the three fields in the same order.
 */
package app.account3;

import app.account.Account;
import app.account.SecurityKeyAccount;
import app.pairing.PendingRequest;

import kotlin.jvm.internal.Intrinsics;

public final class KryptonResult extends AuthResult {
    public final Account account;
    public final PendingRequest pendingRequest;
    public final SecurityKeyAccount securityKeyAccount;

    public KryptonResult(PendingRequest pendingRequest, Account account, SecurityKeyAccount securityKeyAccount) {
        super();
        // Only pendingRequest must be non-null; account and securityKeyAccount may be null.
        Intrinsics.checkNotNullParameter(pendingRequest, "pendingRequest");
        this.pendingRequest = pendingRequest;
        this.account = account;
        this.securityKeyAccount = securityKeyAccount;
    }

    public final int hashCode() {
        // The hash is (p*31 + a)*31 + s, with null fields counting as 0. For p=1, a null and s=2
        // it gives (31+0)*31+2 = 963.
        int pendingRequestHash = this.pendingRequest.hashCode() * 31;
        Account account = this.account;
        int accountHash = (pendingRequestHash + (account == null ? 0 : account.hashCode())) * 31;
        SecurityKeyAccount securityKeyAccount = this.securityKeyAccount;
        return accountHash + (securityKeyAccount != null ? securityKeyAccount.hashCode() : 0);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KryptonResult)) {
            return false;
        }
        KryptonResult kryptonResult = (KryptonResult) obj;
        // Fields are compared with null-aware equality, so two results whose accounts are both
        // null can still be equal.
        if (!Intrinsics.areEqual(this.pendingRequest, kryptonResult.pendingRequest) || !Intrinsics.areEqual(this.account, kryptonResult.account) || !Intrinsics.areEqual(this.securityKeyAccount, kryptonResult.securityKeyAccount)) {
            return false;
        }
        return true;
    }

    public final String toString() {
        return "KryptonResult(pendingRequest=" + this.pendingRequest + ", account=" + this.account + ", securityKeyAccount=" + this.securityKeyAccount + ')';
    }
}
