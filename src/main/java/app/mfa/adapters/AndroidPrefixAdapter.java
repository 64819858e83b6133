package app.mfa.adapters;

import auth.model.SessionToken;

/**
 * Maps SessionToken to a string whose stored form carries an "android_" prefix.
 */
public final class AndroidPrefixAdapter extends l4.l_2 {
    public static final AndroidPrefixAdapter instance = new AndroidPrefixAdapter();
    public static final l4.l_2 stringAdapter = AdapterRegistry.factory.a(String.class);

    @Override
    public Object b(l4.p_2 jsonReader) {
        String s = (String)stringAdapter.b(jsonReader);
        // The stored form carries an "android_" prefix that the model value does not
        s = s == null ? null : Y5.m_2.s(s, "android_");
        return s == null ? null : new SessionToken(s);
    }

    @Override
    public void e(l4.u_2 jsonWriter, Object obj) {
        Object value = (SessionToken)obj;
        String s = null;
        if(value != null) {
            value = ((SessionToken)value).value;
        }
        else {
            value = null;
        }
        if(value != null) {
            s = ((String)value);
        }
        // This literal must match the one passed in b, or a written token will not read back as
        // the same value.
        stringAdapter.e(jsonWriter, "android_" + s);
    }

    @Override
    public String toString() {
        return stringAdapter.toString();
    }
}
