/*
 * Answers encrypted requests from a paired peer. Each request is checked for age and resent from a
 * response cache when its id was seen before; otherwise it becomes a device-info, registration or
 * authentication response. Registration and authentication requests are queued once per request id
 * in RequestRegistry.pending and run by a PendingRequestTask, while other requests go straight to
 * processRequest. Every response is serialised to JSON, encrypted with crypto_box_easy and handed
 * to each EventFetcher in pairingListeners. pair and unpair change stored pairings and their
 * Pollers under pairingLock, and request handling is serialised per request id through interned
 * lock strings.
 */
package app.pairing;

import app.mapper.MapperFactory;

import app.settings.SettingsStore;

import app.transport.DispatchCoroutine;
import app.transport.EventFetcher;
import app.transport.Poller;
import app.transport.TokenFetcher;

import app.mfa.adapters.AkamaiMfaRepository;
import app.mfa.adapters.ApiResult;
import app.mfa.adapters.ErrorResult;
import app.mfa.adapters.PendingState;

import app.account.Account;
import app.account.Dependencies;
import app.account.Pairing;
import app.account.SecurityKeyAccount;

import app.account2.AppDatabase;
import app.account2.PairingQueries;
import app.account2.SecurityKeyAccountQueries;

import app.compat.Base32;

import app.crypto.Sodium;

import auth.model.PushHost;
import auth.model.ShortHash;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;

import android.os.Build;
import android.text.TextUtils;

import android.app.Application;
import com.akamai.mfa.krypton.AckResponse;
import com.akamai.mfa.krypton.AuthenticateRequest;
import com.akamai.mfa.krypton.AuthenticateResponse;
import com.akamai.mfa.krypton.CryptoException;
import com.akamai.mfa.krypton.DeviceInfo;
import com.akamai.mfa.krypton.DeviceInfoRequest;
import com.akamai.mfa.krypton.DeviceInfoResponse;
import com.akamai.mfa.krypton.KryptonException;
import com.akamai.mfa.krypton.PairingMetadata;
import com.akamai.mfa.krypton.ProtocolException;
import com.akamai.mfa.krypton.RegisterRequest;
import com.akamai.mfa.krypton.RegisterResponse;
import com.akamai.mfa.krypton.Request;
import com.akamai.mfa.krypton.Response;
import com.akamai.mfa.krypton.SodiumException;
import com.akamai.mfa.krypton.UnpairResponse;
import com.akamai.mfa.krypton.Unrecoverable;
import com.akamai.mfa.krypton.UserData;
import com.akamai.mfa.service.MessagingTokens;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import androidx.collection.LruCache;

import com.jakewharton.disklrucache.DiskLruCache;

import com.squareup.moshi.Moshi;

import okio.ByteString;

import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import kotlin.text.Charsets;

import timber.log.Timber;

public final class PairingRequestHandler {
    public static final Companion Companion = new Companion();
    /**
     * Fifteen minutes, that is 900 seconds; handleRequest rejects a request whose timestamp is
     * further than this from the device clock in either direction.
     */
    public static final long maxRequestAgeSeconds = TimeUnit.MINUTES.toSeconds(15L);
    /**
     * Set by register; getInstance returns null until register has run.
     */
    public static PairingRequestHandler instance;
    public static final ExecutorService executor = Executors.newFixedThreadPool(4);
    public final Application application;
    public final Function0<Application> applicationProvider;
    public final Moshi moshi;
    public final SettingsStore pushConfig;
    public final TokenFetcher tokenFetcher;
    /**
     * Holds the single EventFetcher built in the constructor; notifyListeners hands every outgoing
     * envelope to each entry.
     */
    public final List<EventFetcher> pairingListeners;
    /**
     * Maps each helper to the Poller created for it in pair; unpair removes the entry and stops
     * that Poller, and both do so while holding pairingLock.
     */
    public final LinkedHashMap<PairingHelper, Poller> activeSessions;
    public final Object pairingLock;
    /**
     * Replaced by openCache whenever it is null or closed.
     */
    public DiskLruCache diskCache;
    /**
     * Second-level response cache keyed by cacheKey, checked after the disk cache; with LruCache's
     * default entry size of one it holds up to 8192 responses.
     */
    public final LruCache<String, Response> memoryCache;

