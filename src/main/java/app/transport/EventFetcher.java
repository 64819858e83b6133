/*
 * Adapts a suspending repository receive call into a blocking Java method. It runs FetchEventsCall
 * under runBlocking with the stored SettingsStore and repository. It then turns the ApiResult into
 * a list of raw byte arrays, one per received message.
 */
package app.transport;

import app.mfa.adapters.AkamaiMfaRepository;
import app.mfa.adapters.ApiResult;
import app.mfa.adapters.ChannelReceiveResult;
import app.mfa.adapters.ErrorResult;
import app.pairing.PairingHelper;
import app.settings.SettingsStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;

import okio.ByteString;

import timber.log.Timber;

public final class EventFetcher {
    public final SettingsStore settings;
    public final AkamaiMfaRepository repository;

    public EventFetcher(SettingsStore settingsStore, AkamaiMfaRepository mfaRepository) {
        this.settings = settingsStore;
        this.repository = mfaRepository;
    }

    /**
     * Returns each received event as a byte array. Errors and unrecognised results are logged
     * rather than thrown, and both return an empty list.
     */
    public final List fetchEvents(PairingHelper pairingHelper) throws InterruptedException {
        // Blocks the calling thread until the receive call completes.
        ApiResult apiResult = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new FetchEventsCall(this, pairingHelper));
        if (apiResult instanceof ChannelReceiveResult) {
            // Each ByteString is copied into a new byte array, in message order. An empty message
            // list gives an empty ArrayList.
            Iterable iterable = ((ChannelReceiveResult) apiResult).value.getResult().getMessages();
            ArrayList arrayList = new ArrayList();
            for (ByteString byteString : (Iterable<ByteString>) iterable) {
                arrayList.add(byteString.toByteArray());
            }
            return arrayList;
        }
        if (apiResult instanceof ErrorResult) {
            // Errors are logged at debug level; unrecognised results are logged at warning level.
            Timber.d(((ErrorResult) apiResult).message);
            return Collections.emptyList();
        }
        Timber.w("Unknown result: " + apiResult);
        return Collections.emptyList();
    }
}
