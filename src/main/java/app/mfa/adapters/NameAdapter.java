package app.mfa.adapters;

import auth.model.PushHost;

/**
 * Maps PushHost to and from a plain string through stringAdapter; null passes through as null in
 * both directions.
 */
public final class NameAdapter extends l4.l_2 {
    public static final NameAdapter instance = new NameAdapter();
    public static final l4.l_2 stringAdapter = AdapterRegistry.factory.a(String.class);

    @Override
    public Object b(l4.p_2 jsonReader) {
        String s = (String)stringAdapter.b(jsonReader);
        return s == null ? null : new PushHost(s);
    }

    @Override
    public void e(l4.u_2 jsonWriter, Object obj) {
        Object value = (PushHost)obj;
        if(value != null) {
            value = ((PushHost)value).value;
        }
        else {
            value = null;
        }
        stringAdapter.e(jsonWriter, ((String)value));
    }

    @Override
    public String toString() {
        return stringAdapter.toString();
    }
}