    public PairingRequestHandler(Application application, Function0<Application> applicationProvider, Moshi moshi, SettingsStore pushConfig, AkamaiMfaRepository repository, TokenFetcher tokenFetcher) {
        this.application = application;
        this.applicationProvider = applicationProvider;
        this.moshi = moshi;
        this.pushConfig = pushConfig;
        this.tokenFetcher = tokenFetcher;
        this.pairingLock = new Object();
        this.pairingListeners = Collections.singletonList(new EventFetcher(pushConfig, repository));
        this.activeSessions = new LinkedHashMap<>();
        this.memoryCache = new LruCache<>(8192);
        // Opening the disk cache here means a failure surfaces as Unrecoverable while the handler
        // is being constructed.
        openCache();
    }

    /**
     * Builds the shared handler; a later call replaces the earlier instance.
     */
    public static void register(Application application, Function0<Application> applicationProvider, Moshi moshi, SettingsStore pushConfig, AkamaiMfaRepository repository, TokenFetcher tokenFetcher) {
        instance = new PairingRequestHandler(application, applicationProvider, moshi, pushConfig, repository, tokenFetcher);
    }

    public static PairingRequestHandler getInstance() {
        return Companion.getInstance();
    }

    /**
     * Decrypts and handles one message from the channel or from a push, on the calling thread.
     */
    public final void handle(NetworkMessage message) {
        new IncomingMessageTask(this, 0, message).run();
    }

    public static final class Companion {
        public final PairingRequestHandler getInstance() {
            return instance;
        }
    }

