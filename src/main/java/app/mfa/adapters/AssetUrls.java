package app.mfa.adapters;

import android.net.Uri;

public final class AssetUrls {
    public static final AssetUrls instance = new AssetUrls();
    /**
     * Parsed once when the class loads and shared by every caller.
     */
    public static final Uri assetBaseUrl = Uri.parse("https://cdn.example/");
}
