package app.mfa.adapters;

import auth.model.Branding;

/**
 * Maps Branding to and from a plain string through stringAdapter; a null string reads as null.
 */
public final class ChannelValueAdapter extends l4.l_2 {
    public static final ChannelValueAdapter instance = new ChannelValueAdapter();
    public static final l4.l_2 stringAdapter = AdapterRegistry.factory.a(String.class);

    @Override
    public Object b(l4.p_2 jsonReader) {
        String s = (String)stringAdapter.b(jsonReader);
        return s == null ? null : new Branding(s);
    }

    @Override
    public void e(l4.u_2 jsonWriter, Object obj) {
        Object value = (Branding)obj;
        String s = null;
        if(value != null) {
            value = ((Branding)value).value;
        }
        else {
            value = null;
        }
        // A null Branding, or a null value inside it, is written as null.
        if(value != null) {
            s = ((String)value);
        }
        stringAdapter.e(jsonWriter, s);
    }

    @Override
    public String toString() {
        return stringAdapter.toString();
    }
}
