/*
 * Models a push host name and the hosts to use for it: a default list is fixed once from
 * Route.DEFAULT, and resolveHosts returns that list when this host is in it, or only this host
 * otherwise.
 */
package auth.model;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PushHost {
    public static final List defaultHosts;
    public final String value;

    static {
        List hosts;
        // Route.DEFAULT has provider 1, so e is 0 and the two-host list is chosen; provider 2
        // gives an empty list, and any other value throws while the class initializes.
        int e = Route.DEFAULT.provider - 1;
        if (e == 0) {
            hosts = CollectionsKt.listOf(new PushHost[]{new PushHost("mfa.vendor.example"), new PushHost("pushzero.vendor.example")});
        } else if (e != 1) {
            throw new NoWhenBranchMatchedException();
        } else {
            hosts = CollectionsKt.emptyList();
        }
        defaultHosts = hosts;
    }

    public PushHost(String str) {
        this.value = str;
    }

    public final List resolveHosts() {
        List list = defaultHosts;
        // contains uses equals on the text, so a new PushHost matching either default returns both
        // defaults in their listed order.
        if (list.contains(this)) {
            return list;
        }
        return CollectionsKt.listOf(this);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PushHost)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, ((PushHost) obj).value);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.value;
    }
}
