package app.mfa.adapters;

import android.net.Uri;

/**
 * Maps Uri to and from its string form; a null string reads as null and a null Uri writes null.
 */
public final class UriAdapter extends l4.l_2 {
    public static final UriAdapter instance = new UriAdapter();
    public static final l4.l_2 stringAdapter = AdapterRegistry.factory.a(String.class);

    @Override
    public Object b(l4.p_2 jsonReader) {
        String s = (String)stringAdapter.b(jsonReader);
        return s == null ? null : Uri.parse(s);
    }

    @Override
    public void e(l4.u_2 jsonWriter, Object obj) {
        Uri uri = (Uri)obj;
        String s = null;
        Object text = uri == null ? null : uri.toString();
        if(text != null) {
            s = ((String)text);
        }
        stringAdapter.e(jsonWriter, s);
    }

    @Override
    public String toString() {
        return stringAdapter.toString();
    }
}
