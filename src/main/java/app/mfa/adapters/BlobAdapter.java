/*
 * Converts SignPublicKey to and from JSON by handing its byte array to Moshi's built-in byte[]
 * adapter, taken from the plain AdapterRegistry.factory. A JSON null reads as a null key, not as a
 * key with no bytes, and a null key is written as JSON null.
 */
package app.mfa.adapters;

import auth.model.SignPublicKey;

public final class BlobAdapter extends com.squareup.moshi.JsonAdapter {
    public static final BlobAdapter instance = new BlobAdapter();
    /**
     * Resolved once when this class loads, which also forces AdapterRegistry's static block to run
     * first so that factory is already built.
     */
    public static final com.squareup.moshi.JsonAdapter byteArrayAdapter = AdapterRegistry.factory.adapter(byte[].class);

    @Override
    public Object fromJson(com.squareup.moshi.JsonReader jsonReader) throws java.io.IOException {
        byte[] bytes = (byte[])BlobAdapter.byteArrayAdapter.fromJson(jsonReader);
        return bytes == null ? null : new SignPublicKey(bytes);
    }

    @Override
    public void toJson(com.squareup.moshi.JsonWriter jsonWriter, Object obj) throws java.io.IOException {
        // Unwraps the key down to its byte array. Both a null key and a key whose array is null
        // end up passing null to the delegate.
        Object value = (SignPublicKey)obj;
        byte[] bytes = null;
        if(value != null) {
            value = ((SignPublicKey)value).value;
        }
        else {
            value = null;
        }
        if(value != null) {
            bytes = ((byte[])value);
        }
        BlobAdapter.byteArrayAdapter.toJson(jsonWriter, bytes);
    }

    @Override
    public String toString() {
        // Reports the delegate, so logs show the byte[] adapter rather than this wrapper.
        return BlobAdapter.byteArrayAdapter.toString();
    }
}
