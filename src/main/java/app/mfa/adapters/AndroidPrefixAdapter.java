package app.mfa.adapters;

import auth.model.SessionToken;

/**
 * Maps SessionToken to a string whose stored form carries an "android_" prefix.
 */
public final class AndroidPrefixAdapter extends com.squareup.moshi.JsonAdapter {
    public static final AndroidPrefixAdapter instance = new AndroidPrefixAdapter();
    public static final com.squareup.moshi.JsonAdapter stringAdapter = AdapterRegistry.factory.adapter(String.class);

    @Override
    public Object fromJson(com.squareup.moshi.JsonReader jsonReader) throws java.io.IOException {
        String s = (String)stringAdapter.fromJson(jsonReader);
        // The stored form carries an "android_" prefix that the model value does not
        s = s == null ? null : kotlin.text.StringsKt.removePrefix(s, "android_");
        return s == null ? null : new SessionToken(s);
    }

    @Override
    public void toJson(com.squareup.moshi.JsonWriter jsonWriter, Object obj) throws java.io.IOException {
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
        // This literal must match the one removed in fromJson, or a written token will not read
        // back as the same value. A null token is written as null.
        stringAdapter.toJson(jsonWriter, s == null ? null : "android_" + s);
    }

    @Override
    public String toString() {
        return stringAdapter.toString();
    }
}
