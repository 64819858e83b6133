package app.mfa.adapters;

import android.net.Uri;

public final class AssetUrls {
    public static final AssetUrls instance = new AssetUrls();
    /**
     * Parsed once when the class loads and shared by every caller.
     * Settable, so that a test can point the version check at a local server.
     */
    public static Uri assetBaseUrl = Uri.parse("https://cdn.example/");
}
