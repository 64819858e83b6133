/*
 * Runs one deferred action chosen by an integer kind, with a target object and an argument that
 * run() casts to the types that kind expects. Kind 0 handles an incoming network message: it
 * strips the header byte, finds the stored pairing whose dash-free uuid equals the message name,
 * decrypts the body with PairingHelper.decryptMessage, parses it as a JSON Request and passes it
 * to the handler. The other kinds each forward the argument to one call on the target. They cover
 * camera preview, capture results and surfaces, WorkManager and JobScheduler jobs, fonts, bitmaps
 * and a provide-once provider. The task keeps no state between runs, so one instance can be run
 * again with the same result.
 */
package app.pairing;

import A2.M2_2;

import F2.E0_2;

import G.t_2;
import G.u_2;
import G.x_2;

import android.app.job.JobParameters;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.camera2.TotalCaptureResult;
import android.util.ArrayMap;
import android.util.Size;
import android.view.Surface;

import androidx.camera.view.PreviewView;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.account.Dependencies;
import app.account.Pairing;
import app.account2.AppDatabase;

import com.akamai.mfa.krypton.Request;
import com.akamai.mfa.krypton.TransportException;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

import p.Q_2;

import v.O_2;
import v.S_2;
import v.V_2;
import v.Y_2;
import v.b0_2;
import v.c0_2;
import v.s_2;

import x.D_2;
import x.X_2;

import z2.J6_2;
import z2.X5_2;

public final class DispatchTask implements Runnable {
    /**
     * Object the action works on; its real type depends on kind.
     */
    public final Object target;
    /**
     * Value passed to the action; may be null for kinds 24 and 27, which check for it.
     */
    public final Object argument;
    /**
     * Selects the branch in run(); values outside 0 to 28 reach the default branch.
     */
    public final int kind;

