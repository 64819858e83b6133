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
import app.account2.SecurityKeyAccountMapper;
import app.account2.SecurityKeyAccountQueries;

import app.compat.Base32;

import app.crypto.Crypto;

import auth.model.PushHost;
import auth.model.ShortHash;

import crypto.keygen.KeyGenerator;

import a6.x_2;

import android.os.Build;
import android.text.TextUtils;

import com.akamai.mfa.Application;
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

import l4.Moshi;

import okio.ByteString;

import x4.CollectionsKt;
import x4.EmptyList;

import z2.Y4_2;
import z2.Z4_2;

import J4.Intrinsics;
import J4.ObjectRef;

import w4.Lazy;

import Y5.Charsets;

/**
 * Handles requests from a paired peer. It rejects requests with a stale timestamp and resends the
 * stored response when a request id repeats. Otherwise it builds a response, caches it, and sends
 * it encrypted to the pairing's keys.
 */
public final class PairingRequestHandler {
    public static final Y3.b_2 globalLock = new Y3.b_2();
    /**
     * Fifteen minutes, which is 900 seconds.
     */
    public static final long maxRequestAgeSeconds = TimeUnit.MINUTES.toSeconds(15L);
    public static PairingRequestHandler instance;
    public static final ExecutorService executor = Executors.newFixedThreadPool(4);
    public final Application application;
    public final KeyGenerator credentials;
    public final Moshi moshi;
    public final SettingsStore pushConfig;
    public final TokenFetcher sessionStore;
    public final List<EventFetcher> pairingListeners;
    public final LinkedHashMap<PairingHelper, Poller> activeSessions;
    public final Object pairingLock;
    public k4.e_2 diskCache;
    public final L.f memoryCache;

    public PairingRequestHandler(Application application, KeyGenerator keyGenerator, Moshi moshi, SettingsStore pushConfig, AkamaiMfaRepository mfaService, TokenFetcher tokenRefresher) {
        this.application = application;
        this.credentials = keyGenerator;
        this.moshi = moshi;
        this.pushConfig = pushConfig;
        this.sessionStore = tokenRefresher;
        this.pairingLock = new Object();
        this.pairingListeners = CollectionsKt.listOf(new EventFetcher(pushConfig, mfaService));
        this.activeSessions = new LinkedHashMap<>();
        this.memoryCache = new L.f(8192);
        openCache();
    }

