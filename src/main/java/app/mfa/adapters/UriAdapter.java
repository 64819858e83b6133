/*
 * Converts android.net.Uri to and from JSON strings through Moshi's built-in String adapter from
 * the plain AdapterRegistry.factory. Reading parses the text with Uri.parse, which is lenient and
 * does not validate it, and JSON null gives null. Writing uses the Uri's string form.
 */
package app.mfa.adapters;

import android.net.Uri;

public final class UriAdapter extends com.squareup.moshi.JsonAdapter {
    public static final UriAdapter instance = new UriAdapter();
    public static final com.squareup.moshi.JsonAdapter stringAdapter = AdapterRegistry.factory.adapter(String.class);

    @Override
    public Object fromJson(com.squareup.moshi.JsonReader jsonReader) throws java.io.IOException {
        String s = (String)stringAdapter.fromJson(jsonReader);
        return s == null ? null : Uri.parse(s);
    }

    @Override
    public void toJson(com.squareup.moshi.JsonWriter jsonWriter, Object obj) throws java.io.IOException {
        Uri uri = (Uri)obj;
        String s = null;
        // toString returns the encoded form of the Uri, which Uri.parse accepts, so a written
        // value reads back as an equal Uri.
        Object text = uri == null ? null : uri.toString();
        if(text != null) {
            s = ((String)text);
        }
        // A null Uri leaves s null, which the delegate writes as JSON null.
        stringAdapter.toJson(jsonWriter, s);
    }

    @Override
    public String toString() {
        return stringAdapter.toString();
    }
}
