package app.mfa.adapters;

import auth.model.PushSecretKey;

/**
 * Maps PushSecretKey to and from the byte[] handled by byteArrayAdapter; a null array reads as
 * null.
 */
public final class BytesValueAdapter extends l4.l_2 {
    public static final BytesValueAdapter instance = new BytesValueAdapter();
    public static final l4.l_2 byteArrayAdapter = AdapterRegistry.factory.a(byte[].class);

    @Override
    public Object b(l4.p_2 jsonReader) {
        byte[] bytes = (byte[])BytesValueAdapter.byteArrayAdapter.b(jsonReader);
        return bytes == null ? null : new PushSecretKey(bytes);
    }

    @Override
    public void e(l4.u_2 jsonWriter, Object obj) {
        Object value = (PushSecretKey)obj;
        byte[] bytes = null;
        if(value != null) {
            value = ((PushSecretKey)value).value;
        }
        else {
            value = null;
        }
        // A null PushSecretKey, or a null array inside it, is written as null.
        if(value != null) {
            bytes = ((byte[])value);
        }
        BytesValueAdapter.byteArrayAdapter.e(jsonWriter, bytes);
    }

    @Override
    public String toString() {
        return BytesValueAdapter.byteArrayAdapter.toString();
    }
}
