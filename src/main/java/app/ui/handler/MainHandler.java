package app.ui.handler;

import android.os.Handler;
import android.os.Looper;

public class MainHandler extends Handler {

    public MainHandler(Looper looper) {
        super(looper);
    }

    // Every variant behaves the same; the main looper result is not used.
    public MainHandler(Looper looper, int variant) {
        super(looper);
        Looper.getMainLooper();
    }

    /**
     * The callback sees each message first, and returning true skips handleMessage.
     */
    public MainHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }
}
