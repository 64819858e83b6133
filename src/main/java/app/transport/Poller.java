/*
 * Holds a stop flag that starts as false. The constructor null-checks the channel list and starts
 * a new thread running PollingTask of kind 0 with the helper, itself and the list.
 */
package app.transport;

import kotlin.jvm.internal.Intrinsics;

import app.pairing.PairingHelper;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class Poller {
    public final AtomicBoolean stopped;

    public Poller(List list, PairingHelper pairingHelper) {
        Intrinsics.checkNotNullParameter(list, "transportChannels");
        this.stopped = new AtomicBoolean(false);
        new Thread(new PollingTask(pairingHelper, this, list, 0)).start();
    }
}
