package images;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import imagerequest.PictureRequestBuilder;
import timber.log.Timber;

/** Loads a logo URL off the main thread and sets it on the request's view. */
public final class PictureLoader {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public final void enqueue(PictureRequestBuilder request) {
        executor.execute(() -> {
            try (InputStream in = new URL(String.valueOf(request.data)).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null && request.target != null) {
                    main.post(() -> request.target.setImageBitmap(bitmap));
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        });
    }
}
