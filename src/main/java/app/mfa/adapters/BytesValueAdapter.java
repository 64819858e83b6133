/*
 * Converts PushSecretKey to and from JSON by passing its byte array through Moshi's built-in
 * byte[] adapter, obtained from the plain AdapterRegistry.factory. Reading wraps whatever array
 * comes back, and JSON null stays null. Writing unwraps the key, and a null key is written as JSON
 * null.
 */
package app.mfa.adapters;

import auth.model.PushSecretKey;

public final class BytesValueAdapter extends com.squareup.moshi.JsonAdapter {
    public static final BytesValueAdapter instance = new BytesValueAdapter();
    /**
     * Looked up once when this class loads. Referencing AdapterRegistry.factory here runs its
     * static initializer first.
     */
    public static final com.squareup.moshi.JsonAdapter byteArrayAdapter = AdapterRegistry.factory.adapter(byte[].class);

    @Override
    public Object fromJson(com.squareup.moshi.JsonReader jsonReader) throws java.io.IOException {
        byte[] bytes = (byte[])BytesValueAdapter.byteArrayAdapter.fromJson(jsonReader);
        return bytes == null ? null : new PushSecretKey(bytes);
    }

    @Override
    public void toJson(com.squareup.moshi.JsonWriter jsonWriter, Object obj) throws java.io.IOException {
        // A null key or a null inner array both leave bytes null, and the delegate then writes
        // JSON null.
        Object value = (PushSecretKey)obj;
        byte[] bytes = null;
        if(value != null) {
            value = ((PushSecretKey)value).value;
        }
        else {
            value = null;
        }
        if(value != null) {
            bytes = ((byte[])value);
        }
        BytesValueAdapter.byteArrayAdapter.toJson(jsonWriter, bytes);
    }

    @Override
    public String toString() {
        return BytesValueAdapter.byteArrayAdapter.toString();
    }
}
