package app.mfa.adapters;

import auth.model.DeviceId;

/**
 * Maps DeviceId to and from a plain string through stringAdapter; a null string reads as null.
 */
public final class EnrollCodeAdapter extends l4.l_2 {
    public static final EnrollCodeAdapter instance = new EnrollCodeAdapter();
    public static final l4.l_2 stringAdapter = AdapterRegistry.factory.a(String.class);

    @Override
    public Object b(l4.p_2 jsonReader) {
        String s = (String)stringAdapter.b(jsonReader);
        return s == null ? null : new DeviceId(s);
    }

    @Override
    public void e(l4.u_2 jsonWriter, Object obj) {
        Object value = (DeviceId)obj;
        String s = null;
        if(value != null) {
            value = ((DeviceId)value).value;
        }
        else {
            value = null;
        }
        // A null DeviceId, or a null value inside it, is written as null.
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
