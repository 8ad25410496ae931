/*
 * Stand-in for the app's backend server, which can't be had here. It is NOT the real server: a
 * MockWebServer on 127.0.0.1 that serves HTTPS (a certificate made at start, signed by a root
 * made at start) and answers every route of the app's wire format from the data file
 * stubs/server/catalog.json, speaking the same JWE envelope protocol as the app's
 * EncryptedApiInterceptor (server RSA-OAEP-256 key made at start, replies sealed to the request's
 * reply key). It keeps what the app posts (events, share attempts, share flows, memberships) in
 * memory so tests can read it back, and counts the requests per route. The config event stream
 * (/api/config-events, plain text/event-stream) is kept open by the JDK's HTTPS server on a second
 * loopback port, because MockWebServer writes each body whole: the route redirects there. Plain JVM
 * only: okhttp, okhttp-tls, mockwebserver, Nimbus and the JDK's com.sun.net.httpserver.
 */
package server;

import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.RSADecrypter;
import com.nimbusds.jose.crypto.RSAEncrypter;
import com.nimbusds.jose.jwk.KeyUse;
import com.nimbusds.jose.jwk.RSAKey;
import com.nimbusds.jose.jwk.gen.RSAKeyGenerator;
import com.nimbusds.jose.util.JSONObjectUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class ApiServerStandIn {
    public static final String BASE_URL_PROPERTY = "dramaswipe.api.baseUrl";

    private MockWebServer web = new MockWebServer();
    private HandshakeCertificates tls;
    private final Map<String, Object> catalog;
    private final HeldCertificate root = new HeldCertificate.Builder()
            .certificateAuthority(0).commonName("ApiServerStandIn root").build();
    private final AtomicInteger keyFetches = new AtomicInteger();
    private volatile RSAKey key = newKey();
    private volatile int keyMaxAgeSeconds = 600;
    private String base;

    // Recorded state; guarded by `this`.
    private final List<Map<String, Object>> events = new ArrayList<>();
    private final Map<String, Map<String, Object>> attempts = new LinkedHashMap<>();
    private final List<Map<String, Object>> flows = new ArrayList<>();
    private final Map<String, Member> members = new HashMap<>();
    private final Map<String, Integer> requestCounts = new ConcurrentHashMap<>();

    // The config event stream: the current revision, then a keep-alive every second (well within
    // the app's 30 s silence limit), and the new revision on every open stream when it is published.
    private HttpsServer eventServer;
    private final List<OutputStream> eventStreams = new ArrayList<>(); // guarded by itself
    private volatile String configRevision = "1";

    private static final class Member {
        long shareCount;
        Instant openedAt, expiresAt;
    }

    /** A reply: HTTP status and JSON body (sealed in an envelope on enveloped routes). */
    private record Reply(int status, Object body) {}

    /** Thrown by handlers for a request they refuse; becomes an enveloped 400. */
    private static final class BadRequest extends RuntimeException {
        private static final long serialVersionUID = 1L;

        BadRequest(String message) { super(message); }
    }

    /** A decrypted, checked request envelope. */
    private record Envelope(String requestId, String method, String path, Map<String, String> query,
                            Map<String, Object> body, RSAKey replyKey) {}

    private ApiServerStandIn(Map<String, Object> catalog) {
        this.catalog = catalog;
    }

    // ---- lifecycle and test hooks -------------------------------------------------------------

    /** Loads catalog.json, makes the certificates and starts serving HTTPS on 127.0.0.1. */
    public static ApiServerStandIn start() throws IOException {
        ApiServerStandIn server = new ApiServerStandIn(loadCatalog());
        HeldCertificate leaf = new HeldCertificate.Builder().signedBy(server.root).commonName("127.0.0.1")
                .addSubjectAlternativeName("127.0.0.1").addSubjectAlternativeName("localhost").build();
        server.tls = new HandshakeCertificates.Builder()
                .heldCertificate(leaf, server.root.certificate()).build();
        // A chosen port (not 0) makes MockWebServer bind with address reuse, so restart() can take
        // the port again while the old connections close.
        int port;
        try (java.net.ServerSocket probe = new java.net.ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = probe.getLocalPort();
        }
        server.listen(port);
        server.base = "https://127.0.0.1:" + server.web.getPort();
        server.eventServer = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.eventServer.setHttpsConfigurator(new HttpsConfigurator(server.tls.sslContext()));
        server.eventServer.createContext("/api/config-events", server::openEventStream);
        server.eventServer.start();
        ScheduledExecutorService keepAlive = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "stand-in keep-alive");
            thread.setDaemon(true);
            return thread;
        });
        keepAlive.scheduleAtFixedRate(() -> server.sendToStreams(": keep-alive"), 1, 1, TimeUnit.SECONDS);
        return server;
    }

    private void openEventStream(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "text/event-stream");
        exchange.sendResponseHeaders(200, 0);
        synchronized (eventStreams) {
            OutputStream out = exchange.getResponseBody();
            if (send(out, "data: " + configRevision)) eventStreams.add(out);
        }
    }

    /** Writes the line as one event to every open stream, dropping those that have gone. */
    private void sendToStreams(String line) {
        synchronized (eventStreams) {
            eventStreams.removeIf(out -> !send(out, line));
        }
    }

    private static boolean send(OutputStream out, String line) {
        try {
            out.write((line + "\n\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            return true;
        } catch (IOException gone) {
            return false;
        }
    }

    /** Makes the revision the current config revision and sends it on every open event stream. */
    public void publishConfigRevision(String revision) {
        synchronized (eventStreams) {
            configRevision = revision;
            sendToStreams("data: " + revision);
        }
    }

    /** Ends every open event stream (the app sees its stream go down); new ones can be opened. */
    public void endEventStreams() {
        synchronized (eventStreams) {
            for (OutputStream out : eventStreams) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // already gone
                }
            }
            eventStreams.clear();
        }
    }

    /** How many requests the route ("GET /api/announcements") has had. */
    public int requests(String route) { return requestCounts.getOrDefault(route, 0); }

    private void listen(int port) throws IOException {
        web.useHttps(tls.sslSocketFactory(), false);
        web.setProtocols(List.of(Protocol.HTTP_1_1));
        web.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) { return serve(request); }
        });
        web.start(InetAddress.getByName("127.0.0.1"), port);
    }

    public String baseUrl() { return base; }

    public void stop() throws IOException {
        web.shutdown();
        endEventStreams();
    }

    /**
     * Serves again after stop(), on the same port with the same certificate, key and records. A
     * server still serving is stopped first, so a second restart() leaves no listener behind.
     */
    public void restart() throws IOException {
        web.shutdown();
        web = new MockWebServer();
        listen(Integer.parseInt(base.substring(base.lastIndexOf(':') + 1)));
    }

    /** The root certificate that signed the server's certificate. */
    public X509Certificate rootCertificate() { return root.certificate(); }

    /**
     * Makes this JVM's default TLS trust the generated root (alongside the CAs trusted so far):
     * writes a PKCS12 trust store to a temp dir and points javax.net.ssl.trustStore* at it. Also
     * sets dramaswipe.api.baseUrl to baseUrl().
     */
    public void trustItInThisJvm() throws IOException, GeneralSecurityException {
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        TrustManagerFactory current = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        current.init((KeyStore) null);
        int n = 0;
        for (TrustManager tm : current.getTrustManagers()) {
            if (tm instanceof X509TrustManager x509) {
                for (X509Certificate ca : x509.getAcceptedIssuers()) store.setCertificateEntry("ca-" + n++, ca);
            }
        }
        store.setCertificateEntry("api-server-stand-in-" + web.getPort(), root.certificate());
        Path file = Files.createTempDirectory("api-stand-in-trust").resolve("truststore.p12");
        char[] password = "stand-in".toCharArray();
        try (OutputStream out = Files.newOutputStream(file)) { store.store(out, password); }
        System.setProperty("javax.net.ssl.trustStore", file.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(password));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty(BASE_URL_PROPERTY, base);
    }

    /** Replaces the envelope key: requests sealed to the old kid get a plain 400. Returns the new kid. */
    public String rotateKey() {
        key = newKey();
        return key.getKeyID();
    }

    public String keyId() { return key.getKeyID(); }

    /** The maxAgeSeconds that /api/app-crypto/keys announces (the client caches the key that long). */
    public void setKeyMaxAgeSeconds(int seconds) { keyMaxAgeSeconds = seconds; }

    public int keyFetchCount() { return keyFetches.get(); }

    /** Sets one field of the watch policy served from now on (for example "enabled", false: every device may watch). */
    public synchronized void setWatchPolicy(String field, Object value) { policy().put(field, value); }

    public synchronized List<Map<String, Object>> events() { return copyAll(events); }

    public synchronized List<Map<String, Object>> shareAttempts() { return copyAll(new ArrayList<>(attempts.values())); }

    /** Each recorded flow: {"id": F, "body": the object that was PUT}. */
    public synchronized List<Map<String, Object>> shareFlows() { return copyAll(flows); }

    // ---- HTTP -----------------------------------------------------------------------------------

    private MockResponse serve(RecordedRequest request) {
        HttpUrl url = Objects.requireNonNull(request.getRequestUrl());
        String path = url.encodedPath();
        requestCounts.merge(request.getMethod() + " " + path, 1, Integer::sum);
        try {
            if (path.startsWith("/media/") && path.length() > 7) return media(path.substring(7));
            switch (path) {
                case "/api/app-crypto/keys":
                    keyFetches.incrementAndGet();
                    return plain(200, map("version", 1, "serverTime", now(), "maxAgeSeconds", keyMaxAgeSeconds,
                            "key", key.toPublicJWK().toJSONObject()));
                case "/api/health":
                    return plain(200, map("ok", true));
                case "/api/config-events":
                    return new MockResponse().setResponseCode(307).setHeader("Location",
                            "https://127.0.0.1:" + eventServer.getAddress().getPort() + path);
                case "/api/app-branding":
                    return plain(404, error("not served by the stand-in"));
                default:
                    if (!path.startsWith("/api/")) return plain(404, error("not found"));
            }
            Envelope envelope;
            try {
                envelope = open(request, path);
            } catch (Exception e) {
                return plain(400, error("invalid envelope: " + e.getMessage()));
            }
            Reply reply;
            try {
                reply = route(envelope, url.pathSegments());
            } catch (BadRequest | ClassCastException | IllegalArgumentException e) {
                reply = new Reply(400, error(String.valueOf(e.getMessage())));
            }
            return seal(envelope, reply);
        } catch (Exception e) {
            return plain(500, error(e.toString()));
        }
    }

    private Envelope open(RecordedRequest request, String path) throws Exception {
        if (!"v1".equals(request.getHeader("X-App-Crypto"))) throw new IOException("X-App-Crypto: v1 missing");
        boolean inHeader = "GET".equals(request.getMethod()) || "HEAD".equals(request.getMethod());
        String compact = inHeader ? request.getHeader("X-App-Envelope") : request.getBody().readUtf8();
        if (compact == null || compact.isBlank()) throw new IOException("no envelope");
        JWEObject jwe = JWEObject.parse(compact.trim());
        RSAKey current = key;
        if (!JWEAlgorithm.RSA_OAEP_256.equals(jwe.getHeader().getAlgorithm())
                || !EncryptionMethod.A256GCM.equals(jwe.getHeader().getEncryptionMethod())) {
            throw new IOException("unsupported alg/enc");
        }
        if (!current.getKeyID().equals(jwe.getHeader().getKeyID())) throw new IOException("unknown kid");
        jwe.decrypt(new RSADecrypter(current));
        Map<String, Object> p = JSONObjectUtils.parse(jwe.getPayload().toString());
        if (!(p.get("version") instanceof Number v) || v.intValue() != 1) throw new IOException("version is not 1");
        String requestId = JSONObjectUtils.getString(p, "requestId");
        if (requestId == null || requestId.isBlank()) throw new IOException("requestId missing");
        if (!request.getMethod().equals(p.get("method")) || !path.equals(p.get("path"))) {
            throw new IOException("method/path do not match the request");
        }
        Map<String, String> query = new LinkedHashMap<>();
        if (p.get("query") instanceof List<?> pairs) {
            for (Object pair : pairs) {
                List<?> nv = (List<?>) pair;
                query.putIfAbsent(String.valueOf(nv.get(0)), nv.size() > 1 ? String.valueOf(nv.get(1)) : "");
            }
        }
        RSAKey replyKey = RSAKey.parse(JSONObjectUtils.getString(p, "replyKey"));
        if (replyKey.isPrivate()) throw new IOException("replyKey must be public");
        return new Envelope(requestId, request.getMethod(), path, query, JSONObjectUtils.getJSONObject(p, "body"), replyKey);
    }

    private MockResponse seal(Envelope envelope, Reply reply) throws JOSEException {
        Map<String, Object> payload = map("version", 1, "requestId", envelope.requestId(), "method", envelope.method(),
                "path", envelope.path(), "status", reply.status(), "serverTime", now(), "body", reply.body());
        JWEHeader header = new JWEHeader.Builder(JWEAlgorithm.RSA_OAEP_256, EncryptionMethod.A256GCM)
                .keyID(envelope.replyKey().getKeyID()).build();
        JWEObject jwe = new JWEObject(header, new Payload(payload));
        jwe.encrypt(new RSAEncrypter(envelope.replyKey()));
        return new MockResponse().setResponseCode(reply.status())
                .setHeader("Content-Type", "application/jose").setBody(jwe.serialize());
    }

    private static MockResponse plain(int status, Map<String, Object> body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(JSONObjectUtils.toJSONString(body));
    }

    private static MockResponse media(String name) {
        String type = name.endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".mp4") || name.endsWith(".m4s") ? "video/mp4" : name.endsWith(".mpd") ? "application/dash+xml"
                : name.endsWith(".ts") ? "video/mp2t"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        return new MockResponse().setHeader("Content-Type", type).setBody(new okio.Buffer().write(placeholder(name)));
    }

    /**
     * The bytes served for /media/NAME: every video of a format gets the one clip of that format in
     * stubs/server/media (its segments are served under their own names), every picture one of six
     * plain one-colour pictures (picked by the name, so covers tell apart); anything else a line of text.
     */
    private static byte[] placeholder(String name) {
        String file = name.endsWith(".m3u8") ? "clip.m3u8" : name.endsWith(".mp4") ? "clip.mp4"
                : name.endsWith(".mpd") ? "clip.mpd" : name.endsWith(".jpg") ? "picture-" + Math.floorMod(name.hashCode(), 6) + ".jpg"
                : name;
        Path path = dataFile("media/" + file);
        try {
            if (path != null && !file.contains("/")) return Files.readAllBytes(path);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return ("stand-in media placeholder: " + name + "\n").getBytes(StandardCharsets.UTF_8);
    }

    // ---- routes ---------------------------------------------------------------------------------

    private synchronized Reply route(Envelope e, List<String> segments) {
        Map<String, String> q = e.query();
        String route = e.method() + " " + e.path();
        switch (route) {
            case "GET /api/categories": return ok(categories());
            case "GET /api/videos": return ok(videos(q));
            case "GET /api/recommend": return ok(page(q, "r", false));
            case "GET /api/short": return ok(page(q, "s", true));
            case "GET /api/related": return related(q);
            case "GET /api/promotions": return ok(served(catalog.get("promotions")));
            case "GET /api/player-ad": return ok(served(catalog.get("playerAd")));
            case "GET /api/announcements": return ok(served(catalog.get("announcements")));
            case "GET /api/watch-policy": return ok(map("data", served(policy())));
            case "GET /api/release": return ok(release());
            case "GET /api/share-templates": return ok(served(catalog.get("shareTemplates")));
            case "POST /api/events": events.add(copy(required(e.body()))); return ok(map("ok", true));
            case "POST /api/device-memberships": return ok(membershipSync(required(e.body())));
            case "POST /api/share-attempts": return ok(openAttempt(required(e.body())));
            default: break;
        }
        if (segments.size() == 3 && "PUT".equals(e.method()) && !segments.get(2).isEmpty()) {
            if ("share-attempts".equals(segments.get(1))) return shareReturn(segments.get(2), required(e.body()));
            if ("share-flows".equals(segments.get(1))) {
                flows.add(map("id", segments.get(2), "body", copy(required(e.body()))));
                return ok(map("ok", true));
            }
        }
        return new Reply(404, error("no such route: " + route));
    }

    private List<Object> categories() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : list("categories")) {
            Map<String, Object> item = copy(c);
            item.put("count", videosWhere(c.get("id").toString(), false).size());
            out.add(item);
        }
        return out;
    }

    /** ids=a,b,c: those videos in that order; otherwise the category's ids shuffled by the seed. */
    private Map<String, Object> videos(Map<String, String> q) {
        List<String> order;
        List<Object> videos = new ArrayList<>();
        if (q.containsKey("ids")) {
            order = Arrays.stream(q.get("ids").split(",")).map(String::trim).filter(s -> !s.isEmpty()).toList();
            for (String id : order) {
                Map<String, Object> v = video(id);
                if (v != null) videos.add(served(v));
            }
        } else {
            order = new ArrayList<>(videosWhere(q.get("categoryId"), false).stream().map(v -> (String) v.get("id")).toList());
            String seed = q.get("shuffle");
            if (seed != null && !seed.isEmpty()) Collections.shuffle(order, new Random(seed.hashCode()));
            for (String id : order.subList(0, Math.min(size(q), order.size()))) videos.add(served(video(id)));
        }
        return map("videos", videos, "order", order);
    }

    /** One page of /api/recommend ("r") or /api/short ("s", endless); the cursor carries list, category and offset. */
    private Map<String, Object> page(Map<String, String> q, String kind, boolean shortOnly) {
        String category = q.get("categoryId");
        int offset = 0;
        String cursor = q.get("cursor");
        if (cursor != null && !cursor.isEmpty()) {
            String[] parts;
            try {
                parts = new String(Base64.getUrlDecoder().decode(cursor), StandardCharsets.UTF_8).split("\\|", -1);
                offset = Integer.parseInt(parts[2]);
            } catch (RuntimeException bad) {
                throw new BadRequest("bad cursor");
            }
            if (!kind.equals(parts[0]) || offset < 0) throw new BadRequest("cursor is not for this list");
            if (category == null || category.isEmpty()) category = parts[1];
        }
        List<Map<String, Object>> all = videosWhere(category, shortOnly);
        int from = Math.min(offset, all.size()), to = Math.min(all.size(), from + size(q));
        List<Object> videos = new ArrayList<>();
        for (Map<String, Object> v : all.subList(from, to)) videos.add(served(v));
        String next = to < all.size() ? cursor(kind, category, to) : null;
        int cycle = intParam(q, "cycle", 0);
        // The short list goes on pass after pass: after its last page, the next pass from its start.
        if (next == null && shortOnly) { next = cursor(kind, category, 0); cycle++; }
        return map("videos", videos, "cursor", next, "cycle", cycle);
    }

    private Reply related(Map<String, String> q) {
        Map<String, Object> v = video(q.get("videoId"));
        if (v == null) return new Reply(404, error("unknown video"));
        String category = (String) v.get("categoryId");
        List<Object> others = new ArrayList<>();
        for (Map<String, Object> o : videosWhere(category, false)) {
            if (others.size() < size(q) && !o.get("id").equals(v.get("id"))) others.add(served(o));
        }
        return ok(map("token", cursor("r", category, 0), "videos", others));
    }

    private Object release() {
        @SuppressWarnings("unchecked")
        Map<String, Object> release = (Map<String, Object>) served(catalog.get("release"));
        String apkUrl = (String) release.get("apkUrl");
        String file = apkUrl.substring(apkUrl.lastIndexOf('/') + 1);
        try {
            release.put("sha256", HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(placeholder(file))));
        } catch (GeneralSecurityException impossible) {
            throw new IllegalStateException(impossible);
        }
        return release;
    }

    /** First sight of a device: the legacy values; afterwards the server's record wins. */
    private Map<String, Object> membershipSync(Map<String, Object> body) {
        String deviceId = requiredString(body, "deviceId");
        if (!members.containsKey(deviceId)) {
            Member m = new Member();
            m.shareCount = Math.max(0, Math.min(3, body.get("legacyShareCount") instanceof Number n ? n.longValue() : 0));
            if (body.get("legacyOpenedAt") instanceof String opened) {
                m.openedAt = Instant.parse(opened);
                m.expiresAt = m.openedAt.plus(24, ChronoUnit.HOURS);
            }
            members.put(deviceId, m);
        }
        return membership(deviceId);
    }

    private Map<String, Object> openAttempt(Map<String, Object> body) {
        String id = requiredString(body, "id");
        Map<String, Object> attempt = attempts.computeIfAbsent(id, k -> map("id", k, "deviceId", body.get("deviceId"),
                "scope", body.get("scope"), "status", "open"));
        return map("id", id, "status", attempt.get("status"));
    }

    private Reply shareReturn(String attemptId, Map<String, Object> body) {
        Map<String, Object> attempt = attempts.get(attemptId);
        if (attempt == null) return new Reply(404, error("unknown share attempt"));
        String deviceId = requiredString(body, "deviceId");
        long away = body.get("awayMillis") instanceof Number n ? n.longValue() : 0;
        long minimumMillis = ((Number) policy().get("shareMinimumSeconds")).longValue() * 1000;
        boolean accepted = "open".equals(attempt.get("status")) && deviceId.equals(attempt.get("deviceId"))
                && away >= minimumMillis;
        if (accepted) {
            attempt.put("status", "closed");
            attempt.put("awayMillis", away);
            Member m = members.computeIfAbsent(deviceId, k -> new Member());
            // As the app's own rule: only a share of scope "member" counts toward membership.
            if ("member".equals(attempt.get("scope")) && ++m.shareCount >= ((Number) policy().get("memberRequiredShares")).longValue()) {
                m.openedAt = Instant.now().truncatedTo(ChronoUnit.MILLIS);
                m.expiresAt = m.openedAt.plus(24, ChronoUnit.HOURS);
                m.shareCount = 0;
            }
        }
        return ok(map("accepted", accepted, "membership", membership(deviceId)));
    }

    private Map<String, Object> membership(String deviceId) {
        Member m = members.computeIfAbsent(deviceId, k -> new Member());
        return map("shareCount", m.shareCount, "openedAt", m.openedAt == null ? null : m.openedAt.toString(),
                "expiresAt", m.expiresAt == null ? null : m.expiresAt.toString(), "serverTime", now());
    }

    // ---- catalog and helpers --------------------------------------------------------------------

    /** stubs/server/catalog.json from the working directory (or its parent), else the classpath. */
    private static Map<String, Object> loadCatalog() throws IOException {
        try {
            Path file = dataFile("catalog.json");
            if (file != null) return JSONObjectUtils.parse(Files.readString(file));
            try (InputStream in = ApiServerStandIn.class.getClassLoader().getResourceAsStream("server/catalog.json")) {
                if (in == null) throw new FileNotFoundException("stubs/server/catalog.json (nor server/catalog.json on the classpath)");
                return JSONObjectUtils.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (java.text.ParseException e) {
            throw new IOException("catalog.json is not valid JSON", e);
        }
    }

    /** stubs/server/NAME from the working directory or its parent, or null. */
    private static Path dataFile(String name) {
        for (String dir : new String[] {"stubs/server/", "../stubs/server/"}) {
            Path file = Path.of(dir + name);
            if (Files.isRegularFile(file)) return file;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String name) {
        return (List<Map<String, Object>>) catalog.get(name);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> policy() {
        return (Map<String, Object>) catalog.get("watchPolicy");
    }

    private Map<String, Object> video(String id) {
        return list("videos").stream().filter(v -> v.get("id").equals(id)).findFirst().orElse(null);
    }

    /** Catalog videos, in file order, of the category (all if null/empty), optionally short ones only. */
    private List<Map<String, Object>> videosWhere(String category, boolean shortOnly) {
        return list("videos").stream()
                .filter(v -> category == null || category.isEmpty() || category.equals(v.get("categoryId")))
                .filter(v -> !shortOnly || Boolean.TRUE.equals(v.get("short")))
                .toList();
    }

    private static String cursor(String kind, String category, int offset) {
        String raw = kind + "|" + (category == null ? "" : category) + "|" + offset;
        return Base64.getUrlEncoder().withoutPadding().encodeToString(raw.getBytes(StandardCharsets.UTF_8));
    }

    /** A deep copy of catalog data with every "/media/..." path turned into a URL on this server. */
    private Object served(Object value) {
        if (value instanceof String s) return s.startsWith("/media/") ? base + s : s;
        if (value instanceof Map<?, ?> m) {
            Map<String, Object> out = new LinkedHashMap<>();
            m.forEach((k, v) -> out.put((String) k, served(v)));
            return out;
        }
        if (value instanceof List<?> l) return l.stream().map(this::served).toList();
        return value;
    }

    private static int size(Map<String, String> q) {
        return Math.max(1, Math.min(100, intParam(q, "size", 16)));
    }

    private static int intParam(Map<String, String> q, String name, int fallback) {
        String value = q.get(name);
        if (value == null || value.isEmpty()) return fallback;
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new BadRequest(name + " is not a number");
        }
    }

    private static Map<String, Object> required(Map<String, Object> body) {
        if (body == null) throw new BadRequest("body missing");
        return body;
    }

    private static String requiredString(Map<String, Object> body, String name) {
        if (body.get(name) instanceof String s && !s.isBlank()) return s;
        throw new BadRequest(name + " missing");
    }

    private static Reply ok(Object body) { return new Reply(200, body); }

    private static Map<String, Object> error(String message) { return map("error", message); }

    private static String now() { return Instant.now().truncatedTo(ChronoUnit.MILLIS).toString(); }

    /** A mutable, ordered map from alternating keys and values (values may be null). */
    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) out.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return out;
    }

    private static Map<String, Object> copy(Map<String, Object> m) { return new LinkedHashMap<>(m); }

    private static List<Map<String, Object>> copyAll(List<Map<String, Object>> items) {
        return items.stream().map(ApiServerStandIn::copy).toList();
    }

    private static RSAKey newKey() {
        try {
            return new RSAKeyGenerator(2048).keyID("stand-in-" + UUID.randomUUID())
                    .keyUse(KeyUse.ENCRYPTION).algorithm(JWEAlgorithm.RSA_OAEP_256).generate();
        } catch (JOSEException e) {
            throw new IllegalStateException(e);
        }
    }
}
