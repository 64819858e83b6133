package stubs.server;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Plays the paired desktop browser extension on the krypton channel of {@link MfaServer} (the peer
 * the app's PairingRequestHandler / PairingHelper / EventFetcher talk to). It talks HTTP to the
 * stand-in: it writes to api/v1/krypton/{queue}/device and reads api/v1/krypton/{queue}/browser.
 *
 * Formats chosen:
 * - pairing QR (PairingQr): {"pk": base64 X25519 public key of this peer, "n": peer name,
 *   "d": base64 16-byte peer device id}. Pairing uuid = UUID.nameUUIDFromBytes(pk) (type 3, the
 *   JDK/Android call); queue = that uuid without dashes (PairingHelper.normalizedId).
 * - every channel message = 1 type byte || body; type 0 = box: nonce(24) || crypto_box_easy(UTF-8
 *   JSON, nonce, receiverPk, senderSk); type 2 = pairing: crypto_box_seal(phone enclave public key
 *   (32 bytes), peer pk) (80 bytes); type 1 is unused. The phone sends type 2 once when it pairs,
 *   then type-0 Responses; the peer sends type-0 Requests boxed with the enclave public key.
 * - Request: {"request_id": uuid, "v": "3.0.0", "unix_seconds", "a"?: true (ask for an ack), and
 *   one of "me_request": {"send_sk_accounts", "pairing_metadata": {"name","device_id","browser",
 *   "version"}}, "u2f_register_request": {"app_id","challenge","user":{"id","display_name"}},
 *   "u2f_authenticate_request": {"app_id","challenge","key_handle","relying_party":{"name"},
 *   "extensions"?}, "unpair_request": {}}.
 * - Response is the app's krypton Response JSON. Checks: register public_key = 65-byte
 *   uncompressed P-256 point (X.509 DER accepted); if signature is present it must verify over
 *   0x00 || SHA-256(app_id) || challenge || key_handle || public_key with attestation_certificate
 *   (X.509 DER) or, without one, with public_key. Authenticate: auth_data = SHA-256(app_id) ||
 *   flags (bit 0 = user present) || counter (4 bytes, big endian) (rebuilt from counter when
 *   absent); signature verifies over auth_data || challenge with the registered key; the counter
 *   grows.
 */
public final class DesktopPeer {
    public static final byte TYPE_BOX = 0;
    public static final byte TYPE_WRAPPED_KEY = 1;
    public static final byte TYPE_WRAPPED_PUBLIC_KEY = 2;
    public static final String PROTOCOL_VERSION = "3.0.0";

    private final String baseUrl;
    private final String name;
    private final byte[] publicKey;
    private final byte[] secretKey;
    private final byte[] deviceId = StubCrypto.random(16);
    private final UUID uuid;
    private final HttpClient client = HttpClient.newBuilder()
            .proxy(HttpClient.Builder.NO_PROXY).connectTimeout(Duration.ofSeconds(10)).build();
    private final Map<String, Map<String, Object>> responses = new LinkedHashMap<>();
    private final Set<String> acks = new HashSet<>();
    private final List<String> errors = new ArrayList<>();
    private byte[] phonePublicKey;
    private boolean unpaired;
    private boolean ackRequested;
    private long clockSkewSeconds;

    public DesktopPeer(String serverUrl) {
        this(serverUrl, "Desktop");
    }

    public DesktopPeer(String serverUrl, String name) {
        this.baseUrl = serverUrl.endsWith("/") ? serverUrl : serverUrl + "/";
        this.name = name;
        byte[][] keys = StubCrypto.boxKeyPair();
        this.publicKey = keys[0];
        this.secretKey = keys[1];
        this.uuid = UUID.nameUUIDFromBytes(publicKey);
    }

    public String name() {
        return name;
    }

    public byte[] publicKey() {
        return publicKey.clone();
    }

    public byte[] deviceId() {
        return deviceId.clone();
    }

    public String pairingUuid() {
        return uuid.toString();
    }

    public String queue() {
        return MfaServer.normalizeQueue(uuid.toString());
    }

    /** The PairingQr JSON the browser would show: {"pk","n","d"}. */
    public String pairingQrJson() {
        return Json.write(Json.map("pk", StubCrypto.b64(publicKey), "n", name, "d", StubCrypto.b64(deviceId)));
    }

    public synchronized boolean isPaired() {
        return phonePublicKey != null && !unpaired;
    }

    /** The phone's enclave public key from the pairing message; null before pairing. */
    public synchronized byte[] phonePublicKey() {
        return phonePublicKey == null ? null : phonePublicKey.clone();
    }

    /** When true, requests carry "a": true and the app answers register/authenticate with an ack first. */
    public synchronized void setAckRequested(boolean ackRequested) {
        this.ackRequested = ackRequested;
    }

    /** Shifts the unix_seconds of the next requests (a browser with a wrong clock). */
    public synchronized void setClockSkewSeconds(long clockSkewSeconds) {
        this.clockSkewSeconds = clockSkewSeconds;
    }

    public synchronized boolean acked(String requestId) {
        return acks.contains(requestId);
    }

    /** Problems met while reading the channel (undecryptable or unknown messages). */
    public synchronized List<String> errors() {
        return new ArrayList<>(errors);
    }

    /** Every decoded Response (not acks), in arrival order. */
    public synchronized List<Map<String, Object>> responses() {
        return new ArrayList<>(responses.values());
    }

    // ---- channel ----------------------------------------------------------------------------

    /** Reads everything queued for the browser and handles it; returns the number of messages. */
    public synchronized int poll() throws IOException {
        Map<String, Object> reply = Json.object(http("GET", "api/v1/krypton/" + queue() + "/browser", null));
        Object messages = Json.obj(reply, "result") == null ? null : Json.obj(reply, "result").get("messages");
        int count = 0;
        for (Object item : messages instanceof List ? (List<?>) messages : List.of()) {
            count++;
            receive(Json.bytes(item));
        }
        return count;
    }

    private void receive(byte[] message) {
        if (message == null || message.length == 0) {
            errors.add("empty message");
            return;
        }
        byte[] body = Arrays.copyOfRange(message, 1, message.length);
        if (message[0] == TYPE_WRAPPED_PUBLIC_KEY) {
            byte[] key = StubCrypto.sealOpen(body, publicKey, secretKey);
            if (key == null || key.length != 32) {
                errors.add("pairing message does not open");
                return;
            }
            phonePublicKey = key;
            unpaired = false;
        } else if (message[0] == TYPE_BOX) {
            byte[] plain = phonePublicKey == null ? null : StubCrypto.boxOpen(body, phonePublicKey, secretKey);
            if (plain == null) {
                errors.add("box does not open");
                return;
            }
            Map<String, Object> response;
            try {
                response = Json.object(new String(plain, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                errors.add("response is not JSON: " + e.getMessage());
                return;
            }
            String requestId = Json.str(response, "request_id");
            if (requestId == null) {
                errors.add("response without request_id");
            } else if (response.get("ack_response") != null && response.get("u2f_register_response") == null
                    && response.get("u2f_authenticate_response") == null) {
                acks.add(requestId);
            } else {
                responses.put(requestId, response);
            }
        } else {
            errors.add("unknown message type " + message[0]);
        }
    }

    public boolean awaitPairing(long timeoutMillis) throws IOException, InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!isPaired()) {
            poll();
            if (isPaired() || System.currentTimeMillis() >= end) {
                break;
            }
            Thread.sleep(50);
        }
        return isPaired();
    }

    /** The Response to a request (acks skipped); null on timeout. */
    public Map<String, Object> awaitResponse(String requestId, long timeoutMillis) throws IOException, InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            synchronized (this) {
                poll();
                if (responses.containsKey(requestId)) {
                    return responses.get(requestId);
                }
            }
            if (System.currentTimeMillis() >= end) {
                return null;
            }
            Thread.sleep(50);
        }
    }

    // ---- requests ---------------------------------------------------------------------------

    public String sendMe(boolean sendSkAccounts) throws IOException {
        return send("me_request", Json.map("send_sk_accounts", sendSkAccounts, "pairing_metadata", Json.map(
                "name", name, "device_id", StubCrypto.b64(deviceId), "browser", "Chrome", "version", "1.0.0")));
    }

    public String sendRegister(String appId, byte[] challenge, byte[] userId, String displayName) throws IOException {
        return send("u2f_register_request", Json.map("app_id", appId, "challenge", StubCrypto.b64(challenge),
                "user", userId == null ? null : Json.map("id", StubCrypto.b64(userId), "display_name", displayName)));
    }

    public String sendAuthenticate(String appId, byte[] challenge, byte[] keyHandle) throws IOException {
        return sendAuthenticate(appId, challenge, keyHandle, null);
    }

    public String sendAuthenticate(String appId, byte[] challenge, byte[] keyHandle, Map<String, Object> extensions)
            throws IOException {
        return send("u2f_authenticate_request", Json.map("app_id", appId, "challenge", StubCrypto.b64(challenge),
                "key_handle", StubCrypto.b64(keyHandle), "relying_party", Json.map("name", appId),
                "extensions", extensions));
    }

    /** Asks the phone to unpair; the peer then counts as unpaired. */
    public String sendUnpair() throws IOException {
        String id = send("unpair_request", Json.map());
        synchronized (this) {
            unpaired = true;
        }
        return id;
    }

    private synchronized String send(String key, Map<String, Object> payload) throws IOException {
        if (phonePublicKey == null) {
            throw new IllegalStateException("not paired");
        }
        String requestId = UUID.randomUUID().toString();
        Map<String, Object> request = Json.map("request_id", requestId, "v", PROTOCOL_VERSION,
                "unix_seconds", System.currentTimeMillis() / 1000 + clockSkewSeconds, "a", ackRequested ? Boolean.TRUE : null,
                key, payload);
        byte[] box = StubCrypto.box(Json.write(request).getBytes(StandardCharsets.UTF_8), phonePublicKey, secretKey);
        byte[] message = new byte[box.length + 1];
        message[0] = TYPE_BOX;
        System.arraycopy(box, 0, message, 1, box.length);
        http("POST", "api/v1/krypton/" + queue() + "/device", Json.write(Json.map("message", StubCrypto.b64(message))));
        return requestId;
    }

    // ---- request + checked response ---------------------------------------------------------

    /** me_request; returns the checked "me" object {email, device_identifier, sk_accounts}. */
    public Map<String, Object> me(boolean sendSkAccounts, long timeoutMillis) throws IOException, InterruptedException {
        return checkMeResponse(awaitOrFail(sendMe(sendSkAccounts), timeoutMillis));
    }

    public Registration register(String appId, byte[] challenge, byte[] userId, String displayName, long timeoutMillis)
            throws IOException, InterruptedException {
        return checkRegisterResponse(appId, challenge, awaitOrFail(sendRegister(appId, challenge, userId, displayName),
                timeoutMillis));
    }

    public Assertion authenticate(String appId, byte[] challenge, Registration registration, long timeoutMillis)
            throws IOException, InterruptedException {
        return checkAuthenticateResponse(appId, challenge, registration,
                awaitOrFail(sendAuthenticate(appId, challenge, registration.keyHandle()), timeoutMillis));
    }

    private Map<String, Object> awaitOrFail(String requestId, long timeoutMillis) throws IOException, InterruptedException {
        Map<String, Object> response = awaitResponse(requestId, timeoutMillis);
        if (response == null) {
            throw new IllegalStateException("no response to " + requestId + " within " + timeoutMillis + " ms");
        }
        return response;
    }

    public static Map<String, Object> checkMeResponse(Map<String, Object> response) {
        Map<String, Object> me = Json.obj(Json.obj(response, "me_response"), "me");
        if (me == null) {
            throw new IllegalStateException("no me_response.me in " + response);
        }
        byte[] id = Json.bytes(me.get("device_identifier"));
        if (Json.str(me, "email") == null || id == null || id.length == 0 || !(me.get("sk_accounts") instanceof List)) {
            throw new IllegalStateException("bad me: " + me);
        }
        return me;
    }

    public static Registration checkRegisterResponse(String appId, byte[] challenge, Map<String, Object> response) {
        Map<String, Object> register = Json.obj(response, "u2f_register_response");
        if (register == null) {
            throw new IllegalStateException("no u2f_register_response in " + response);
        }
        if (Json.str(register, "error") != null) {
            throw new IllegalStateException("register failed: " + Json.str(register, "error"));
        }
        byte[] publicKey = Json.bytes(register.get("public_key"));
        byte[] keyHandle = Json.bytes(register.get("key_handle"));
        if (publicKey == null || keyHandle == null || keyHandle.length == 0) {
            throw new IllegalStateException("register response needs public_key and key_handle: " + register);
        }
        PublicKey key = StubCrypto.ecPublicKey(publicKey);
        byte[] certificate = Json.bytes(register.get("attestation_certificate"));
        byte[] signature = Json.bytes(register.get("signature"));
        if (signature != null) {
            PublicKey attestationKey = key;
            if (certificate != null) {
                try {
                    attestationKey = CertificateFactory.getInstance("X.509")
                            .generateCertificate(new ByteArrayInputStream(certificate)).getPublicKey();
                } catch (Exception e) {
                    throw new IllegalStateException("bad attestation_certificate", e);
                }
            }
            byte[] signed = concat(new byte[]{0}, StubCrypto.sha256(appId.getBytes(StandardCharsets.UTF_8)),
                    challenge, keyHandle, publicKey);
            if (!StubCrypto.verify(attestationKey, signed, signature)) {
                throw new IllegalStateException("register signature does not verify");
            }
        }
        return new Registration(appId, keyHandle, publicKey, key, certificate);
    }

    public static Assertion checkAuthenticateResponse(String appId, byte[] challenge, Registration registration,
                                                      Map<String, Object> response) {
        Map<String, Object> auth = Json.obj(response, "u2f_authenticate_response");
        if (auth == null) {
            throw new IllegalStateException("no u2f_authenticate_response in " + response);
        }
        if (Json.str(auth, "error") != null) {
            throw new IllegalStateException("authenticate failed: " + Json.str(auth, "error"));
        }
        byte[] signature = Json.bytes(auth.get("signature"));
        byte[] authData = Json.bytes(auth.get("auth_data"));
        Long counter = Json.num(auth, "counter");
        byte[] appIdHash = StubCrypto.sha256(appId.getBytes(StandardCharsets.UTF_8));
        if (authData == null && counter != null) {
            authData = concat(appIdHash, new byte[]{1}, ByteBuffer.allocate(4).putInt(counter.intValue()).array());
        }
        if (signature == null || authData == null || authData.length < 37) {
            throw new IllegalStateException("authenticate response needs signature and auth_data or counter: " + auth);
        }
        if (!Arrays.equals(Arrays.copyOf(authData, 32), appIdHash)) {
            throw new IllegalStateException("auth_data is for another app_id");
        }
        if ((authData[32] & 1) == 0) {
            throw new IllegalStateException("user presence flag not set");
        }
        long dataCounter = ByteBuffer.wrap(authData, 33, 4).getInt() & 0xffffffffL;
        if (counter != null && counter != dataCounter) {
            throw new IllegalStateException("counter " + counter + " differs from auth_data " + dataCounter);
        }
        PublicKey key = registration != null ? registration.key
                : StubCrypto.ecPublicKey(Json.bytes(auth.get("public_key")));
        if (!StubCrypto.verify(key, concat(authData, challenge), signature)) {
            throw new IllegalStateException("authenticate signature does not verify");
        }
        if (registration != null) {
            synchronized (registration) {
                if (dataCounter != 0 && dataCounter <= registration.lastCounter) {
                    throw new IllegalStateException("counter did not grow: " + dataCounter);
                }
                registration.lastCounter = dataCounter;
            }
        }
        return new Assertion(dataCounter, signature, authData, Json.bytes(auth.get("user_handle")));
    }

    private static byte[] concat(byte[]... parts) {
        int length = 0;
        for (byte[] part : parts) {
            length += part.length;
        }
        byte[] out = new byte[length];
        int at = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, out, at, part.length);
            at += part.length;
        }
        return out;
    }

    private String http(String method, String path, String json) throws IOException {
        HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create(baseUrl + path))
                .timeout(Duration.ofSeconds(10)).header("X-Api-Version", "2024-06-20");
        if (json != null) {
            builder.header("Content-Type", "application/json")
                    .method(method, HttpRequest.BodyPublishers.ofString(json, StandardCharsets.UTF_8));
        } else {
            builder.method(method, HttpRequest.BodyPublishers.noBody());
        }
        HttpResponse<String> response;
        try {
            response = client.send(builder.build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("interrupted", e);
        }
        if (response.statusCode() / 100 != 2) {
            throw new IOException(method + " " + path + ": " + response.statusCode() + " " + response.body());
        }
        return response.body();
    }

    /** A security key registered on the phone: what the browser keeps for later sign-ins. */
    public static final class Registration {
        private final String appId;
        private final byte[] keyHandle;
        private final byte[] publicKey;
        private final PublicKey key;
        private final byte[] attestationCertificate;
        private long lastCounter = -1;

        Registration(String appId, byte[] keyHandle, byte[] publicKey, PublicKey key, byte[] attestationCertificate) {
            this.appId = appId;
            this.keyHandle = keyHandle;
            this.publicKey = publicKey;
            this.key = key;
            this.attestationCertificate = attestationCertificate;
        }

        public String appId() {
            return appId;
        }

        public byte[] keyHandle() {
            return keyHandle.clone();
        }

        public byte[] publicKey() {
            return publicKey.clone();
        }

        public byte[] attestationCertificate() {
            return attestationCertificate == null ? null : attestationCertificate.clone();
        }

        public synchronized long lastCounter() {
            return lastCounter;
        }
    }

    /** A checked sign-in answer. */
    public static final class Assertion {
        private final long counter;
        private final byte[] signature;
        private final byte[] authData;
        private final byte[] userHandle;

        Assertion(long counter, byte[] signature, byte[] authData, byte[] userHandle) {
            this.counter = counter;
            this.signature = signature;
            this.authData = authData;
            this.userHandle = userHandle;
        }

        public long counter() {
            return counter;
        }

        public byte[] signature() {
            return signature.clone();
        }

        public byte[] authData() {
            return authData.clone();
        }

        public byte[] userHandle() {
            return userHandle == null ? null : userHandle.clone();
        }
    }
}
