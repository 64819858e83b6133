/*
 * Handles one message from a pairing channel. It checks the header byte and finds the stored
 * pairing whose normalized id equals the channel name. ENCRYPTED_MESSAGE payloads are then
 * decrypted with that pairing, parsed from JSON into a Request with the handler's Moshi, and
 * passed with the pairing to handleRequest. Every failure inside the try, from an empty payload to
 * a failed decrypt, ends as a logged error, so run returns normally.
 */
package app.pairing;

import app.account.Dependencies;
import app.account.Pairing;
import app.account2.AppDatabase;

import com.akamai.mfa.krypton.Request;
import com.akamai.mfa.krypton.TransportException;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import okio.ByteString;

import timber.log.Timber;

/**
 * A Runnable that handles one incoming network message for the PairingRequestHandler in target
 * (kind 0 of DispatchTask, whose other kinds are library internals left out of the build).
 */
public final class IncomingMessageTask implements Runnable {
    public final Object target;
    /**
     * Expected to be a NetworkMessage; run casts it without checking.
     */
    public final Object argument;
    public final int kind;

    public IncomingMessageTask(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // These casts and the null check run before the try. A target of the wrong type, a null
        // target or an argument of the wrong type therefore throws out of run instead of being
        // logged.
        PairingRequestHandler pairingRequestHandler = (PairingRequestHandler) target;
        Intrinsics.checkNotNullParameter(pairingRequestHandler, "this$0");
        NetworkMessage incoming = (NetworkMessage) this.argument;
        try {
            byte[] bytes = incoming.payload.toByteArray();
            // This rejects an empty payload before the header byte at index 0 is read. A
            // one-byte payload gives an empty message, which decryptMessage then rejects
            // as too short.
            if (bytes.length == 0) {
                throw new TransportException("empty incoming network message");
            }
            // The first byte is the message type header, the rest is the message itself.
            byte[] message = Arrays.copyOfRange(bytes, 1, bytes.length);
            // Each of the three header types is tried against byte 0. If none matches, the
            // loop ends and the message is reported as having an unknown header.
            for (MessageType type : MessageType.values()) {
                if (type.header == bytes[0]) {
                    String pairingId = incoming.name;
                    Intrinsics.checkNotNullParameter(pairingId, "name");
                    AppDatabase database = Dependencies.database;
                    if (database == null) {
                        // An uninitialised database throws here, and the catch below logs it like
                        // any other failure.
                        Intrinsics.throwUninitializedPropertyAccessException("database");
                        throw null;
                    }
                    PairingHelper pairingHelper = null;
                    // This is a linear scan over every stored pairing, matching the
                    // incoming name against PairingHelper.normalizedId. The first match
                    // wins.
                    for (Pairing pairing : (List<Pairing>) database.pairingQueries.selectAll().executeAsList()) {
                        PairingHelper candidate = new PairingHelper(pairing);
                        // The comparison is exact String.equals, with no case folding.
                        if (PairingHelper.normalizedId(candidate).equals(pairingId)) {
                            pairingHelper = candidate;
                            break;
                        }
                    }
                    // A message for a pairing that is not stored is logged and dropped,
                    // not thrown.
                    if (pairingHelper == null) {
                        Timber.w("Message for unknown pairing: %s", incoming);
                        return;
                    }
                    // Only the type with ordinal 0 is decrypted and handled.
                    // Other recognised types are dropped without logging, after the
                    // pairing lookup.
                    if (type.ordinal() != 0) {
                        return;
                    }
                    // The bytes after the header go to the matched pairing's decryptMessage. If it
                    // throws, the parse and the handler call are skipped.
                    byte[] plainText = pairingHelper.decryptMessage(message);
                    String json = ByteString.of(plainText).utf8();
                    // Malformed JSON throws here and is logged by the catch, so handleRequest is
                    // not called.
                    Request request = pairingRequestHandler.moshi.adapter(Request.class).fromJson(json);
                    pairingRequestHandler.handleRequest(pairingHelper, request);
                    return;
                }
            }
            // Reached only when byte 0 matches no MessageType header. The exception goes straight
            // to the catch below.
            throw new TransportException("unknown message header");
        } catch (Exception e) {
            // Every exception in the block is logged and swallowed, so the thread running this
            // task never sees it.
            Timber.e(e);
            return;
        }
    }
}
