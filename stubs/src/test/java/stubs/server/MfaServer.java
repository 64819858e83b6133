package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's own server: the AkamaiMfaService endpoints (E1-E9), the AssetsService
 * release manifests (E10/E11) and the FCM push payload `m` the server would send. JDK HttpServer on
 * 127.0.0.1; give {@link #url()} to the app as its base URL (origin and rp_id point back here).
 *
 * Formats chosen (bytes = standard base64 strings, dates = epoch seconds, see {@link StubCrypto}):
 * - errors: any 4xx/5xx carries {"error": text, "support_id": text}.
 * - E2 POST api/v1/device/check_enroll_code {"code"} -> {"result":{"origin","rp_id","tenant_name",
 *   "username","public_key"}}; every issued code has its own X25519 key pair and the code is
 *   StubCrypto.hashString(public_key) (= ShortHash.encodeBase62, what the app compares).
 * - E3 POST api/v1/device/register, X-Identity, {"code","sealed"}: sealed = crypto_box_seal to that
 *   public key of the UTF-8 JSON {"push":{"payload","signature"}}; payload = UTF-8 JSON
 *   {"header":{"version","unix_time","nonce"},"body":{"new_device":PushDevice}}; signature = DER
 *   SHA256withECDSA over the payload bytes with new_device.sign_public_key (X.509 DER of a P-256
 *   key, JSON int array, type "nistp256"). push_secret_key (32-byte X25519 secret key, JSON int
 *   array) gives the device push public key. The code is single-use. Reply {"result":{"sealed"}},
 *   sealed = crypto_box_seal to the push public key of the JSON RegisterDevice {"device_id",
 *   "otp_secret","service_name","username","rp_id","user_id"} (the app opens it with
 *   crypto_box_seal_open(pk = scalarmult_base(sk), sk)).
 * - E5-E8 signed calls: header X-Identity = the value sent at register (base64 of the identity
 *   public key bytes; the stand-in keys devices by it); body {"payload","signature"} as above,
 *   verified with the registered sign key; header.unix_time must be within 900 s and the nonce new.
 *   E5 PUT push/update_token body {"messaging_tokens":{"fcm_token"}}; E6 POST push/remove body
 *   {"remove_device":{}}; E7 POST push/respond body {"auth_response":{"request_id","allow",
 *   "posture"}}; E8 POST push/pending body {"get_pending_requests":{}} -> {"result":{"sealed"}},
 *   sealed to the push public key: {"result":[AuthRequest]}. E5-E7 answer {} or {"result":...}.
 * - push `m` (createAuthRequest): {"type":"push","i":base64(SHA-256(identity bytes)),"c":
 *   base64(crypto_box_seal to the push public key of {"header":{...},"body":{"auth":AuthRequest}})}
 *   with AuthRequest {"expires","id","ip_address","location","policy"?,"resource","unix_time","user"}.
 * - E1/E9 krypton channel, one pair of queues per pairing (queue name = pairing uuid, dashes
 *   dropped): GET api/v1/krypton/{queue}/device[?count=n] -> {"result":{"messages":[base64]}}
 *   (phone reads), POST api/v1/krypton/{queue}/browser {"message":base64} (phone writes); the
 *   desktop uses the same paths the other way round. Message bytes = 1 type byte (0 = box,
 *   2 = sealed pairing key) || body, see {@link DesktopPeer}. takeKryptonPush gives the FCM form
 *   {"type":"krypton_push","q","c"}.
 * - E4 GET health -> {"status":"ok"} (503 when set unhealthy); E10/E11 GET
 *   app/android/versions/{example,partner}-mfa-direct-release.json -> the JSON the test set.
 */
public final class MfaServer implements AutoCloseable {
    public static final long MAX_MESSAGE_AGE_SECONDS = 900;
    private static final String EMPTY_VERSIONS = "{\"versions\":[]}";
    private static final Pattern KRYPTON = Pattern.compile("/api/v1/krypton/([A-Za-z0-9-]+)/(device|browser)");

    private final int requestedPort;
    private HttpServer http;
    private final Map<String, Enrollment> enrollments = new LinkedHashMap<>();
    private final Map<String, Device> devicesByIdentity = new LinkedHashMap<>();
    private final List<Device> removedDevices = new ArrayList<>();
    private final Map<String, AuthRequest> authRequests = new LinkedHashMap<>();
    private final Map<String, Deque<byte[]>> toDevice = new HashMap<>();
    private final Map<String, Deque<byte[]>> toBrowser = new HashMap<>();
    private final List<String> requestLog = new ArrayList<>();
    private String versionsJson = EMPTY_VERSIONS;
    private String partnerVersionsJson = EMPTY_VERSIONS;
    private boolean healthy = true;
    private int supportIds;

    public MfaServer(int port) {
        this.requestedPort = port;
    }

    public MfaServer() {
        this(0);
    }

    public synchronized MfaServer start() throws IOException {
        if (http == null) {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
            http.createContext("/", this::handle);
            http.start();
        }
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    @Override
    public void close() {
        stop();
    }

    public synchronized int port() {
        if (http == null) {
            throw new IllegalStateException("not started");
        }
        return http.getAddress().getPort();
    }

    /** Base URL, e.g. http://127.0.0.1:4711/ (with the trailing slash). */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    // ---- enrollment -------------------------------------------------------------------------

    public String issueEnrollCode(String tenant) {
        return issueEnrollCode(tenant, "user@" + tenant);
    }

    /** Issues a single-use enroll code (its own X25519 server key) for this tenant and user. */
    public synchronized String issueEnrollCode(String tenant, String username) {
        byte[][] keys = StubCrypto.boxKeyPair();
        String code = StubCrypto.hashString(keys[0]);
        enrollments.put(code, new Enrollment(code, tenant, username, keys[0], keys[1]));
        return code;
    }

    /** The server X25519 public key behind an enroll code. */
    public synchronized byte[] enrollPublicKey(String code) {
        return enrollment(code).publicKey.clone();
    }

    /** Enroll link JSON {"pk": base64 server public key, "origin": url()} (AddAccountLinkFragment). */
    public String enrollLinkJson(String code) {
        return Json.write(Json.map("pk", StubCrypto.b64(enrollPublicKey(code)), "origin", url()));
    }

    public synchronized boolean enrollCodeUsed(String code) {
        return enrollment(code).deviceId != null;
    }

    private Enrollment enrollment(String code) {
        Enrollment e = enrollments.get(code);
        if (e == null) {
            throw new IllegalArgumentException("unknown enroll code " + code);
        }
        return e;
    }

    // ---- state for tests --------------------------------------------------------------------

    /** Registered devices that were not removed, in registration order. */
    public synchronized List<Device> devices() {
        List<Device> out = new ArrayList<>();
        for (Device d : devicesByIdentity.values()) {
            if (!d.removed) {
                out.add(d);
            }
        }
        return out;
    }

    /** A device by its device_id, removed ones included; null if unknown. */
    public synchronized Device device(String deviceId) {
        List<Device> all = new ArrayList<>(devicesByIdentity.values());
        all.addAll(removedDevices);
        for (Device d : all) {
            if (d.deviceId.equals(deviceId)) {
                return d;
            }
        }
        return null;
    }

    public synchronized List<AuthRequest> authRequests() {
        return new ArrayList<>(authRequests.values());
    }

    public synchronized AuthRequest authRequest(String id) {
        return authRequests.get(id);
    }

    /** "METHOD /path -> status" for every request served. */
    public synchronized List<String> requestLog() {
        return new ArrayList<>(requestLog);
    }

    public synchronized void setHealthy(boolean healthy) {
        this.healthy = healthy;
    }

    /** Body of app/android/versions/example-mfa-direct-release.json; null = 404. */
    public synchronized void setVersionsJson(String json) {
        this.versionsJson = json;
    }

    /** Body of app/android/versions/partner-mfa-direct-release.json; null = 404. */
    public synchronized void setPartnerVersionsJson(String json) {
        this.partnerVersionsJson = json;
    }

    /** A manifest with one version, in the AssetsService.Versions form. */
    public static String versionsJson(String downloadUrl, int versionCode, String versionName, int minSdk) {
        return Json.write(Json.map("versions", List.of(Json.map("download_url", downloadUrl,
                "version_code", versionCode, "version_name", versionName, "min_sdk_version", minSdk))));
    }

    // ---- push auth requests -----------------------------------------------------------------

    public AuthRequest createAuthRequest(String deviceId, String resource) {
        return createAuthRequest(deviceId, resource, null, 120);
    }

    /**
     * Creates a pending auth request for a device and builds the FCM data `m` the app would
     * receive (see {@link AuthRequest#pushMessage()}). policy keys: bio, lo, att (Boolean), os_mv,
     * app_mv (String); null for none.
     */
    public synchronized AuthRequest createAuthRequest(String deviceId, String resource, Map<String, Object> policy,
                                                      long ttlSeconds) {
        Device device = device(deviceId);
        if (device == null || device.removed) {
            throw new IllegalArgumentException("no active device " + deviceId);
        }
        long now = System.currentTimeMillis() / 1000;
        AuthRequest request = new AuthRequest(UUID.randomUUID().toString(), device, resource,
                policy == null ? null : new LinkedHashMap<>(policy), now, now + ttlSeconds);
        Map<String, Object> pushMessage = Json.map(
                "header", newHeader(),
                "body", Json.map("auth", request.json()));
        byte[] sealed = StubCrypto.seal(Json.write(pushMessage).getBytes(StandardCharsets.UTF_8), device.pushPublicKey);
        request.pushMessage = Json.write(Json.map("type", "push",
                "i", StubCrypto.b64(device.accountId()), "c", StubCrypto.b64(sealed)));
        authRequests.put(request.id, request);
        return request;
    }

    private static Map<String, Object> newHeader() {
        return Json.map("version", "1.0.0", "unix_time", System.currentTimeMillis() / 1000,
                "nonce", StubCrypto.b64(StubCrypto.random(16)));
    }

    // ---- krypton channel --------------------------------------------------------------------

    public synchronized int queuedForDevice(String queue) {
        Deque<byte[]> q = toDevice.get(normalizeQueue(queue));
        return q == null ? 0 : q.size();
    }

    public synchronized int queuedForBrowser(String queue) {
        Deque<byte[]> q = toBrowser.get(normalizeQueue(queue));
        return q == null ? 0 : q.size();
    }

    /**
     * Takes the oldest message queued for the phone and returns it as the FCM data `m`
     * {"type":"krypton_push","q":queue,"c":base64}; null when the queue is empty.
     */
    public synchronized String takeKryptonPush(String queue) {
        Deque<byte[]> q = toDevice.get(normalizeQueue(queue));
        byte[] message = q == null ? null : q.pollFirst();
        return message == null ? null
                : Json.write(Json.map("type", "krypton_push", "q", normalizeQueue(queue), "c", StubCrypto.b64(message)));
    }

    static String normalizeQueue(String queue) {
        return queue.replace("-", "");
    }

    // ---- HTTP -------------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        String reply;
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
            synchronized (this) {
                reply = route(exchange, exchange.getRequestMethod(), path, body);
            }
            status = 200;
        } catch (HttpError e) {
            status = e.status;
            reply = Json.write(Json.map("error", e.getMessage(), "support_id", "stub-" + (++supportIds)));
        } catch (RuntimeException e) {
            status = 500;
            reply = Json.write(Json.map("error", "internal: " + e, "support_id", "stub-" + (++supportIds)));
        }
        synchronized (this) {
            requestLog.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String route(HttpExchange exchange, String method, String path, byte[] body) {
        Matcher krypton = KRYPTON.matcher(path);
        if (krypton.matches()) {
            return krypton(exchange, method, normalizeQueue(krypton.group(1)), krypton.group(2).equals("device"), body);
        }
        switch (path) {
            case "/health":
                expect(method, "GET");
                if (!healthy) {
                    throw new HttpError(503, "unhealthy");
                }
                return Json.write(Json.map("status", "ok"));
            case "/api/v1/device/check_enroll_code":
                expect(method, "POST");
                return checkEnrollCode(body);
            case "/api/v1/device/register":
                expect(method, "POST");
                return register(exchange, body);
            case "/api/v1/device/push/update_token":
                expect(method, "PUT");
                return updateToken(exchange, body);
            case "/api/v1/device/push/remove":
                expect(method, "POST");
                return remove(exchange, body);
            case "/api/v1/device/push/respond":
                expect(method, "POST");
                return respond(exchange, body);
            case "/api/v1/device/push/pending":
                expect(method, "POST");
                return pending(exchange, body);
            case "/app/android/versions/example-mfa-direct-release.json":
                expect(method, "GET");
                return asset(versionsJson);
            case "/app/android/versions/partner-mfa-direct-release.json":
                expect(method, "GET");
                return asset(partnerVersionsJson);
            default:
                throw new HttpError(404, "no such endpoint: " + path);
        }
    }

    private static void expect(String method, String wanted) {
        if (!wanted.equals(method)) {
            throw new HttpError(405, "method " + method + " not allowed");
        }
    }

    private static String asset(String json) {
        if (json == null) {
            throw new HttpError(404, "no such asset");
        }
        return json;
    }

    // E2
    private String checkEnrollCode(byte[] body) {
        String code = Json.str(jsonBody(body), "code");
        Enrollment e = code == null ? null : enrollments.get(code);
        if (e == null || e.deviceId != null) {
            throw new HttpError(404, "unknown enroll code");
        }
        return Json.write(Json.map("result", Json.map(
                "origin", url(),
                "rp_id", "127.0.0.1",
                "tenant_name", e.tenant,
                "username", e.username,
                "public_key", StubCrypto.b64(e.publicKey))));
    }

    // E3
    private String register(HttpExchange exchange, byte[] body) {
        Map<String, Object> request = jsonBody(body);
        String code = Json.str(request, "code");
        Enrollment e = code == null ? null : enrollments.get(code);
        if (e == null || e.deviceId != null) {
            throw new HttpError(404, "unknown enroll code");
        }
        String identity = identityKey(exchange);
        if (identity == null) {
            throw new HttpError(400, "missing X-Identity");
        }
        byte[] opened = StubCrypto.sealOpen(Json.bytes(request.get("sealed")), e.publicKey, e.secretKey);
        if (opened == null) {
            throw new HttpError(400, "sealed body does not open with the enroll key");
        }
        Map<String, Object> push = Json.obj(jsonBody(opened), "push");
        byte[] payload = push == null ? null : Json.bytes(push.get("payload"));
        byte[] signature = push == null ? null : Json.bytes(push.get("signature"));
        if (payload == null || signature == null) {
            throw new HttpError(400, "push.payload and push.signature required");
        }
        Map<String, Object> message = jsonBody(payload);
        Map<String, Object> newDevice = Json.obj(Json.obj(message, "body"), "new_device");
        if (newDevice == null) {
            throw new HttpError(400, "missing body.new_device");
        }
        if (!code.equals(Json.str(newDevice, "registration_code"))) {
            throw new HttpError(400, "registration_code does not match the enroll code");
        }
        if (!"nistp256".equals(Json.str(newDevice, "sign_public_key_type"))) {
            throw new HttpError(400, "sign_public_key_type must be nistp256");
        }
        byte[] signKeyBytes = Json.bytes(newDevice.get("sign_public_key"));
        PublicKey signKey;
        try {
            signKey = StubCrypto.ecPublicKey(signKeyBytes == null ? new byte[0] : signKeyBytes);
        } catch (IllegalArgumentException ex) {
            throw new HttpError(400, "bad sign_public_key");
        }
        if (!StubCrypto.verify(signKey, payload, signature)) {
            throw new HttpError(401, "bad signature");
        }
        byte[] pushSecretKey = Json.bytes(newDevice.get("push_secret_key"));
        if (pushSecretKey == null || pushSecretKey.length != 32) {
            throw new HttpError(400, "push_secret_key must be 32 bytes");
        }
        Device device = new Device(UUID.randomUUID().toString(), e.tenant, e.username, identity, signKey,
                signKeyBytes, pushSecretKey, newDevice);
        checkHeader(device, Json.obj(message, "header"));
        Device previous = devicesByIdentity.put(identity, device);
        if (previous != null) {
            previous.removed = true;
            removedDevices.add(previous);
        }
        e.deviceId = device.deviceId;
        Map<String, Object> registered = Json.map(
                "device_id", device.deviceId,
                "otp_secret", StubCrypto.b64(device.otpSecret),
                "service_name", e.tenant,
                "username", e.username,
                "rp_id", "127.0.0.1",
                "user_id", StubCrypto.b64(device.userId));
        byte[] sealed = StubCrypto.seal(Json.write(registered).getBytes(StandardCharsets.UTF_8), device.pushPublicKey);
        return Json.write(Json.map("result", Json.map("sealed", StubCrypto.b64(sealed))));
    }

    // E5
    private String updateToken(HttpExchange exchange, byte[] body) {
        Signed signed = verifySigned(exchange, body, "messaging_tokens");
        String token = Json.str(signed.part, "fcm_token");
        if (token == null) {
            throw new HttpError(400, "missing messaging_tokens.fcm_token");
        }
        signed.device.fcmToken = token;
        signed.device.tokenHistory.add(token);
        return "{}";
    }

    // E6
    private String remove(HttpExchange exchange, byte[] body) {
        Signed signed = verifySigned(exchange, body, "remove_device");
        Device device = signed.device;
        device.removed = true;
        devicesByIdentity.remove(device.identity);
        removedDevices.add(device);
        return "{}";
    }

    // E7
    private String respond(HttpExchange exchange, byte[] body) {
        Signed signed = verifySigned(exchange, body, "auth_response");
        String requestId = Json.str(signed.part, "request_id");
        Boolean allow = Json.bool(signed.part, "allow");
        Map<String, Object> posture = Json.obj(signed.part, "posture");
        if (requestId == null || allow == null || posture == null) {
            throw new HttpError(400, "auth_response needs request_id, allow and posture");
        }
        AuthRequest request = authRequests.get(requestId);
        if (request == null || request.device != signed.device) {
            throw new HttpError(404, "unknown auth request");
        }
        if (request.status != Status.PENDING) {
            throw new HttpError(409, "auth request already answered");
        }
        if (request.isExpired()) {
            throw new HttpError(410, "auth request expired");
        }
        request.allow = allow;
        request.posture = posture;
        request.policyMet = policyMet(request.policy, posture);
        request.status = !allow ? Status.DENIED : request.policyMet ? Status.ALLOWED : Status.POLICY_FAILED;
        request.answeredAt = System.currentTimeMillis() / 1000;
        return Json.write(Json.map("result", Json.map("status", request.status.name().toLowerCase())));
    }

    // E8
    private String pending(HttpExchange exchange, byte[] body) {
        Signed signed = verifySigned(exchange, body, "get_pending_requests");
        List<Object> list = new ArrayList<>();
        for (AuthRequest request : authRequests.values()) {
            if (request.device == signed.device && request.status == Status.PENDING && !request.isExpired()) {
                list.add(request.json());
            }
        }
        byte[] sealed = StubCrypto.seal(Json.write(Json.map("result", list)).getBytes(StandardCharsets.UTF_8),
                signed.device.pushPublicKey);
        return Json.write(Json.map("result", Json.map("sealed", StubCrypto.b64(sealed))));
    }

    // E1 / E9
    private String krypton(HttpExchange exchange, String method, String queue, boolean deviceSide, byte[] body) {
        Map<String, Deque<byte[]>> queues = deviceSide ? toDevice : toBrowser;
        if (method.equals("POST")) {
            byte[] message = Json.bytes(jsonBody(body).get("message"));
            if (message == null || message.length == 0) {
                throw new HttpError(400, "message must be non-empty base64");
            }
            queues.computeIfAbsent(queue, k -> new ArrayDeque<>()).addLast(message);
            return "{}";
        }
        expect(method, "GET");
        int count = Integer.MAX_VALUE;
        String countParam = queryParam(exchange, "count");
        if (countParam != null) {
            try {
                count = Integer.parseInt(countParam);
            } catch (NumberFormatException e) {
                throw new HttpError(400, "bad count");
            }
        }
        Deque<byte[]> q = queues.get(queue);
        List<Object> messages = new ArrayList<>();
        while (q != null && !q.isEmpty() && messages.size() < count) {
            messages.add(StubCrypto.b64(q.pollFirst()));
        }
        return Json.write(Json.map("result", Json.map("messages", messages)));
    }

    // ---- helpers ----------------------------------------------------------------------------

    private static Map<String, Object> jsonBody(byte[] body) {
        try {
            return Json.object(new String(body, StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) {
            throw new HttpError(400, e.getMessage());
        }
    }

    private static String queryParam(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /** X-Identity normalized to standard base64 of its bytes (raw text if it is not base64). */
    private static String identityKey(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("X-Identity");
        if (header == null || header.isEmpty()) {
            return null;
        }
        byte[] bytes = StubCrypto.unb64(header);
        return bytes == null ? header : StubCrypto.b64(bytes);
    }

    private Signed verifySigned(HttpExchange exchange, byte[] body, String bodyKey) {
        String identity = identityKey(exchange);
        if (identity == null) {
            throw new HttpError(401, "missing X-Identity");
        }
        Device device = devicesByIdentity.get(identity);
        if (device == null) {
            throw new HttpError(401, "unknown device");
        }
        Map<String, Object> signedMessage = jsonBody(body);
        byte[] payload = Json.bytes(signedMessage.get("payload"));
        byte[] signature = Json.bytes(signedMessage.get("signature"));
        if (payload == null || signature == null) {
            throw new HttpError(400, "payload and signature required");
        }
        if (!StubCrypto.verify(device.signKey, payload, signature)) {
            throw new HttpError(401, "bad signature");
        }
        Map<String, Object> message = jsonBody(payload);
        checkHeader(device, Json.obj(message, "header"));
        Map<String, Object> part = Json.obj(Json.obj(message, "body"), bodyKey);
        if (part == null) {
            throw new HttpError(400, "missing body." + bodyKey);
        }
        return new Signed(device, part);
    }

    private static void checkHeader(Device device, Map<String, Object> header) {
        Long unixTime = Json.num(header, "unix_time");
        String nonce = Json.str(header, "nonce");
        if (Json.str(header, "version") == null || unixTime == null || nonce == null) {
            throw new HttpError(400, "header needs version, unix_time and nonce");
        }
        if (Math.abs(System.currentTimeMillis() / 1000 - unixTime) > MAX_MESSAGE_AGE_SECONDS) {
            throw new HttpError(400, "stale message");
        }
        if (!device.nonces.add(nonce)) {
            throw new HttpError(400, "replayed nonce");
        }
    }

    /** bio/lo/att need the matching posture flag; os_mv/app_mv are minimum dotted versions. */
    static boolean policyMet(Map<String, Object> policy, Map<String, Object> posture) {
        if (policy == null) {
            return true;
        }
        if (Boolean.TRUE.equals(policy.get("bio")) && !Boolean.TRUE.equals(posture.get("biometrics_enabled"))) {
            return false;
        }
        if (Boolean.TRUE.equals(policy.get("lo")) && !Boolean.TRUE.equals(posture.get("lockscreen_enabled"))) {
            return false;
        }
        if (Boolean.TRUE.equals(policy.get("att")) && Json.obj(Json.obj(posture, "attestation"), "ok") == null) {
            return false;
        }
        return atLeast(Json.str(posture, "os_version"), Json.str(policy, "os_mv"))
                && atLeast(Json.str(posture, "app_version"), Json.str(policy, "app_mv"));
    }

    private static boolean atLeast(String version, String minimum) {
        if (minimum == null) {
            return true;
        }
        if (version == null) {
            return false;
        }
        String[] have = version.split("\\D+");
        String[] need = minimum.split("\\D+");
        for (int i = 0; i < Math.max(have.length, need.length); i++) {
            long h = i < have.length && !have[i].isEmpty() ? Long.parseLong(have[i]) : 0;
            long n = i < need.length && !need[i].isEmpty() ? Long.parseLong(need[i]) : 0;
            if (h != n) {
                return h > n;
            }
        }
        return true;
    }

    // ---- types ------------------------------------------------------------------------------

    private static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class Signed {
        final Device device;
        final Map<String, Object> part;

        Signed(Device device, Map<String, Object> part) {
            this.device = device;
            this.part = part;
        }
    }

    private static final class Enrollment {
        final String code;
        final String tenant;
        final String username;
        final byte[] publicKey;
        final byte[] secretKey;
        String deviceId;

        Enrollment(String code, String tenant, String username, byte[] publicKey, byte[] secretKey) {
            this.code = code;
            this.tenant = tenant;
            this.username = username;
            this.publicKey = publicKey;
            this.secretKey = secretKey;
        }
    }

    /** A registered device (one app account). */
    public static final class Device {
        private final String deviceId;
        private final String tenant;
        private final String username;
        private final String identity;
        private final PublicKey signKey;
        private final byte[] signKeyBytes;
        private final byte[] pushSecretKey;
        private final byte[] pushPublicKey;
        private final byte[] otpSecret = StubCrypto.random(20);
        private final byte[] userId = StubCrypto.random(16);
        private final Map<String, Object> newDevice;
        private final List<String> tokenHistory = Collections.synchronizedList(new ArrayList<>());
        private final Set<String> nonces = new HashSet<>();
        private volatile String fcmToken;
        private volatile boolean removed;

        Device(String deviceId, String tenant, String username, String identity, PublicKey signKey,
               byte[] signKeyBytes, byte[] pushSecretKey, Map<String, Object> newDevice) {
            this.deviceId = deviceId;
            this.tenant = tenant;
            this.username = username;
            this.identity = identity;
            this.signKey = signKey;
            this.signKeyBytes = signKeyBytes;
            this.pushSecretKey = pushSecretKey;
            this.pushPublicKey = StubCrypto.publicKeyOf(pushSecretKey);
            this.newDevice = newDevice;
            this.fcmToken = Json.str(Json.obj(newDevice, "messaging_tokens"), "fcm_token");
            if (fcmToken != null) {
                tokenHistory.add(fcmToken);
            }
        }

        public String deviceId() {
            return deviceId;
        }

        public String tenant() {
            return tenant;
        }

        public String username() {
            return username;
        }

        /** X-Identity sent at register, as standard base64. */
        public String identity() {
            return identity;
        }

        /** The push `i`: SHA-256 of the identity bytes (the app's Account identityHash). */
        public byte[] accountId() {
            byte[] bytes = StubCrypto.unb64(identity);
            return StubCrypto.sha256(bytes == null ? identity.getBytes(StandardCharsets.UTF_8) : bytes);
        }

        public PublicKey signPublicKey() {
            return signKey;
        }

        public byte[] signPublicKeyBytes() {
            return signKeyBytes.clone();
        }

        public byte[] pushSecretKey() {
            return pushSecretKey.clone();
        }

        public byte[] pushPublicKey() {
            return pushPublicKey.clone();
        }

        public byte[] otpSecret() {
            return otpSecret.clone();
        }

        public byte[] userId() {
            return userId.clone();
        }

        public String name() {
            return Json.str(newDevice, "name");
        }

        public String platform() {
            return Json.str(newDevice, "platform");
        }

        public String appInstallId() {
            return Json.str(newDevice, "app_install_id");
        }

        @SuppressWarnings("unchecked")
        public List<String> existingAccountIds() {
            Object ids = newDevice.get("existing_account_ids");
            return ids instanceof List ? new ArrayList<>((List<String>) ids) : List.of();
        }

        /** The whole new_device object as received. */
        public Map<String, Object> newDevice() {
            return newDevice;
        }

        public String fcmToken() {
            return fcmToken;
        }

        /** Every FCM token seen: the one from register, then each update_token. */
        public List<String> tokenHistory() {
            return new ArrayList<>(tokenHistory);
        }

        public boolean removed() {
            return removed;
        }

        @Override
        public String toString() {
            return "Device(" + deviceId + ", " + tenant + ", " + username + (removed ? ", removed" : "") + ")";
        }
    }

    public enum Status { PENDING, ALLOWED, DENIED, POLICY_FAILED }

    /** A push auth request and the device's answer to it. */
    public static final class AuthRequest {
        private final String id;
        private final Device device;
        private final String resource;
        private final Map<String, Object> policy;
        private final long unixTime;
        private final long expires;
        private volatile String pushMessage;
        private volatile Status status = Status.PENDING;
        private volatile Boolean allow;
        private volatile Boolean policyMet;
        private volatile Map<String, Object> posture;
        private volatile Long answeredAt;

        AuthRequest(String id, Device device, String resource, Map<String, Object> policy, long unixTime, long expires) {
            this.id = id;
            this.device = device;
            this.resource = resource;
            this.policy = policy;
            this.unixTime = unixTime;
            this.expires = expires;
        }

        /** The wire form (AkamaiMfaService.AuthRequests.AuthRequest). */
        Map<String, Object> json() {
            return Json.map("expires", expires, "id", id, "ip_address", "127.0.0.1", "location", "Localhost",
                    "policy", policy, "resource", resource, "unix_time", unixTime, "user", device.username);
        }

        public String id() {
            return id;
        }

        public String deviceId() {
            return device.deviceId;
        }

        public String resource() {
            return resource;
        }

        public Map<String, Object> policy() {
            return policy;
        }

        public long unixTime() {
            return unixTime;
        }

        public long expires() {
            return expires;
        }

        public boolean isExpired() {
            return System.currentTimeMillis() / 1000 >= expires;
        }

        /** FCM data value `m`: {"type":"push","i":...,"c":...}. */
        public String pushMessage() {
            return pushMessage;
        }

        /** The FCM data map {"m": pushMessage()}. */
        public Map<String, String> pushData() {
            return Map.of("m", pushMessage);
        }

        /** FCM token the push would go to. */
        public String fcmToken() {
            return device.fcmToken;
        }

        public Status status() {
            return status;
        }

        /** The allow flag as answered; null while pending. */
        public Boolean allow() {
            return allow;
        }

        public Boolean policyMet() {
            return policyMet;
        }

        public Map<String, Object> posture() {
            return posture;
        }

        public Long answeredAt() {
            return answeredAt;
        }

        @Override
        public String toString() {
            return "AuthRequest(" + id + ", " + resource + ", " + status + ")";
        }
    }
}
