package auth.model;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import x4.t_2;

public final class PushHost {
    public static final List defaultHosts;
    public final String value;

    static {
        List hosts;
        // Only results 0 and 1 are handled; anything else throws here, surfacing as
        // ExceptionInInitializerError on first use of the class.
        int e = p.l_2.e(Route.DEFAULT.provider);
        if (e == 0) {
            hosts = x4.m_2.d(new PushHost[]{new PushHost("mfa.vendor.example"), new PushHost("pushzero.vendor.example")});
        } else if (e != 1) {
            throw new NoWhenBranchMatchedException();
        } else {
            hosts = t_2.c;
        }
        defaultHosts = hosts;
    }

    public PushHost(String str) {
        this.value = str;
    }

    public final List resolveHosts() {
        List list = defaultHosts;
        // contains uses the equals override below; a host in the defaults gets the whole default
        // list back, not itself alone.
        if (list.contains(this)) {
            return list;
        }
        return x4.m_2.c(this);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PushHost)) {
            return false;
        }
        return J4.j_2.a(this.value, ((PushHost) obj).value);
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
