package app.transport;

import a6.x_2;

import app.mfa.adapters.ApiResult;
import app.mfa.adapters.ChannelReceiveResult;
import app.mfa.adapters.ErrorResult;
import app.mfa.adapters.MfaRepository;
import app.pairing.PairingHelper;
import app.settings.SettingsStore;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

import x4.n_2;
import x4.t_2;

public final class EventFetcher {
    public final SettingsStore backend;
    public final MfaRepository poller;

    public EventFetcher(SettingsStore settingsStore, MfaRepository mfaRepository) {
        this.backend = settingsStore;
        this.poller = mfaRepository;
    }

    /**
     * Returns each received event as a byte array. Errors and unrecognised results are logged
     * rather than thrown, and both return t_2.c.
     */
    public final List fetchEvents(PairingHelper pairingHelper) {
        // Blocks the calling thread until the receive call completes.
        ApiResult apiResult = (ApiResult) x_2.m(new FetchEventsCall(this, pairingHelper, null));
        if (apiResult instanceof ChannelReceiveResult) {
            Iterable iterable = ((ChannelReceiveResult) apiResult).value.payload.events;
            ArrayList arrayList = new ArrayList(n_2.i(iterable, 10));
            for (ByteString byteString : (Iterable<ByteString>) iterable) {
                // The polling loop reads these elements as byte[], so the element type must stay
                // byte[].
                arrayList.add(byteString.k());
            }
            return arrayList;
        }
        // Only the message is logged, so the caller cannot tell a failed fetch from an
        // unrecognised result.
        if (apiResult instanceof ErrorResult) {
            y8.c.a.a(new Object[0], ((ErrorResult) apiResult).message);
            return t_2.c;
        }
        y8.c.a.d(new Object[0], "Unknown result: " + apiResult);
        return t_2.c;
    }
}
