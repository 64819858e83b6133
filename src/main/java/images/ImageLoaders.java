package images;

import android.content.Context;

/** The shared logo loader. */
public final class ImageLoaders {
    private static final PictureLoader loader = new PictureLoader();

    public static PictureLoader of(Context context) {
        return loader;
    }
}
