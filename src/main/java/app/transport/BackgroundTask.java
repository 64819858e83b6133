/*
 * Runnable that carries three untyped slots and a `kind` code. `run` casts the slots to whatever
 * types the chosen case needs. Case 0 is a long-running polling loop. The other cases are one-shot
 * jobs: completing an intent task, loading emoji font metadata, registering a callback with its
 * executor, forwarding a camera session, reporting a call's result or failure, submitting work to
 * an executor, and calling two methods on a live-data object. A wrong `kind` for the stored
 * objects fails with ClassCastException.
 */
package app.transport;

import A2.d4_2;
import A2.e4_2;

import E0.L_2;

import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCaptureSession;
import android.util.ArrayMap;
import android.view.Surface;

import androidx.lifecycle.E_2;
import androidx.lifecycle.G_2;

import app.pairing.DispatchTask;
import app.pairing.PairingHelper;
import app.pairing.PairingMessage;
import app.pairing.PairingRequestHandler;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import okio.ByteString;

import v8.K_2;
import v8.f;
import v8.k_2;

import W3.ByteStringCodec;

public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public BackgroundTask(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // kind selects which of the merged tasks runs.
        switch (this.kind) {
            // Every EventFetcher in `third` is asked for events. Each byte array becomes a
            // PairingMessage tagged with the helper's normalized id.
            case 0:
                PairingHelper pairingHelper = (PairingHelper) this.first;
                Poller poller = (Poller) this.second;
                List list = (List) this.third;
                boolean received = false;
                y8.c.a.a(new Object[]{pairingHelper.pairing.name}, "starting polling %s");
                // stopped is checked only between rounds, so a stop takes effect after the current
                // fetches and any sleep.
                while (!poller.stopped.get()) {
                    received = false;
                    try {
                        y8.c.a.a(new Object[]{pairingHelper.pairing.name}, "read %s");
                        Iterator it = list.iterator();
                        received = false;
                        while (it.hasNext()) {
                            for (byte[] bArr : (List<byte[]>) ((EventFetcher) it.next()).fetchEvents(pairingHelper)) {
                                received = true;
                                PairingRequestHandler requestHandler = PairingRequestHandler.Companion.getInstance();
                                String normalizedId = PairingHelper.normalizedId(pairingHelper);
                                ByteString pairingEvent = ByteStringCodec.f(bArr);
                                PairingMessage message = new PairingMessage(normalizedId, pairingEvent);
                                DispatchTask dispatchTask = new DispatchTask(requestHandler, 0, message);
                                // Each message is handled on PairingRequestHandler's executor,
                                // away from this polling thread.
                                PairingRequestHandler.executor.submit(dispatchTask);
                            }
                        }
                    } catch (Exception e) {
                        // The exception is logged and polling continues. If events arrived before
                        // the failure, received stays true and the next round starts without
                        // sleeping.
                        y8.c.a.b(e);
                    }
                    // Polls again right away while events keep arriving.
                    if (!received) {
                        try {
                            Thread.sleep(5000L);
                        } catch (InterruptedException interrupted) {
                            // An interrupt ends the loop at once and skips the stopped polling
                            // log.
                            return;
                        }
                    }
                }
                y8.c.a.a(new Object[]{pairingHelper.pairing.name}, "stopped polling %s");
                return;
            case 1:
                Intent intent = (Intent) this.second;
                J2.h_2 taskCompletionSource = (J2.h_2) this.third;
                R3.h_2 intentService = (R3.h_2) this.first;
                intentService.getClass();
                try {
                    // The task source is completed with null even when b throws, and the exception
                    // still propagates afterwards.
                    intentService.b(intent);
                } finally {
                    taskCompletionSource.b(null);
                }
                break;
            case 2:
                b1.l_2 resolverCallback = (b1.l_2) this.first;
                e4_2 loaderCallback = (e4_2) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                resolverCallback.getClass();
                // Any failure, including a missing font config, reaches loaderCallback.a, and the
                // executor is then shut down.
                try {
                    L_2 fontConfig = d4_2.a((Context) resolverCallback.d);
                    if (fontConfig == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    androidx.emoji2.text.m_2 metadataLoader = (androidx.emoji2.text.m_2) ((androidx.emoji2.text.h_2) fontConfig.b);
                    // X is assigned while holding metadataLoader.x.
                    synchronized (metadataLoader.x) {
                        metadataLoader.X = threadPoolExecutor;
                    }
                    ((androidx.emoji2.text.h_2) fontConfig.b).t(new androidx.emoji2.text.j_2(loaderCallback, threadPoolExecutor));
                    break;
                } catch (Throwable th2) {
                    loaderCallback.a(th2);
                    threadPoolExecutor.shutdown();
                    break;
                }
            // Adds the callback to the registry's set and maps it to the executor in `second`.
            case 3:
                G.d_2 registry = ((p.g_2) this.first).o2;
                HashSet callbacks = (HashSet) registry.b;
                x.h_2 callback = (x.h_2) this.third;
                callbacks.add(callback);
                ((ArrayMap) registry.c).put(callback, (Executor) this.second);
                break;
            case 4:
                q.b_2.a(((q.j_2) this.first).a, (CameraCaptureSession) this.second, (Surface) this.third);
                break;
            case 5:
                k_2 call = (k_2) ((b1.c) this.first).q_3;
                // When call.d.v() is true, H receives an IOException "Canceled" and `third` is
                // dropped.
                if (call.d.v()) {
                    ((f) this.second).H(call, new IOException("Canceled"));
                } else {
                    ((f) this.second).S(call, (K_2) this.third);
                }
                break;
            // Forwards the throwable in `third` to H for the same call.
            case 6:
                ((f) this.second).H((k_2) ((b1.c) this.first).q_3, (Throwable) this.third);
                break;
            case 7:
                ((z.g_2) this.first).execute(new w3.g_2((A.m_2) this.second, 2, (M.i_2) this.third));
                break;
            // Calls i with `second` only when it is non-null, then always calls f with `third`.
            default:
                E_2 liveData = (G_2) ((b1.e_2) this.first).d;
                Object obj = this.second;
                if (obj != null) {
                    liveData.i((x.G_2) obj);
                }
                liveData.f((x.G_2) this.third);
                break;
        }
    }
}