    /**
     * The parameter order is target, kind, argument, which differs from the field order.
     */
    public DispatchTask(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // A kind paired with objects of other types fails with ClassCastException at the casts,
        // and the default branch takes every unlisted kind.
        switch (this.kind) {
            case 0: {
                PairingRequestHandler pairingRequestHandler = (PairingRequestHandler) target;
                J4.j_2.f(pairingRequestHandler, "this$0");
                NetworkMessage incoming = (NetworkMessage) this.argument;
                try {
                    byte[] bytes = incoming.payload.k();
                    // An empty payload has no header byte, so bytes[0] below would be out of
                    // range. The exception goes to the catch at the end of this case.
                    if (bytes.length == 0) {
                        throw new TransportException("empty incoming network message");
                    }
                    // The first byte is the message type header, the rest is the message itself.
                    byte[] message = x4.i_2.h(bytes, 1, bytes.length);
                    // The first byte is matched against the header value of each type in this
                    // sequence. If none matches, the loop ends and the unknown-header exception is
                    // thrown.
                    for (int type : p.l_2.h(3)) {
                        if (A2.h_2.b(type) == bytes[0]) {
                            String pairingId = incoming.name;
                            J4.j_2.f(pairingId, "name");
                            AppDatabase database = Dependencies.database;
                            // If the database was never set, either the call throws or throw null
                            // raises a NullPointerException. The catch below logs it either way.
                            if (database == null) {
                                J4.j_2.l("database");
                                throw null;
                            }
                            PairingHelper pairingHelper = null;
                            // Linear scan of every stored pairing; the first one whose uuid
                            // without dashes equals the message name wins. For example, a uuid of
                            // "ab-12" is compared as "ab12".
                            for (Pairing pairing : (ArrayList<Pairing>) database.pairingQueries.selectAll().b()) {
                                PairingHelper candidate = new PairingHelper(pairing);
                                if (PairingHelper.normalizedId(candidate).equals(pairingId)) {
                                    pairingHelper = candidate;
                                    break;
                                }
                            }
                            // A message for a pairing that no longer exists is logged and dropped
                            // without an exception.
                            if (pairingHelper == null) {
                                y8.c.a.d(new Object[]{incoming}, "Message for unknown pairing: %s");
                                return;
                            }
                            // Only a type for which p.l_2.e gives 0 goes on to decryption. Any
                            // other matched type ends the run silently.
                            if (p.l_2.e(type) != 0) {
                                return;
                            }
                            // Throws on a message shorter than 40 bytes or one that fails
                            // authentication. Both are caught below.
                            byte[] plainText = pairingHelper.decryptMessage(message);
                            String json = W3.a_2.f(plainText).l();
                            Request request = (Request) pairingRequestHandler.moshi.a(Request.class).a(json);
                            pairingRequestHandler.handleRequest(pairingHelper, request);
                            return;
                        }
                    }
                    throw new TransportException("unknown message header");
                } catch (Exception e) {
                    y8.c.a.b(e);
                    return;
                }
            }
            case 1:
                ((PreviewView) ((G7.a_2) target).d).g2.m((e3.m_2) this.argument);
                return;
            case 2: {
                u_2 arg = (u_2) target;
                t_2 callback = arg.f;
                callback.a();
                e3.m_2 request = (e3.m_2) this.argument;
                callback.b = request;
                Size size = (Size) request.c;
                callback.a = size;
                callback.d = false;
                // When b() reports false, the holder is resized to the requested size and no more
                // is done in this run.
                if (!callback.b()) {
                    X5_2.a("SurfaceViewImpl", "Wait for new Surface creation.");
                    callback.e.e.getHolder().setFixedSize(size.getWidth(), size.getHeight());
                    return;
                }
                return;
            }
            case 3: {
                x_2 implementation = (x_2) target;
                e3.m_2 request = implementation.h;
                // h and g are cleared only when the stored request is this exact instance,
                // compared by reference. A different request stored there is left in place.
                if (!(request == null || request != ((e3.m_2) this.argument))) {
                    implementation.h = null;
                    implementation.g = null;
                }
                // The listener is invoked at most once, because it is cleared right after the
                // call.
                G.c listener = implementation.l;
                if (listener != null) {
                    listener.a();
                    implementation.l = null;
                    return;
                }
                return;
            }
            case 4: {
                E0_2 receiver = (E0_2) target;
                Intent intent = (Intent) this.argument;
                receiver.getClass();
                E0_2.a(intent);
                return;
            }
            case 5: {
                J2.h_2 arg = (J2.h_2) this.argument;
                R3.l_2 source = (R3.l_2) target;
                // An exception thrown by arg.b itself is also caught and passed to arg.a.
                try {
                    Object result = source.b();
                    arg.b(result);
                    return;
                } catch (Exception e) {
                    arg.a(e);
                    return;
                }
            }
            case 6:
                ((T0.f) target).e((b1.j_2) this.argument, false);
                return;
            case 7: {
                T0.q_2 processor = (T0.q_2) target;
                d1.j_2 arg = (d1.j_2) this.argument;
                if (processor.i2.c_2 instanceof d1.a_2) {
                    arg.cancel(true);
                    return;
                }
                return;
            }
            case 8: {
                JobInfoSchedulerService arg = (JobInfoSchedulerService) target;
                JobParameters jobParameters = (JobParameters) this.argument;
                int ignored = JobInfoSchedulerService.c;
                // false tells JobScheduler the job finished and should not be rescheduled.
                arg.jobFinished(jobParameters, false);
                return;
            }
            case 9: {
                Y.b_2 fontCallback = (Y.b_2) target;
                Typeface typeface = (Typeface) this.argument;
                fontCallback.e(typeface);
                return;
            }
            case 10: {
                List list = (List) target;
                Z0.e_2 tracker = (Z0.e_2) this.argument;
                J4.j_2.f(tracker, "this$0");
                for (Y0.b_2 controller : (Iterable<Y0.b_2>) list) {
                    Object state = controller.d = tracker.e;
                    controller.d(controller.e, state);
                }
                return;
            }
            case 11: {
                c1.r_2 workRunnable = (c1.r_2) target;
                // The instanceof test decides the outcome: a d1.a_2 in workRunnable.c cancels the
                // argument, otherwise the argument receives workRunnable.x.a().
                if (!(workRunnable.c.c_2 instanceof d1.a_2)) {
                    ((d1.j_2) this.argument).l(workRunnable.x.a());
                    return;
                } else {
                    ((d1.j_2) this.argument).cancel(true);
                    return;
                }
            }
            case 12: {
                Y3.o_2 executor = (Y3.o_2) target;
                Runnable command = (Runnable) this.argument;
                // finally makes executor.a() run even when the command throws; the exception still
                // propagates.
                try {
                    command.run();
                } finally {
                    executor.a();
                }
                return;
            }
            case 13: {
                ConstraintTrackingWorker arg = (ConstraintTrackingWorker) target;
                o3.a_2 nestedFuture = (o3.a_2) this.argument;
                J4.j_2.f(arg, "this$0");
                // The flag check and the update of arg.Z happen under the same lock arg.X. When
                // arg.Y is set, arg.Z gets j(new S0.m_2()) and the nested future is not used.
                synchronized (arg.X) {
                    if (arg.Y) {
                        d1.j_2 future = arg.Z;
                        J4.j_2.e(future, "future");
                        String tag = f1.a_2.a;
                        future.j(new S0.m_2());
                        return;
                    }
                    arg.Z.l(nestedFuture);
                    return;
                }
            }
            case 14: {
                l1.f owner = (l1.f) target;
                J4.j_2.f(owner, "this$0");
                Bitmap bitmap = (Bitmap) this.argument;
                J4.j_2.f(bitmap, "$bitmap");
                owner.b.g(bitmap);
                return;
            }
            case 15: {
                p.g_2 control = (p.g_2) target;
                long value = control.k();
                A.i_2.f(true, M2_2.a(new Y1.e_2(control, value)), (M.i_2) this.argument, J6_2.a());
                return;
            }
            case 16: {
                G.d_2 callbacks = ((p.g_2) target).o2;
                x.h_2 callback = (x.h_2) this.argument;
                ((HashSet) callbacks.b).remove(callback);
                ((ArrayMap) callbacks.c).remove(callback);
                return;
            }
            case 17: {
                x.h_2 callback = (x.h_2) target;
                Object info = this.argument;
                callback.b((b1.r_2) info);
                return;
            }
            case 18: {
                x.h_2 callback = (x.h_2) target;
                Object failure = this.argument;
                callback.c((Y3.b_2) failure);
                return;
            }
            case 19: {
                p.e_2 tracker = (p.e_2) target;
                tracker.getClass();
                // Matches are collected first and removed after the loop, because removing from
                // the HashSet while iterating it would throw ConcurrentModificationException.
                HashSet completed = new HashSet<>();
                HashSet pending = (HashSet) tracker.b;
                for (p.f listener : (HashSet<p.f>) pending) {
                    if (listener.a((TotalCaptureResult) this.argument)) {
                        completed.add(listener);
                    }
                }
                if (!completed.isEmpty()) {
                    pending.removeAll(completed);
                    return;
                }
                return;
            }
            case 20: {
                Surface surface = (Surface) target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.argument;
                // The Surface is released before the SurfaceTexture it was built on.
                surface.release();
                surfaceTexture.release();
                return;
            }
            case 21: {
                p.n_2 camera = (p.n_2) target;
                String socketID = (String) this.argument;
                camera.e("Use case " + socketID + " INACTIVE", null);
                LinkedHashMap linkedHashMap = (LinkedHashMap) camera.c.q;
                // The entry is marked inactive and removed only when its c flag is also false. w()
                // runs whether or not the id was found.
                if (linkedHashMap.containsKey(socketID)) {
                    X_2 useCaseInfo = (X_2) linkedHashMap.get(socketID);
                    useCaseInfo.d = false;
                    if (!useCaseInfo.c) {
                        linkedHashMap.remove(socketID);
                    }
                }
                camera.w();
                return;
            }
            case 22: {
                I0.e_2 consumer = (I0.e_2) target;
                consumer.getClass();
                ((D_2) this.argument).v(consumer);
                return;
            }
            case 23: {
                s_2 pipeline = (s_2) target;
                O_2 imageProxy = (O_2) this.argument;
                Object lock = pipeline.h;
                boolean process = false;
                // The flag is read under the lock, but the image work below runs outside it.
                synchronized (lock) {
                    if (!pipeline.i) {
                        process = true;
                    }
                }
                if (process) {
                    Size size = new Size(imageProxy.d(), imageProxy.c());
                    pipeline.g.getClass();
                    // Uses the first key of the map; next() throws NoSuchElementException if the
                    // map is empty.
                    String tagBundle = (String) pipeline.g.c().a.keySet().iterator().next();
                    Integer id = (Integer) pipeline.g.c().a.get(tagBundle);
                    // Throws NullPointerException if no id is mapped to that key.
                    id.getClass();
                    c0_2 processedImage = new c0_2(imageProxy, size, pipeline.g);
                    // pipeline.g is cleared once wrapped into the processed image, so it is used
                    // for a single image.
                    pipeline.g = null;
                    Q_2 bundle = new Q_2(tagBundle, Collections.singletonList(id));
                    bundle.b(processedImage);
                    // A failure in post-processing is logged and not rethrown, so j is still reset
                    // below.
                    try {
                        pipeline.b.c(bundle);
                    } catch (Exception e) {
                        X5_2.b("CaptureProcessorPipeline", "Post processing image failed! " + e.getMessage());
                    }
                }
                synchronized (lock) {
                    pipeline.j = false;
                }
                pipeline.e();
                return;
            }
            case 24: {
                b0_2 first = (b0_2) target;
                first.b();
                b0_2 second = (b0_2) this.argument;
                // The second object is optional; only the first is required.
                if (second != null) {
                    second.b();
                    return;
                }
                return;
            }
            case 25: {
                S_2 consumer = (S_2) target;
                consumer.getClass();
                ((D_2) this.argument).v(consumer);
                return;
            }
            case 26:
                ((V_2) target).m((e3.m_2) this.argument);
                return;
            case 27: {
                ((Y_2) target).b();
                M.i_2 completer = (M.i_2) this.argument;
                // The completer is optional; when present it is completed with null after b()
                // returns.
                if (completer != null) {
                    completer.a(null);
                    return;
                }
                return;
            }
            case 28: {
                Y_2 consumer = (Y_2) ((j.Y_2) target).d;
                ((D_2) this.argument).v(consumer);
                return;
            }
            default: {
                w3.o_2 provider = (w3.o_2) target;
                K3.c instance = (K3.c) this.argument;
                // A value is accepted only while b still holds the sentinel w3.o_2.d. A second
                // call finds another value there and throws. The swap runs under the provider's
                // lock, and the tracker is notified after the lock is released.
                if (provider.b == w3.o_2.d) {
                    K3.a_2 factoryFutureTracker;
                    synchronized (provider) {
                        factoryFutureTracker = provider.a;
                        provider.a = null;
                        provider.b = instance;
                    }
                    factoryFutureTracker.a(instance);
                    return;
                }
                throw new IllegalStateException("provide() can be called only once.");
            }
        }
    }
}
