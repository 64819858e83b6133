/*
 * Runs the polling loop for one pairing until the poller's stopped flag is set or the thread is
 * interrupted. Each round asks every fetcher, in list order, for the pairing's events. Each
 * returned byte array is wrapped with the pairing's normalized id into a NetworkMessage and
 * submitted to PairingRequestHandler's executor, so handling stays off this thread. A round that
 * yields nothing sleeps before the next one, and a round that yields events polls again at once.
 */
package app.transport;

import app.pairing.IncomingMessageTask;
import app.pairing.NetworkMessage;
import app.pairing.PairingHelper;
import app.pairing.PairingRequestHandler;

import java.util.Iterator;
import java.util.List;

import okio.ByteString;

import timber.log.Timber;

/**
 * The polling loop started by Poller with a PairingHelper, the Poller and a list of EventFetchers
 * (kind 0 of BackgroundTask, whose other kinds are library internals left out of the build).
 */
public final class PollingTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The arguments are kept untyped and only cast at the start of run, so wrong types surface
     * there as ClassCastException before the loop starts.
     */
    public PollingTask(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PairingHelper pairingHelper = (PairingHelper) this.first;
        Poller poller = (Poller) this.second;
        // With an empty fetcher list, received is never set, so every round sleeps.
        List list = (List) this.third;
        boolean received = false;
        Timber.d("starting polling %s", pairingHelper.pairing.name);
        // stopped is checked once per round, so setting it ends the loop only after the
        // current round or sleep.
        while (!poller.stopped.get()) {
            received = false;
            // If any fetcher throws, the error is logged and the loop keeps going. Events
            // already dispatched in that round still count as received.
            try {
                Timber.d("read %s", pairingHelper.pairing.name);
                Iterator it = list.iterator();
                received = false;
                while (it.hasNext()) {
                    // The result is cast unchecked. An element that is not a byte array throws
                    // ClassCastException here, which the catch below logs before the next round
                    // starts.
                    for (byte[] bArr : (List<byte[]>) ((EventFetcher) it.next()).fetchEvents(pairingHelper)) {
                        received = true;
                        PairingRequestHandler requestHandler = PairingRequestHandler.Companion.getInstance();
                        String normalizedId = PairingHelper.normalizedId(pairingHelper);
                        ByteString pairingEvent = ByteString.of(bArr);
                        NetworkMessage message = new NetworkMessage(normalizedId, pairingEvent);
                        // Each event is handed to the executor, so handling it does not
                        // delay the next fetch.
                        IncomingMessageTask dispatchTask = new IncomingMessageTask(requestHandler, 0, message);
                        // Events are submitted in fetcher order, and within a fetcher in the order
                        // it returned them.
                        PairingRequestHandler.executor.submit(dispatchTask);
                    }
                }
            } catch (Exception e) {
                // Only Exception is caught; an Error leaves run and ends the thread.
                Timber.e(e);
            }
            // Polls again right away while events keep arriving.
            if (!received) {
                try {
                    // Waits 5 seconds before polling again, but only when no fetcher
                    // returned an event.
                    Thread.sleep(5000L);
                } catch (InterruptedException interrupted) {
                    // An interrupt ends the thread without logging the stopped message.
                    return;
                }
            }
        }
        Timber.d("stopped polling %s", pairingHelper.pairing.name);
        return;
    }
}
