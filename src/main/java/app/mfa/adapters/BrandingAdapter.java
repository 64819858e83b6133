/*
 * Moshi adapter that writes a Branding as its inner string and reads it back. Both directions use
 * the same String adapter from AdapterRegistry.factory, so the JSON form is exactly that adapter's
 * form.
 */
package app.mfa.adapters;

import auth.model.Branding;

/**
 * Maps Branding to and from a plain string through stringAdapter; a null string reads as null.
 */
public final class BrandingAdapter extends com.squareup.moshi.JsonAdapter {
    /**
     * Shared instance with no per-call state.
     */
    public static final BrandingAdapter instance = new BrandingAdapter();
    public static final com.squareup.moshi.JsonAdapter stringAdapter = AdapterRegistry.factory.adapter(String.class);

    @Override
    public Object fromJson(com.squareup.moshi.JsonReader jsonReader) throws java.io.IOException {
        String s = (String)stringAdapter.fromJson(jsonReader);
        return s == null ? null : new Branding(s);
    }

    @Override
    public void toJson(com.squareup.moshi.JsonWriter jsonWriter, Object obj) throws java.io.IOException {
        // A non-Branding argument throws ClassCastException here, before anything is written.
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
        stringAdapter.toJson(jsonWriter, s);
    }

    @Override
    public String toString() {
        return stringAdapter.toString();
    }
}
