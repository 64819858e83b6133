package app.mfa.adapters;

import auth.model.SignPublicKey;

/**
 * Maps SignPublicKey to and from the byte[] handled by byteArrayAdapter; a null array reads as
 * null.
 */
public final class BlobAdapter extends l4.l_2 {
    public static final BlobAdapter instance = new BlobAdapter();
    public static final l4.l_2 byteArrayAdapter = AdapterRegistry.factory.a(byte[].class);

    @Override
    public Object b(l4.p_2 jsonReader) {
        byte[] bytes = (byte[])BlobAdapter.byteArrayAdapter.b(jsonReader);
        return bytes == null ? null : new SignPublicKey(bytes);
    }

    @Override
    public void e(l4.u_2 jsonWriter, Object obj) {
        Object value = (SignPublicKey)obj;
        byte[] bytes = null;
        if(value != null) {
            value = ((SignPublicKey)value).value;
        }
        else {
            value = null;
        }
        // A null SignPublicKey, or a null array inside it, is written as null.
        if(value != null) {
            bytes = ((byte[])value);
        }
        BlobAdapter.byteArrayAdapter.e(jsonWriter, bytes);
    }

    @Override
    public String toString() {
        return BlobAdapter.byteArrayAdapter.toString();
    }
}