    /**
     * Called from the constructor and before every cache lookup. It reopens the disk cache when
     * there is none or when cache.r() reports true. An IOException is logged and raised as
     * Unrecoverable.
     */
    public final synchronized void openCache() {
        try {
            try {
                k4.e_2 cache = this.diskCache;
                if (cache == null || cache.r()) {
                    this.diskCache = k4.e_2.w(this.application.getCacheDir());
                }
            } catch (IOException e) {
                y8.c.a.b(e);
                throw new Unrecoverable(e);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public final void handleRequest(PairingHelper helper, Request request) {
        try {
            Intrinsics.checkNotNull(request);
            // The difference is absolute, so a timestamp too far in the future is rejected like an
            // old one. For example, 16 minutes ahead gives 960 s, which is over 900. Seconds are
            // truncated, so 900.9 s still passes.
            long ageMillis = Math.abs(request.unixSeconds.getTime() - System.currentTimeMillis());
            if (TimeUnit.MILLISECONDS.toSeconds(ageMillis) > maxRequestAgeSeconds) {
                throw new ProtocolException("invalid request time");
            }
            // An unpair request resets the pairing without sending an unpair response. The same
            // request is then still checked against the cache below.
            if (request.unpairRequest != null) {
                unpair(helper, false);
            }
            // one lock object per request id
            String lockName = PairingRequestHandler.class.getName().concat(request.requestId).intern();
            Intrinsics.checkNotNullExpressionValue(lockName, "this as java.lang.String).intern()");
            // intern() returns one shared instance per distinct string. Two threads with the same
            // request id therefore block each other here, while different ids run in parallel. The
            // class-name prefix keeps this lock apart from any code that locks on the bare
            // interned id.
            synchronized (lockName) {
                if (tryCachedResponse(helper, request)) {
                    return;
                }
            }
            // Only requests without a register or authenticate payload are processed inline, with
            // authorized set to true. The other two kinds go to RequestRegistry.
            if (request.u2fRegisterRequest == null && request.u2fAuthenticateRequest == null) {
                processRequest(helper, request, true);
            } else {
                RequestRegistry registry = RequestRegistry.INSTANCE;
                Application app = this.application;
                KeyGenerator keyGenerator = this.credentials;
                Map pending = RequestRegistry.pending;
                String requestId = request.requestId;
                // A request id that is already pending is not queued again, so a repeated delivery
                // starts no second task.
                if (!pending.containsKey(requestId)) {
                    pending.put(requestId, new PendingRequest(helper, request));
                    PendingRequestTask task = new PendingRequestTask(app, helper, request, keyGenerator, 0);
                    RequestRegistry.executor.execute(task);
                }
                Boolean webauthnFlag = request.webauthnFlag;
                // For webauthn requests the peer gets an ack right away. The ack carries no
                // register or authenticate payload.
                if (webauthnFlag != null && webauthnFlag) {
                    String deviceToken = this.pushConfig.firebaseToken;
                    String requestId2 = request.requestId;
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
     * Stores a new pairing and starts a Poller for it. If a stored pairing has the same pairing
     * key, that pairing is returned and nothing is sent or stored. Runs under pairingLock, as
     * unpair does, so activeSessions is only changed under that lock.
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
                Iterator iterator = db.pairingQueries.selectAll().b().iterator();
                PairingHelper existing;
                // Linear scan over all stored pairings. existing ends as null when none matches.
                do {
                    if (!iterator.hasNext()) {
                        existing = null;
                        break;
                    }
                    Pairing stored = (Pairing) iterator.next();
                    existing = new PairingHelper(stored);
                } while (!PairingHelper.pairingKey(existing).equals(key));
                if (existing != null) {
                    y8.c.a.j(new Object[]{pairing.name}, "already paired with %s");
                    return existing;
                }
                Pairing newPairing = helper.pairing;
                byte[] peerPublicKey = newPairing.publicKey.k();
                byte[] message = newPairing.enclavePublicKey.k();
                // sealed box output carries 48 extra bytes
                byte[] sealed = new byte[message.length + 48];
                long messageLength = message.length;
                // The sealed box opens only with the peer's secret key. The 48 extra bytes are a
                // 32-byte ephemeral public key plus a 16-byte MAC, so a 32-byte message becomes 80
                // bytes.
                if (!Crypto.sodium().a(sealed, message, messageLength, peerPublicKey)) {
                    throw new SodiumException("crypto_box_seal failed");
                }
                notifyListeners(helper, new MessageEnvelope(sealed, 3, 0));
                helper.reset();
                // The pairing row is inserted only after the sealed key has been handed to the
                // listeners.
                AppDatabase db2 = Dependencies.database;
                if (db2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("database");
                    throw null;
                }
                Pairing toStore = helper.pairing;
                db2.pairingQueries.insert(toStore);
                Poller previous = this.activeSessions.put(helper, new Poller(this.pairingListeners, helper));
                return helper;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Looks in the disk cache, then the memory cache, under the same cacheKey. Returns true only
     * after resending a stored response. An IOException becomes Unrecoverable.
     */
    public final synchronized boolean tryCachedResponse(PairingHelper helper, Request request) throws CryptoException, SodiumException, Unrecoverable {
        try {
            openCache();
            k4.e_2 cache = this.diskCache;
            if (cache != null && !cache.r()) {
                k4.e_2 cache2 = this.diskCache;
                Intrinsics.checkNotNull(cache2);
                k4.d_2 snapshot = cache2.l(cacheKey(helper.pairing, request));
                if (snapshot != null) {
                    String rawJson = snapshot.b();
                    if (rawJson != null) {
                        sendResponse(helper, (Response) this.moshi.adapter(Response.class).fromJson(rawJson));
                        y8.c.a.e(new Object[]{request.requestId}, "sent cached response to %s");
                        return true;
                    }
                    y8.c.a.h(new Object[0], "no cache JSON");
                } else {
                    y8.c.a.h(new Object[0], "no cache entry");
                }
            }
            // Reached after any disk miss, so a response held only in memory can still be
            // replayed.
            Response frequentResponse = (Response) this.memoryCache.c(cacheKey(helper.pairing, request));
            if (frequentResponse != null) {
                sendResponse(helper, frequentResponse);
                y8.c.a.e(new Object[]{request.requestId}, "sent memory cached response to %s");
                return true;
            }
            return false;
        } catch (IOException e) {
            y8.c.a.b(e);
            throw new Unrecoverable(e);
        }
    }

    /**
     * Builds the response for one request, caches it on disk and in memory, then sends it. Because
     * it is cached before sending, a redelivered request id gets the same response rather than a
     * second registration or signature. With authorized false, register and authenticate are
     * answered "rejected" and no account rows are touched.
     */
    public final void processRequest(PairingHelper helper, Request request, boolean authorized) {
        try {
            String name = PairingRequestHandler.class.getName();
            Intrinsics.checkNotNull(request);
            String lockName = name.concat(request.requestId).intern();
            Intrinsics.checkNotNullExpressionValue(lockName, "this as java.lang.String).intern()");
            synchronized (lockName) {
                Class<PairingRequestHandler> handlerClass = PairingRequestHandler.class;
                // The class-level lock pairs this lookup with the cache write further down.
                synchronized (handlerClass) {
                    if (tryCachedResponse(helper, request)) {
                        return;
                    }
                }
                RegisterRequest registerRequest = request.u2fRegisterRequest;
                DeviceInfoResponse di;
                RegisterResponse rr;
                AuthenticateResponse ar;
                if (registerRequest != null) {
                    if (authorized) {
                        RegistrationMapper mapper = MapperFactory.forHost(registerRequest.appId);
                        UserData user = registerRequest.user;
                        ByteString keyHash = mapper.shortHash.sha256();
                        PushHost appId = registerRequest.appId;
                        String displayName;
                        // A missing user or a missing display name is stored as an empty string.
                        if (user == null || (displayName = user.displayName) == null) {
                            displayName = "";
                        }
                        Boolean webauthn = registerRequest.webauthn;
                        boolean isWebauthn = webauthn != null ? webauthn.booleanValue() : false;
                        Object instantCompanion = g6.g_2.d;
                        Instant now = Clock.systemUTC().instant();
                        Intrinsics.checkNotNullExpressionValue(now, "systemUTC().instant()");
                        String createdAt = new g6.g_2(now).toString();
                        ShortHash shortHash = mapper.shortHash;
                        ShortHash userId = user != null ? user.id : null;
                        SecurityKeyAccount newAccount = new SecurityKeyAccount(keyHash, appId, 1L, displayName, isWebauthn, createdAt, shortHash, userId);
                        AppDatabase db = Dependencies.database;
                        if (db == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("database");
                            throw null;
                        }
                        // The account row is inserted before mapper.register builds the response.
                        db.securityKeyAccountQueries.insert(newAccount);
                        rr = mapper.register(request.u2fRegisterRequest);
                    } else {
                        rr = new RegisterResponse(null, null, null, null, null, "rejected");
                    }
                    di = null;
                    ar = null;
                } else {
                    AuthenticateRequest authenticateRequest = request.u2fAuthenticateRequest;
                    if (authenticateRequest != null) {
                        if (authorized) {
                            ObjectRef keyHandle = new ObjectRef();
                            ObjectRef userHandle = new ObjectRef();
                            // A stored security-key account takes precedence over a passkey
                            // credential. If neither matches, keyHandle stays null and no mapper
                            // is resolved.
                            SecurityKeyAccount sk = authenticateRequest.findAuthenticator();
                            if (sk != null) {
                                keyHandle.element = sk.keyHandle;
                                userHandle.element = sk.userHandle;
                            } else {
                                Account pk = authenticateRequest.findCredential();
                                if (pk != null) {
                                    keyHandle.element = pk.webAuthnCredentialId;
                                    userHandle.element = pk.userId;
                                }
                            }
                            ObjectRef mapper2 = new ObjectRef();
                            Object credential = keyHandle.element;
                            if (credential != null) {
                                mapper2.element = MapperFactory.forShortHash((ShortHash) credential);
                            }
                            ar = (AuthenticateResponse) x_2.m(new AuthenticateCoroutine(mapper2, this, keyHandle, userHandle, request, authenticateRequest, null));
                            // A null result from authentication is answered "rejected", the same
                            // as an unauthorized request.
                            if (ar == null) {
                                ar = new AuthenticateResponse(null, null, null, null, null, null, "rejected");
                            }
                        } else {
                            ar = new AuthenticateResponse(null, null, null, null, null, null, "rejected");
                        }
                        di = null;
                        rr = null;
                    } else {
                        DeviceInfoRequest meRequest = request.meRequest;
                        if (meRequest != null) {
                            PairingMetadata metadata = meRequest.pairingMetadata;
                            // Pairing metadata, when present, is written to the stored pairing
                            // before the device info is returned.
                            if (metadata != null) {
                                ByteString pairingId = helper.pairing.publicKeyHash;
                                AppDatabase db2 = Dependencies.database;
                                if (db2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("database");
                                    throw null;
                                }
                                PairingQueries updateMetadataQuery = db2.pairingQueries;
                                Z4_2.a(db2, new PairingLambda(updateMetadataQuery, pairingId, helper, metadata, 0));
                            }
                            String deviceName = Build.MODEL;
                            // A null or empty model name is sent as an empty string.
                            if (TextUtils.isEmpty(deviceName)) {
                                deviceName = "";
                            }
                            ByteString byteString = ByteString.x;
                            ByteString deviceId = W3.a_2.f(DeviceKeys.INSTANCE.publicKey());
                            // Accounts are listed only when the peer asks for them.
                            List accounts = request.meRequest.sendSkAccounts ? listAccounts() : EmptyList.INSTANCE;
                            Intrinsics.checkNotNullExpressionValue(deviceName, "email");
                            DeviceInfo info = new DeviceInfo(deviceName, deviceId, accounts);
                            di = new DeviceInfoResponse(info);
                            rr = null;
                        } else {
                            // A request with none of the known payloads still gets a response,
                            // with every payload null.
                            di = null;
                            rr = null;
                        }
                        ar = null;
                    }
                }
                String deviceToken2 = this.pushConfig.firebaseToken;
                String requestId = request.requestId;
                MessagingTokens tokens = deviceToken2 != null ? new MessagingTokens(deviceToken2) : null;
                String firebaseToken = deviceToken2 != null ? deviceToken2 : null;
                Response response2 = new Response(requestId, "3.0.0", tokens, "android", firebaseToken, di, (UnpairResponse) null, rr, ar, (AckResponse) null);
                synchronized (PairingRequestHandler.class) {
                    try {
                        k4.e_2 cache = this.diskCache;
                        if (cache != null && !cache.r()) {
                            k4.e_2 cache2 = this.diskCache;
                            Intrinsics.checkNotNull(cache2);
                            // Uses the same key as the lookup, so the next delivery of this
                            // request id finds this entry.
                            F0.e_2 editor = cache2.i(cacheKey(helper.pairing, request));
                            Object[] args = new Object[1];
                            String encoded = this.moshi.adapter(Response.class).toJson(response2);
                            args[0] = encoded;
                            y8.c.a.e(args, "Caching response: %s");
                            editor.n(encoded);
                            // commit the edit; a failed edit drops the stale entry
                            boolean hasErrors = editor.d;
                            k4.e_2 owner = (k4.e_2) editor.y;
                            if (hasErrors) {
                                k4.e_2.b(owner, editor, false);
                                owner.N(((k4.c) editor.q).a);
                            } else {
                                k4.e_2.b(owner, editor, true);
                            }
                            k4.e_2 cache3 = this.diskCache;
                            Intrinsics.checkNotNull(cache3);
                            cache3.flush();
                        }
                    } catch (IOException e) {
                        y8.c.a.b(e);
                        throw new Unrecoverable(e);
                    }
                    // Also stored in memory, so a replay still works when the disk branch was
                    // skipped.
                    Response priorResponse = (Response) this.memoryCache.d(cacheKey(helper.pairing, request), response2);
                }
                sendResponse(helper, response2);
                return;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Delivers the envelope through every listener. PendingState is accepted silently. An
     * ErrorResult, or any other result, is only logged, and later listeners still run.
     */
    public final void notifyListeners(PairingHelper helper, MessageEnvelope envelope) {
        for (EventFetcher fetcher : this.pairingListeners) {
            fetcher.getClass();
            ApiResult result = (ApiResult) x_2.m(new DispatchCoroutine(fetcher, helper, envelope, null));
            if (!Intrinsics.areEqual(result, PendingState.INSTANCE)) {
                if (result instanceof ErrorResult) {
                    y8.a_2 logger = y8.c.a;
                    String message = ((ErrorResult) result).message;
                    logger.d(new Object[0], message);
                    continue;
                }
                y8.a_2 logger = y8.c.a;
                String text = "Unknown result: " + result;
                logger.d(new Object[0], text);
            }
        }
    }

    /**
     * The wire format is the 24-byte nonce followed by the crypto_box_easy output, encrypted from
     * the enclave secret key to the peer's public key. For example, 100 bytes of JSON give 24 +
     * 116 = 140 bytes.
     */
    public final void sendResponse(PairingHelper helper, Response response) throws CryptoException, SodiumException {
        String responseJson = this.moshi.adapter(Response.class).toJson(response);
        y8.c.a.e(new Object[0], responseJson);
        byte[] messageBytes = responseJson.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(messageBytes, "this as java.lang.String).getBytes(charset)");
        // A fresh random nonce on every call, so resending a cached response yields new
        // ciphertext. A nonce must never repeat for the same key pair.
        byte[] nonce = SecureRandom.getSeed(24);
        // ciphertext carries a 16-byte MAC
        byte[] cipher = new byte[messageBytes.length + 16];
        Lazy sodiumLazy = Crypto.sodiumLazy;
        long clearLen = messageBytes.length;
        Intrinsics.checkNotNullExpressionValue(nonce, "nonce");
        Pairing pairing = helper.pairing;
        byte[] decPublicKey = pairing.publicKey.k();
        byte[] encSecretKey = pairing.enclaveSecretKey.k();
        i4.a_2 sodium = Crypto.sodium();
        sodium.getClass();
        if (clearLen < 0L || clearLen > messageBytes.length) {
            throw new IllegalArgumentException("messageLen out of bounds: " + clearLen);
        }
        if (sodium.c.crypto_box_easy(cipher, messageBytes, clearLen, nonce, decPublicKey, encSecretKey) != 0) {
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
        notifyListeners(helper, new MessageEnvelope(nonceAndSealed, 1, 0));
    }

    /**
     * Passkey accounts with a credential id come first, then security-key accounts with a key
     * handle. Rows without one are skipped. The result is empty when neither table has such rows.
     */
    public final ArrayList listAccounts() {
        ArrayList accounts = new ArrayList<>();
        AppDatabase db = Dependencies.database;
        if (db == null) {
            Intrinsics.throwUninitializedPropertyAccessException("database");
            throw null;
        }
        ArrayList listAccounts = db.accountQueries.selectAll().b();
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
        CopyOnWriteArrayList listeners = queries.selectAllListeners;
        SecurityKeyAccountMapper mapper = new SecurityKeyAccountMapper(queries, 0);
        ArrayList listAll = Y4_2.a(702842707, listeners, queries.driver, "SecurityKeyAccount.sq", "selectAll",
                "SELECT *\nFROM securityKeyAccount", mapper).b();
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

    public final DeviceInfo.SkAccount toSkAccount(ShortHash keyHandle, PushHost rpId) {
        RegistrationMapper mapper = MapperFactory.forShortHash(keyHandle);
        ByteString byteString = ByteString.x;
        DeviceKeys deviceKeys = DeviceKeys.INSTANCE;
        ByteString keyHashBytes = W3.a_2.f(DeviceKeys.derive(mapper.keys));
        return new DeviceInfo.SkAccount(keyHashBytes, keyHandle, rpId);
    }

    /**
     * With notify set, the peer is told first, using an empty request id because the message
     * answers no request. A send failure is only logged, and the local unpair still runs. A helper
     * with no active session is just reset.
     */
    public final void unpair(PairingHelper helper, boolean notify) {
        if (notify) {
            Response response = new Response("", "3.0.0", null, null, null, null, new UnpairResponse(), null, null,
                    null);
            try {
                sendResponse(helper, response);
            } catch (KryptonException e) {
                y8.c.a.b(e);
            }
        }
        synchronized (this.pairingLock) {
            helper.reset();
            Poller poller = this.activeSessions.remove(helper);
            if (poller != null) {
                // Setting the Poller's cancelled flag is how polling for this pairing is stopped.
                poller.cancelled.set(true);
            }
        }
    }

    /**
     * The key is SHA-256 of the lower-cased pairing uuid followed by the request id, then
     * Base32-encoded and lower-cased. The same request id under two pairings therefore maps to two
     * entries, and the case of the uuid does not matter.
     */
    public static String cacheKey(Pairing pairing, Request request) {
        ByteString byteString = ByteString.x;
        String he = pairing.uuid;
        Locale locale = Locale.US;
        Intrinsics.checkNotNullExpressionValue(locale, "US");
        String lowerCase = he.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        Intrinsics.checkNotNull(request);
        ByteString digest = W3.a_2.c(lowerCase.concat(request.requestId)).b("SHA-256");
        char[] alphabet = Base32.ALPHABET;
        byte[] digestBytes = digest.k();
        int length = digestBytes.length;
        String encoded;
        // Base32-encode the digest
        if (length != 0) {
            // Guards length * 8 against int overflow. 268435456 is 2^28, and 2^28 * 8 = 2^31,
            // which exceeds Integer.MAX_VALUE.
            if (length >= 268435456) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            int bitsPerChar = Base32.BITS_PER_CHAR;
            // Rounds up. A 32-byte digest is 256 bits, and at 5 bits per character (256 + 4) / 5 =
            // 52 characters.
            int outLength = (length * 8 + bitsPerChar - 1) / bitsPerChar;
            StringBuilder builder = new StringBuilder(outLength);
            int buffer = digestBytes[0];
            int index = 1;
            int bitsLeft = 8;
            while (bitsLeft > 0 || index < length) {
                // Refills one byte whenever fewer bits than one character remain. The & 0xff stops
                // negative bytes from sign-extending. Bits shifted out of the top of buffer are
                // never read, because the mask only uses the low bits.
                if (bitsLeft < bitsPerChar) {
                    if (index < length) {
                        byte next = digestBytes[index];
                        byte[] table = i6.a_2.a;
                        buffer = buffer << 8 | next & 0xff;
                        bitsLeft += 8;
                        index++;
                    } else {
                        // At the end, the leftover bits are padded with zeros on the right to make
                        // a whole last character. 256 bits leave 1 bit after 51 characters, so it
                        // gets 4 zero bits.
                        int padding = bitsPerChar - bitsLeft;
                        buffer <<= padding;
                        bitsLeft += padding;
                    }
                }
                bitsLeft -= bitsPerChar;
                int charIndex = buffer >> bitsLeft & Base32.MASK;
                builder.append(Base32.ALPHABET[charIndex]);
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
        return Y5.m_2.v(lowerEncoded, "=", "-");
    }

    /**
     * Rethrows any throwable, checked ones included, without declaring it. The cast to T is
     * unchecked, so nothing is wrapped. The return type lets callers write throw sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
