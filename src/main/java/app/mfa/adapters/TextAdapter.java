/*
 * Converts HashString to and from JSON through Moshi's built-in String adapter taken from the
 * plain AdapterRegistry.factory. Reading wraps the string exactly as given, with no format check,
 * and JSON null gives null. Writing unwraps it, and a null value writes JSON null.
 */
package app.mfa.adapters;

import auth.model.HashString;

public final class TextAdapter extends com.squareup.moshi.JsonAdapter {
    public static final TextAdapter instance = new TextAdapter();
    /**
     * Resolved at class load. Referencing AdapterRegistry.factory runs that class's static
     * initializer first.
     */
    public static final com.squareup.moshi.JsonAdapter stringAdapter = AdapterRegistry.factory.adapter(String.class);

    @Override
    public Object fromJson(com.squareup.moshi.JsonReader jsonReader) throws java.io.IOException {
        String s = (String)stringAdapter.fromJson(jsonReader);
        return s == null ? null : new HashString(s);
    }

    @Override
    public void toJson(com.squareup.moshi.JsonWriter jsonWriter, Object obj) throws java.io.IOException {
        // Either a null HashString or a null inner string leads to JSON null being written.
        Object value = (HashString)obj;
        if(value != null) {
            value = ((HashString)value).value;
        }
        else {
            value = null;
        }
        stringAdapter.toJson(jsonWriter, ((String)value));
    }

    @Override
    public String toString() {
        return stringAdapter.toString();
    }
}
