package imagerequest;

import android.content.Context;
import android.widget.ImageView;

/**
 * A logo request: the URL to load and the view that shows it. Coil is not on the class path;
 * this carries the members the binders call.
 */
public final class PictureRequestBuilder {
    public final Context context;
    public Object data;
    public ImageView target;

    public PictureRequestBuilder(Context context) {
        this.context = context;
    }

    public final PictureRequestBuilder target(ImageView view) {
        this.target = view;
        return this;
    }

    public final PictureRequestBuilder build() {
        return this;
    }
}
