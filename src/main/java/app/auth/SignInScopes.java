/*
 * Exposes a shared default object built as c(1), and creates profile and email Scope objects when
 * the class loads.
 */
package app.auth;

import B3.c;

import com.google.android.gms.common.api.Scope;

public abstract class SignInScopes {
    public static final c defaultScopes = new c(1);

    static {
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
