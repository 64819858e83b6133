/*
 * Converts PushHost to and from JSON by delegating to Moshi's built-in String adapter from the
 * plain AdapterRegistry.factory. Reading wraps the string, and JSON null gives null. Writing
 * unwraps it, and a null host writes JSON null.
 */
package app.mfa.adapters;

import auth.model.PushHost;

public final class NameAdapter extends com.squareup.moshi.JsonAdapter {
    public static final NameAdapter instance = new NameAdapter();
    public static final com.squareup.moshi.JsonAdapter stringAdapter = AdapterRegistry.factory.adapter(String.class);

    @Override
    public Object fromJson(com.squareup.moshi.JsonReader jsonReader) throws java.io.IOException {
        // The text is wrapped unchanged with no trimming or checks, so an empty string becomes a
        // PushHost holding "".
        String s = (String)stringAdapter.fromJson(jsonReader);
        return s == null ? null : new PushHost(s);
    }

    @Override
    public void toJson(com.squareup.moshi.JsonWriter jsonWriter, Object obj) throws java.io.IOException {
        // Reuses one variable for the host and then its inner string. Either being null results in
        // JSON null.
        Object value = (PushHost)obj;
        if(value != null) {
            value = ((PushHost)value).value;
        }
        else {
            value = null;
        }
        stringAdapter.toJson(jsonWriter, ((String)value));
    }

    @Override
    public String toString() {
        // Reports the delegate String adapter, not this wrapper.
        return stringAdapter.toString();
    }
}
