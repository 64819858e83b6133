/*
 * Callback that frees a Surface and the SurfaceTexture behind it once a result arrives, so neither
 * outlives its use.
 */
package camera.internal;

import android.graphics.SurfaceTexture;
import android.view.Surface;

/**
 * Releases the surface and its SurfaceTexture together once the result is delivered.
 */
public final class SurfaceTextureReleaser implements i0.a_2 {

    public final Surface surface;
    public final SurfaceTexture surfaceTexture;

    public SurfaceTextureReleaser(Surface surface, SurfaceTexture surfaceTexture) {
        this.surface = surface;
        this.surfaceTexture = surfaceTexture;
    }

    @Override
    public void a(Object result) {
        // The cast runs before the releases, so a result of another type throws and nothing is
        // released.
        v.g_2 requestResult = (v.g_2) result;
        surface.release();
        surfaceTexture.release();
    }
}
