/*
 * One callback class that serves many interfaces, with behaviour picked by the `type` fixed at
 * construction. Only the methods b_3 and e switch on it. The other methods ignore it and act the
 * same for every instance. Those methods encode responses, build and look up Firebase components
 * and executors, log dynamic links and errors, and supply camera surfaces and discard stray
 * images.
 */
package camera.internal;

import R3.n_2;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import com.akamai.mfa.MainActivity;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import v.V_2;

import w3.q_2;
import w3.s_2;

import x.D_2;
import x.E_2;

import z2.J6_2;

public final class TaskCallbacks implements V_2, w3.d_2, O1.g_2, J2.a_2, H3.a_2, O1.d_2, m.a_2, D_2, w3.e_2, K3.a_2,
        J2.e_2, J2.d_2 {

    public final int type;

    public TaskCallbacks(int id) {
        type = id;
    }

    /**
     * Any type not listed, including a mismatched receiver, falls to the default. There the Void
     * cast throws unless the receiver is null.
     */
    @Override public Object b_3(Object receiver) {
        switch (type) {
            case 7:
                S3.e_2 response = (S3.e_2) receiver;
                // getClass() acts as a null check and throws NullPointerException before any
                // encoding starts.
                response.getClass();
                b1.m_2 responseEncoder = n_2.a;
                responseEncoder.getClass();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                try {
                    responseEncoder.m(response, baos);
                } catch (IOException ignored) {}
                return baos.toByteArray();

            case 9:
                CrashlyticsReport report = (CrashlyticsReport) receiver;
                return DataTransportCrashlyticsReportSender.a(report);

            case 15:
                List list = (List) receiver;
                return null;

            default:
                Void unused = (Void) receiver;
                return null;
        }
    }

    @Override public List d(ComponentRegistrar registrar) {
        return registrar.getComponents();
    }

    /**
     * Types 1, 2, 6, 8 and 22–25 are handled explicitly. Every other value, including 0, builds
     * through TransportRegistrar.
     */
    @Override public Object e(s_2 container) {
        switch (type) {
            case 1:
                return FirebaseDynamicLinkRegistrar.a(container);

            case 2:
                return FirebaseInstallationsRegistrar.a(container);

            case 6:
                return FirebaseMessagingRegistrar.a(container);

            case 8:
                Set providers = container.e(q_2.a(T3.a_2.class));
                T3.c storage = T3.c.b;
                // Creates the shared static instance lazily. After taking the class lock it reads
                // the field again, so a thread that lost the race reuses the instance the winner
                // stored instead of making a second one.
                if (storage == null) {
                    synchronized (T3.c.class) {
                        storage = T3.c.b;
                        if (storage == null) {
                            storage = new T3.c(0);
                            T3.c.b = storage;
                        }
                    }
                }

                return new T3.b_2(providers, storage);

            case 22:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();

            case 23:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();

            case 24:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();

            case 25:
                w3.m_2 executor = ExecutorsRegistrar.a;
                return x3.i_2.INSTANCE;

            default:
                return TransportRegistrar.a(container);
        }
    }

    /**
     * Reading the static field forces MainActivity's class initialisation before logging. The deep
     * link is logged only when every link in the chain is non-null.
     */
    @Override public void h(Object receiver) {
        // reading the field makes sure MainActivity is initialised
        int marker = MainActivity.initMarker;
        A3.b_2 it = (A3.b_2) receiver;
        Uri deepLink = null;
        if (it != null) {
            B3.a_2 dynamicLink = it.a;
            if (dynamicLink != null) {
                String link = dynamicLink.d;
                if (link != null)
                    deepLink = Uri.parse(link);
            }
        }
        if (deepLink != null)
            y8.c.a.e(new Object[0],"Dynamic link: " + deepLink);
    }

    /** Provides a detached SurfaceTexture-backed surface of the requested size. */
    @Override public void m(e3.m_2 surfaceConfig) {
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        // The buffer size comes from the Size held in surfaceConfig.c, so frames match the
        // requested resolution.
        surfaceTexture.setDefaultBufferSize(
                ((Size) surfaceConfig.c).getWidth(), ((Size) surfaceConfig.c).getHeight());
        // Detaches the new texture from the GL context it was created in.
        surfaceTexture.detachFromGLContext();
        Surface surface = new Surface(surfaceTexture);
        // Hands over the surface together with a releaser, which frees both the surface and the
        // texture once the result is delivered.
        surfaceConfig.c(surface, J6_2.a(), new SurfaceTextureReleaser(surface,
                surfaceTexture));
    }

    @Override public void c(Exception e) {}

    @Override public Object then(J2.g_2 task) {
        // Always yields the boxed Integer 403, whatever the task.
        return 403;
    }

    /**
     * Forces MainActivity to initialise, then passes the exception to the logger.
     */
    @Override public void u(Exception e) {
        // reading the field makes sure MainActivity is initialised
        int marker = MainActivity.initMarker;
        y8.c.a.i(e);
    }

    @Override public void v(E_2 image) {
        try {
            // Try-with-resources closes the acquired image right after logging, so it is not held.
            try (AutoCloseable ignored = image.f()) {
                Log.d("ImageCapture",
                        "Discarding ImageProxy which was inadvertently acquired: " + ignored);
            }
        } catch (IllegalStateException e) {
            // Also catches an IllegalStateException thrown by close, not only by acquisition.
            Log.e("ImageCapture", "Failed to acquire latest image.", e);
        } catch (Exception e) {
            // Any other exception, checked ones included, is rethrown unchanged. Writing `throw`
            // tells the compiler control ends here.
            throw sneakyThrow(e);
        }
    }

    @Override public void a(K3.c cancelled) {}

    /** Rethrows the given throwable unchanged without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked exceptions pass through
        // without being declared.
        throw (T) thrown;
    }
}