    /**
     * Called from the constructor and before every cache lookup. It reopens the disk cache when
     * there is none or when it is closed. An IOException is logged and raised as
     * Unrecoverable.
     */
    public final synchronized void openCache() {
        try {
            try {
                DiskLruCache cache = this.diskCache;
                if (cache == null || cache.isClosed()) {
                    this.diskCache = DiskLruCache.open(this.application.getCacheDir(), 1, 1, 10485760L);
                }
            } catch (IOException e) {
                Timber.e(e);
                throw new Unrecoverable(e);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * A timestamp 20 minutes in the future fails just like one 20 minutes old, because the
     * absolute difference is used: 1200 seconds exceeds 900 and a ProtocolException is thrown. A
     * cached response for the same request id is resent and ends handling. Registration and
     * authentication requests are queued; anything else is answered at once through processRequest
     * with authorized set to true.
     */
    public final void handleRequest(PairingHelper helper, Request request) {
        try {
            Intrinsics.checkNotNull(request);
            long ageMillis = Math.abs(request.getUnixSeconds().getTime() - System.currentTimeMillis());
            if (TimeUnit.MILLISECONDS.toSeconds(ageMillis) > maxRequestAgeSeconds) {
                throw new ProtocolException("invalid request time");
            }
            // An unpair request removes the pairing locally without notifying the peer, and
            // handling then carries on to the cache check and processRequest.
            if (request.getUnpairRequest() != null) {
                unpair(helper, false);
            }
            // one lock object per request id
            String lockName = PairingRequestHandler.class.getName().concat(request.getRequestId()).intern();
            Intrinsics.checkNotNullExpressionValue(lockName, "this as java.lang.String).intern()");
            // Interning returns one String instance for equal text, so threads handling the same
            // request id block on one monitor while different ids proceed in parallel. The
            // class-name prefix keeps this monitor apart from code that interns the bare id.
            synchronized (lockName) {
                if (tryCachedResponse(helper, request)) {
                    return;
                }
            }
            if (request.getU2fRegisterRequest() == null && request.getU2fAuthenticateRequest() == null) {
                processRequest(helper, request, true);
            } else {
                RequestRegistry registry = RequestRegistry.INSTANCE;
                Application app = this.application;
                Function0<Application> applicationProvider = this.applicationProvider;
                Map pending = RequestRegistry.pending;
                String requestId = request.getRequestId();
                // A request id already in pending is not queued again, so repeats of a register or
                // authenticate request start only one PendingRequestTask.
                if (!pending.containsKey(requestId)) {
                    pending.put(requestId, new PendingRequest(helper, request));
                    PendingRequestTask task = new PendingRequestTask(app, helper, request, applicationProvider, 0);
                    RequestRegistry.executor.execute(task);
                }
                Boolean webauthnFlag = request.getWebauthnFlag();
                // WebAuthn-flagged requests get an AckResponse right away. This acknowledgement
                // goes through sendResponse but is written to neither cache.
                if (webauthnFlag != null && webauthnFlag) {
                    String deviceToken = this.pushConfig.firebaseToken;
                    String requestId2 = request.getRequestId();
                    // Without a stored push token, both the tokens object and the token field of
                    // the response are null.
                    MessagingTokens tokens = deviceToken != null ? new MessagingTokens(deviceToken) : null;
                    String firebaseToken = deviceToken != null ? deviceToken : null;
                    AckResponse buildAck = new AckResponse();
                    sendResponse(helper, new Response(requestId2, "3.0.0", tokens, "android", firebaseToken, (DeviceInfoResponse) null, (UnpairResponse) null, (RegisterResponse) null, (AuthenticateResponse) null, buildAck));
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * When a stored pairing has the same pairingKey, a helper wrapping that stored row is returned
     * and nothing is sent. For a new pairing, the enclave public key is sealed to the peer's
     * public key and sent as a SEALED_KEY envelope. Only then is the pairing written to the
     * database and a Poller registered, so a sealing failure throws before anything is stored.
     */
    public final PairingHelper pair(PairingHelper helper) {
        try {
            synchronized (this.pairingLock) {
                Pairing pairing = helper.pairing;
                String key = PairingHelper.pairingKey(helper);
                AppDatabase db = Dependencies.database;
                if (db == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("database");
                    throw null;
                }
                Iterator iterator = db.pairingQueries.selectAll().executeAsList().iterator();
                PairingHelper existing;
                // The loop ends with existing set to the first stored pairing whose key matches,
                // or null once the list runs out; an empty table gives null at once.
                do {
                    if (!iterator.hasNext()) {
                        existing = null;
                        break;
                    }
                    Pairing stored = (Pairing) iterator.next();
                    existing = new PairingHelper(stored);
                } while (!PairingHelper.pairingKey(existing).equals(key));
                if (existing != null) {
                    Timber.i("already paired with %s", pairing.name);
                    return existing;
                }
                Pairing newPairing = helper.pairing;
                byte[] peerPublicKey = newPairing.publicKey.toByteArray();
                byte[] message = newPairing.enclavePublicKey.toByteArray();
                // sealed box output carries 48 extra bytes
                byte[] sealed = new byte[message.length + 48];
                long messageLength = message.length;
                if (!Sodium.INSTANCE.getLazySodium().cryptoBoxSeal(sealed, message, messageLength, peerPublicKey)) {
                    throw new SodiumException("crypto_box_seal failed");
                }
                notifyListeners(helper, new MessageEnvelope(sealed, MessageType.SEALED_KEY));
                helper.removePairing();
                AppDatabase db2 = Dependencies.database;
                if (db2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("database");
                    throw null;
                }
                Pairing toStore = helper.pairing;
                db2.pairingQueries.insert(toStore);
                // The helper is the map key, so unpair must receive an equal helper to find and
                // stop this Poller.
                this.activeSessions.put(helper, new Poller(this.pairingListeners, helper));
                return helper;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Disk entries are tried before memory entries, and a disk entry without a string value falls
     * through to the memory cache. Returns true only when a response was sent. The resend goes
     * through sendResponse, so the cached JSON is encrypted again under a new nonce.
     */
    public final synchronized boolean tryCachedResponse(PairingHelper helper, Request request) throws CryptoException, SodiumException, Unrecoverable {
        try {
            openCache();
            DiskLruCache cache = this.diskCache;
            if (cache != null && !cache.isClosed()) {
                DiskLruCache cache2 = this.diskCache;
                Intrinsics.checkNotNull(cache2);
                DiskLruCache.Snapshot snapshot = cache2.get(cacheKey(helper.pairing, request));
                if (snapshot != null) {
                    String rawJson = snapshot.getString(0);
                    if (rawJson != null) {
                        sendResponse(helper, (Response) this.moshi.adapter(Response.class).fromJson(rawJson));
                        Timber.d("sent cached response to %s", request.getRequestId());
                        return true;
                    }
                    Timber.d("no cache JSON");
                } else {
                    Timber.d("no cache entry");
                }
            }
            Response frequentResponse = this.memoryCache.get(cacheKey(helper.pairing, request));
            if (frequentResponse != null) {
                sendResponse(helper, frequentResponse);
                Timber.d("sent memory cached response to %s", request.getRequestId());
                return true;
            }
            return false;
        } catch (IOException e) {
            Timber.e(e);
            throw new Unrecoverable(e);
        }
    }

    /**
     * Builds, caches and sends the response to one request; with authorized false, registration
     * and authentication answer with status "rejected". The cache is checked again under the
     * per-id lock. When two threads arrive with the same id, the second finds the first one's
     * response and resends it rather than registering or authenticating twice. At most one of di,
     * rr and ar ends up set.
     */
    public final void processRequest(PairingHelper helper, Request request, boolean authorized) {
        try {
            String name = PairingRequestHandler.class.getName();
            Intrinsics.checkNotNull(request);
            String lockName = name.concat(request.getRequestId()).intern();
            Intrinsics.checkNotNullExpressionValue(lockName, "this as java.lang.String).intern()");
            synchronized (lockName) {
                Class<PairingRequestHandler> handlerClass = PairingRequestHandler.class;
                synchronized (handlerClass) {
                    if (tryCachedResponse(helper, request)) {
                        return;
                    }
                }
                RegisterRequest registerRequest = request.getU2fRegisterRequest();
                DeviceInfoResponse di;
                RegisterResponse rr;
                AuthenticateResponse ar;
                if (registerRequest != null) {
                    if (authorized) {
                        // The mapper chosen for the app id supplies the short hash stored with the
                        // new account and performs the registration itself.
                        RegistrationMapper mapper = MapperFactory.forHost(registerRequest.getApp_id());
                        UserData user = registerRequest.getUser();
                        ByteString keyHash = mapper.shortHash.sha256();
                        PushHost appId = registerRequest.getApp_id();
                        String displayName;
                        // A missing user or display name is stored as an empty string, and a
                        // missing webauthn flag as false.
                        if (user == null || (displayName = user.getDisplay_name()) == null) {
                            displayName = "";
                        }
                        Boolean webauthn = registerRequest.getWebauthn();
                        boolean isWebauthn = webauthn != null ? webauthn.booleanValue() : false;
                        Instant now = Clock.systemUTC().instant();
                        Intrinsics.checkNotNullExpressionValue(now, "systemUTC().instant()");
                        // Instant.toString gives an ISO-8601 UTC timestamp, which is stored as the
                        // creation time.
                        String createdAt = now.toString();
                        ShortHash shortHash = mapper.shortHash;
                        ShortHash userId = user != null ? user.getId() : null;
                        SecurityKeyAccount newAccount = new SecurityKeyAccount(keyHash, appId, 1L, displayName, isWebauthn, createdAt, shortHash, userId);
                        AppDatabase db = Dependencies.database;
                        if (db == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("database");
                            throw null;
                        }
                        // The account row is inserted before mapper.register builds the response.
                        db.securityKeyAccountQueries.insert(newAccount);
                        rr = mapper.register(request.getU2fRegisterRequest());
                    } else {
                        rr = new RegisterResponse(null, null, null, null, null, "rejected");
                    }
                    di = null;
                    ar = null;
                } else {
                    AuthenticateRequest authenticateRequest = request.getU2fAuthenticateRequest();
                    if (authenticateRequest != null) {
                        if (authorized) {
                            // ObjectRef holders carry the handles into AuthenticateCoroutine; both
                            // stay null when neither lookup finds a match.
                            ObjectRef keyHandle = new ObjectRef();
                            ObjectRef userHandle = new ObjectRef();
                            // A stored security-key account is preferred; a passkey Account with a
                            // matching credential is consulted only when none is found.
                            SecurityKeyAccount sk = AuthenticateLookupKt.findAuthenticator(authenticateRequest);
                            if (sk != null) {
                                keyHandle.element = sk.keyHandle;
                                userHandle.element = sk.userHandle;
                            } else {
                                Account pk = AuthenticateLookupKt.findCredential(authenticateRequest);
                                if (pk != null) {
                                    keyHandle.element = pk.webAuthnCredentialId;
                                    userHandle.element = pk.userId;
                                }
                            }
                            ObjectRef mapper2 = new ObjectRef();
                            Object credential = keyHandle.element;
                            // No mapper is created without a handle, so in that case the coroutine
                            // receives an empty mapper holder.
                            if (credential != null) {
                                mapper2.element = MapperFactory.forShortHash((ShortHash) credential);
                            }
                            // runBlocking holds the calling thread, and with it the per-id lock,
                            // until authentication completes; a null result is answered as
                            // rejected.
                            ar = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new AuthenticateCoroutine(mapper2, this, keyHandle, userHandle, request, authenticateRequest));
                            if (ar == null) {
                                ar = new AuthenticateResponse(null, null, null, null, null, null, "rejected");
                            }
                        } else {
                            ar = new AuthenticateResponse(null, null, null, null, null, null, "rejected");
                        }
                        di = null;
                        rr = null;
                    } else {
                        DeviceInfoRequest meRequest = request.getMeRequest();
                        if (meRequest != null) {
                            PairingMetadata metadata = meRequest.getPairing_metadata();
                            // Pairing metadata, when sent, is written to the stored pairing in a
                            // database transaction before the device info is built.
                            if (metadata != null) {
                                ByteString pairingId = helper.pairing.publicKeyHash;
                                AppDatabase db2 = Dependencies.database;
                                if (db2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("database");
                                    throw null;
                                }
                                PairingQueries updateMetadataQuery = db2.pairingQueries;
                                db2.transaction(false, new PairingLambda(updateMetadataQuery, pairingId, helper, metadata, 0));
                            }
                            String deviceName = Build.MODEL;
                            if (TextUtils.isEmpty(deviceName)) {
                                deviceName = "";
                            }
                            ByteString deviceId = ByteString.of(DeviceKeys.INSTANCE.publicKey());
                            // Account listings are included only when the request sets
                            // send_sk_accounts; otherwise an empty list is sent.
                            List accounts = request.getMeRequest().getSend_sk_accounts() ? listAccounts() : Collections.emptyList();
                            Intrinsics.checkNotNullExpressionValue(deviceName, "email");
                            DeviceInfo info = new DeviceInfo(deviceName, deviceId, accounts);
                            di = new DeviceInfoResponse(info);
                            rr = null;
                        } else {
                            // A request with no register, authenticate or device-info part still
                            // gets a response, carrying no payload part.
                            di = null;
                            rr = null;
                        }
                        ar = null;
                    }
                }
                String deviceToken2 = this.pushConfig.firebaseToken;
                String requestId = request.getRequestId();
                MessagingTokens tokens = deviceToken2 != null ? new MessagingTokens(deviceToken2) : null;
                String firebaseToken = deviceToken2 != null ? deviceToken2 : null;
                Response response2 = new Response(requestId, "3.0.0", tokens, "android", firebaseToken, di, (UnpairResponse) null, rr, ar, (AckResponse) null);
                // The response is cached before it is sent, so a retry of the same request id
                // finds it even if sending fails.
                synchronized (PairingRequestHandler.class) {
                    try {
                        DiskLruCache cache = this.diskCache;
                        if (cache != null && !cache.isClosed()) {
                            DiskLruCache cache2 = this.diskCache;
                            Intrinsics.checkNotNull(cache2);
                            DiskLruCache.Editor editor = cache2.edit(cacheKey(helper.pairing, request));
                            String encoded = this.moshi.adapter(Response.class).toJson(response2);
                            Timber.d("Caching response: %s", encoded);
                            editor.set(0, encoded);
                            // commit the edit; a failed edit drops the stale entry
                            editor.commit();
                            DiskLruCache cache3 = this.diskCache;
                            Intrinsics.checkNotNull(cache3);
                            cache3.flush();
                        }
                    } catch (IOException e) {
                        Timber.e(e);
                        throw new Unrecoverable(e);
                    }
                    // The memory copy is stored even when the disk cache is missing or closed.
                    Response priorResponse = this.memoryCache.put(cacheKey(helper.pairing, request), response2);
                }
                sendResponse(helper, response2);
                return;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Each listener's DispatchCoroutine is run to completion in turn. A result equal to
     * PendingState.instance passes silently. An ErrorResult logs its message, and any other result
     * is logged as unknown. Neither case stops delivery to later listeners, and an
     * InterruptedException is rethrown unchecked.
     */
    public final void notifyListeners(PairingHelper helper, MessageEnvelope envelope) {
        for (EventFetcher fetcher : this.pairingListeners) {
            ApiResult result;
            try {
                result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new DispatchCoroutine(fetcher, helper, envelope));
            } catch (InterruptedException e) {
                throw sneakyThrow(e);
            }
            if (!Intrinsics.areEqual(result, PendingState.instance)) {
                if (result instanceof ErrorResult) {
                    String message = ((ErrorResult) result).message;
                    Timber.w(message);
                    continue;
                }
                String text = "Unknown result: " + result;
                Timber.w(text);
            }
        }
    }

    /**
     * The response JSON is encrypted as UTF-8 with crypto_box_easy, from the enclave secret key to
     * the peer's public key, under a fresh 24-byte nonce. The result is sent as an
     * ENCRYPTED_MESSAGE envelope, nonce first and ciphertext after. For a 100-byte JSON text the
     * envelope is 24 + 100 + 16 = 140 bytes.
     */
    public final void sendResponse(PairingHelper helper, Response response) throws CryptoException, SodiumException {
        String responseJson = this.moshi.adapter(Response.class).toJson(response);
        Timber.d(responseJson);
        byte[] messageBytes = responseJson.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(messageBytes, "this as java.lang.String).getBytes(charset)");
        byte[] nonce = SecureRandom.getSeed(24);
        // ciphertext carries a 16-byte MAC
        byte[] cipher = new byte[messageBytes.length + 16];
        long clearLen = messageBytes.length;
        Intrinsics.checkNotNullExpressionValue(nonce, "nonce");
        Pairing pairing = helper.pairing;
        byte[] decPublicKey = pairing.publicKey.toByteArray();
        byte[] encSecretKey = pairing.enclaveSecretKey.toByteArray();
        com.goterl.lazysodium.LazySodium sodium = Sodium.INSTANCE.getLazySodium();
        if (clearLen < 0L || clearLen > messageBytes.length) {
            throw new IllegalArgumentException("messageLen out of bounds: " + clearLen);
        }
        if (sodium.getSodium().crypto_box_easy(cipher, messageBytes, clearLen, nonce, decPublicKey, encSecretKey) != 0) {
            throw new SodiumException("crypto_box_easy failed");
        }
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        try {
            data.write(nonce);
            data.write(cipher);
        } catch (IOException e) {
            throw new CryptoException(e.getMessage());
        }
        byte[] nonceAndSealed = data.toByteArray();
        Intrinsics.checkNotNullExpressionValue(nonceAndSealed, "nonceAndSealed.toByteArray()");
        notifyListeners(helper, new MessageEnvelope(nonceAndSealed, MessageType.ENCRYPTED_MESSAGE));
    }

    /**
     * Passkey accounts with a credential id come first, then security-key accounts with a key
     * handle. Rows missing that value are left out, and an empty database gives an empty list.
     */
    public final ArrayList listAccounts() {
        ArrayList accounts = new ArrayList<>();
        AppDatabase db = Dependencies.database;
        if (db == null) {
            Intrinsics.throwUninitializedPropertyAccessException("database");
            throw null;
        }
        List listAccounts = db.accountQueries.selectAll().executeAsList();
        ArrayList withCredential = new ArrayList<>();
        for (Object item : listAccounts) {
            if (((Account) item).webAuthnCredentialId != null) {
                withCredential.add(item);
            }
        }
        for (Account pk : (ArrayList<Account>) withCredential) {
            ShortHash credentialId = pk.webAuthnCredentialId;
            Intrinsics.checkNotNull(credentialId);
            accounts.add(toSkAccount(credentialId, pk.rpId));
        }
        AppDatabase db2 = Dependencies.database;
        if (db2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("database");
            throw null;
        }
        SecurityKeyAccountQueries queries = db2.securityKeyAccountQueries;
        List listAll = queries.selectAll().executeAsList();
        ArrayList withKeyHandle = new ArrayList<>();
        for (Object item : listAll) {
            if (((SecurityKeyAccount) item).keyHandle != null) {
                withKeyHandle.add(item);
            }
        }
        for (SecurityKeyAccount sk : (ArrayList<SecurityKeyAccount>) withKeyHandle) {
            ShortHash keyHandle = sk.keyHandle;
            Intrinsics.checkNotNull(keyHandle);
            accounts.add(toSkAccount(keyHandle, sk.rpId));
        }
        return accounts;
    }

    /**
     * The key hash for each account is derived by DeviceKeys from the keys of the mapper owning
     * the handle; the handle and relying-party id pass through unchanged.
     */
    public final DeviceInfo.SkAccount toSkAccount(ShortHash keyHandle, PushHost rpId) {
        RegistrationMapper mapper = MapperFactory.forShortHash(keyHandle);
        ByteString keyHashBytes = ByteString.of(DeviceKeys.INSTANCE.derive(mapper.getKeys()));
        return new DeviceInfo.SkAccount(keyHashBytes, keyHandle, rpId);
    }

    /**
     * The optional notice is an UnpairResponse with an empty request id. A KryptonException while
     * sending it is only logged, so the local removal still happens. Removal and stopping the
     * Poller run under pairingLock, like pair. A helper with no registered Poller is just removed
     * from storage.
     */
    public final void unpair(PairingHelper helper, boolean notify) {
        if (notify) {
            Response response = new Response("", "3.0.0", null, null, null, null, new UnpairResponse(), null, null,
                    null);
            try {
                sendResponse(helper, response);
            } catch (KryptonException e) {
                Timber.e(e);
            }
        }
        synchronized (this.pairingLock) {
            helper.removePairing();
            Poller poller = this.activeSessions.remove(helper);
            if (poller != null) {
                // Setting the Poller's stopped flag is how polling for this pairing is stopped.
                poller.stopped.set(true);
            }
        }
    }

    /**
     * The lowercase pairing UUID and the request id are hashed with SHA-256, and the 32 digest
     * bytes are Base32-encoded, lowercased, with any '=' turned into '-'. Lowercasing keeps keys
     * within DiskLruCache's allowed characters. The same pairing and request id always give the
     * same key, which is how both caches recognise a repeated request.
     */
    public static String cacheKey(Pairing pairing, Request request) {
        String he = pairing.uuid;
        Locale locale = Locale.US;
        Intrinsics.checkNotNullExpressionValue(locale, "US");
        String lowerCase = he.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        Intrinsics.checkNotNull(request);
        ByteString digest = ByteString.encodeUtf8(lowerCase.concat(request.getRequestId())).sha256();
        char[] alphabet = Base32.alphabet;
        byte[] digestBytes = digest.toByteArray();
        int length = digestBytes.length;
        String encoded;
        // Base32-encode the digest
        if (length != 0) {
            // A length of 2^28 or more would make length * 8 reach 2^31 and overflow int, so such
            // input is refused.
            if (length >= 268435456) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            int bitsPerChar = Base32.bitsPerChar;
            // Division rounds up: if bitsPerChar is 5, a 32-byte digest needs (256 + 4) / 5 = 52
            // characters.
            int outLength = (length * 8 + bitsPerChar - 1) / bitsPerChar;
            StringBuilder builder = new StringBuilder(outLength);
            int buffer = digestBytes[0];
            int index = 1;
            int bitsLeft = 8;
            // Bytes are shifted into buffer eight at a time, and each character is read from the
            // bits just below the top bitsLeft, masked with Base32.mask. Bits pushed past the top
            // of the int are never read again. When the input runs out with fewer than bitsPerChar
            // bits left, zero bits are shifted in to complete the last character.
            while (bitsLeft > 0 || index < length) {
                if (bitsLeft < bitsPerChar) {
                    if (index < length) {
                        byte next = digestBytes[index];
                        buffer = buffer << 8 | next & 0xff;
                        bitsLeft += 8;
                        index++;
                    } else {
                        int padding = bitsPerChar - bitsLeft;
                        buffer <<= padding;
                        bitsLeft += padding;
                    }
                }
                bitsLeft -= bitsPerChar;
                int charIndex = buffer >> bitsLeft & Base32.mask;
                builder.append(Base32.alphabet[charIndex]);
            }
            encoded = builder.toString();
            Intrinsics.checkNotNullExpressionValue(encoded, "result.toString()");
        } else {
            encoded = "";
        }
        Locale locale2 = Locale.US;
        Intrinsics.checkNotNullExpressionValue(locale2, "US");
        String lowerEncoded = encoded.toLowerCase(locale2);
        Intrinsics.checkNotNullExpressionValue(lowerEncoded, "this as java.lang.String).toLowerCase(locale)");
        return lowerEncoded.replace("=", "-");
    }

    /**
     * Rethrows any Throwable, checked ones included, without declaring it, since the cast to T is
     * erased at run time; callers write throw sneakyThrow(...) so the statement visibly ends.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
