// Start (from the project root; port, data folder and media cache are optional arguments):
//   mvn -q -o test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubs.server.StubServer [-Dexec.args="8765 stubs/server/data target/stub-server-media"]
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own servers: the REST server of HmsApi (base {origin}/api/), the CDN of
 * HmsCdnApi ({origin}/cdn/{amazonFileId}), the news of ServicesApi ({origin}/news, the newsUrl of
 * apps/{id}) and the show-sync server of HiSyncTask ({origin}/sync/watchout/{id}, the base URL a tour
 * names in its attributes). Binds 127.0.0.1 only. Answers come from the data folder (see Catalogue)
 * and from what clients sent before; /admin/ lists that state. From a test:
 * {@code try (StubServer server = StubServer.start(8765, Paths.get("stubs/server/data"))) { ... }}.
 */
public final class StubServer implements AutoCloseable {

    public static final int DEFAULT_PORT = 8765;
    static final String API_AUTH = basic("hms-android:HMS_API_PASSWORD");
    static final String SYNC_AUTH = basic("hisync:YOUR_PASSWORD");

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Catalogue catalogue;
    private final String origin;
    private final boolean verbose;
    private volatile Clock clock = Clock.systemDefaultZone();

    // State from the clients; guarded by this.
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final List<JsonObject> events = new ArrayList<>();
    private final List<JsonObject> triggers = new ArrayList<>();
    private final Map<Integer, Long> showStarts = new HashMap<>();
    private long started;

    private StubServer(int port, Catalogue catalogue, boolean verbose) throws IOException {
        this.catalogue = catalogue;
        this.verbose = verbose;
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.origin = "http://127.0.0.1:" + http.getAddress().getPort();
        this.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        this.started = clock.millis();
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts on 127.0.0.1:port (0 picks a free port); media are made under target/stub-server-media. */
    public static StubServer start(int port, Path dataDir) throws IOException {
        Path target = Paths.get("target");
        Path cache = Files.isDirectory(target) ? target.resolve("stub-server-media")
                : Paths.get(System.getProperty("java.io.tmpdir"), "stub-server-media");
        return start(port, dataDir, cache);
    }

    public static StubServer start(int port, Path dataDir, Path cacheDir) throws IOException {
        return new StubServer(port, Catalogue.load(dataDir.toAbsolutePath(), cacheDir.toAbsolutePath()), false);
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data").toAbsolutePath();
        Path cache = Paths.get(args.length > 2 ? args[2] : "target/stub-server-media").toAbsolutePath();
        StubServer server = new StubServer(port, Catalogue.load(data, cache), true);
        Runtime.getRuntime().addShutdownHook(new Thread(server::close));
        System.out.println("stub server on " + server.origin + "/ (api/, cdn/, news, sync/watchout/, admin/)"
                + ", data " + data + ", media " + cache);
        new java.util.concurrent.CountDownLatch(1).await();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:port, without a trailing slash. */
    public String origin() {
        return origin;
    }

    public String apiUrl() {
        return origin + "/api/";
    }

    public String cdnUrl() {
        return origin + "/cdn/";
    }

    public String newsUrl() {
        return origin + "/news";
    }

    /** The registered devices, as the clients sent them (plus "registered", the server time). */
    public synchronized List<JsonObject> devices() {
        List<JsonObject> copy = new ArrayList<>();
        devices.values().forEach(d -> copy.add(d.deepCopy()));
        return copy;
    }

    /** The client events received by PUT clientEvent, oldest first. */
    public synchronized List<JsonObject> events() {
        List<JsonObject> copy = new ArrayList<>();
        events.forEach(e -> copy.add(e.deepCopy()));
        return copy;
    }

    /** The remote triggers received by POST triggerRemote, each with the devices it reached. */
    public synchronized List<JsonObject> triggers() {
        List<JsonObject> copy = new ArrayList<>();
        triggers.forEach(e -> copy.add(e.deepCopy()));
        return copy;
    }

    /** Forgets devices, events and triggers, and restarts every show from 0. */
    public synchronized void reset() {
        devices.clear();
        events.clear();
        triggers.clear();
        showStarts.clear();
        started = clock.millis();
    }

    /** The clock that voucher expiry and show sync follow (the system clock by default). */
    public synchronized void setClock(Clock clock) {
        this.clock = clock;
        started = clock.millis();
        showStarts.clear();
    }

    @Override
    public void close() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- routing ----

    private static final class HttpError extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        HttpError(int code, String status) {
            super(status);
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        int code;
        try {
            if (path.startsWith("/api/")) {
                if (!API_AUTH.equals(ex.getRequestHeaders().getFirst("Authorization"))) {
                    ex.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"api\"");
                    throw new HttpError(401, "unauthorized");
                }
                code = api(ex, method, path.substring("/api/".length()));
            } else if (path.startsWith("/cdn/")) {
                code = cdn(ex, method, path.substring("/cdn/".length()));
            } else if (path.equals("/news")) {
                allow(method, "GET");
                JsonObject news = new JsonObject();
                news.add("articles", catalogue.articles);
                code = json(ex, 200, news);
            } else if (path.matches("/news/\\d{1,6}")) {
                allow(method, "GET");
                int n = Integer.parseInt(path.substring("/news/".length()));
                if (n < 1 || n > catalogue.articles.size()) {
                    throw new HttpError(404, "no article " + n);
                }
                JsonObject a = catalogue.articles.get(n - 1).getAsJsonObject();
                code = html(ex, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + a.get("title").getAsString()
                        + "</title></head><body><h1>" + a.get("title").getAsString() + "</h1>"
                        + a.get("htmlContent").getAsString() + "</body></html>");
            } else if (path.startsWith("/sync/watchout/")) {
                code = sync(ex, method, path.substring("/sync/watchout/".length()));
            } else if (path.startsWith("/admin/")) {
                code = admin(ex, method, path.substring("/admin/".length()));
            } else if (path.equals("/")) {
                code = text(ex, 200, "stub server: GET/POST/PUT/DELETE " + apiUrl() + "..., GET " + cdnUrl()
                        + "{amazonFileId}, GET " + newsUrl() + "[/{n}], GET " + origin + "/sync/watchout/{id}, GET "
                        + origin + "/admin/{devices,events,triggers}, POST " + origin + "/admin/reset\n");
            } else {
                throw new HttpError(404, "no such path");
            }
        } catch (HttpError e) {
            code = status(ex, e.code, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            code = status(ex, 500, String.valueOf(e));
        } finally {
            ex.close();
        }
        if (verbose) {
            System.out.println(method + " " + ex.getRequestURI() + " -> " + code);
        }
    }

    private static void allow(String method, String... allowed) throws HttpError {
        for (String a : allowed) {
            if (a.equals(method)) {
                return;
            }
        }
        throw new HttpError(405, "method not allowed");
    }

    // ---- HmsApi ----

    private int api(HttpExchange ex, String method, String path) throws IOException, HttpError {
        String[] parts = path.split("/", -1);
        Map<String, String> query = query(ex);
        if (parts.length == 2 && parts[0].equals("apps")) {
            allow(method, "GET");
            if (!parts[1].equals(catalogue.appId)) {
                throw new HttpError(404, "unknown app " + parts[1]);
            }
            return json(ex, 200, appResource(test(query)));
        }
        if (parts.length == 2 && parts[0].equals("tour")) {
            allow(method, "GET");
            Catalogue.Tour tour = catalogue.tours.get(parts[1]);
            if (tour == null || (tour.testOnly && !test(query))) {
                throw new HttpError(404, "unknown tour " + parts[1]);
            }
            return json(ex, 200, tour.full);
        }
        switch (path) {
            case "devices":
                allow(method, "POST", "DELETE");
                return method.equals("POST") ? postDevice(ex) : deleteDevice(ex);
            case "voucher/check":
            case "voucher/redeem":
                allow(method, "GET");
                return voucher(query);
            case "clientEvent":
                allow(method, "PUT");
                return clientEvent(ex);
            case "triggerRemote":
                allow(method, "POST");
                return triggerRemote(ex);
            default:
                throw new HttpError(404, "no such path");
        }
    }

    private static boolean test(Map<String, String> query) throws HttpError {
        String test = query.getOrDefault("test", "false");
        if (!test.equals("true") && !test.equals("false")) {
            throw new HttpError(400, "test must be true or false");
        }
        return test.equals("true");
    }

    /** AppResource: the tours this mode shows, the categories, and this server's news URL. */
    private JsonObject appResource(boolean test) {
        JsonObject app = new JsonObject();
        app.addProperty("name", catalogue.appName);
        app.addProperty("newsUrl", newsUrl());
        JsonArray tours = new JsonArray();
        catalogue.tours.values().stream().filter(t -> test || !t.testOnly).forEach(t -> tours.add(t.light));
        app.add("tours", tours);
        app.add("categories", catalogue.categories);
        return app;
    }

    private int postDevice(HttpExchange ex) throws IOException, HttpError {
        JsonObject device = body(ex);
        String id = string(device, "deviceId", "uniqueId", "id");
        if (id == null || id.isEmpty()) {
            throw new HttpError(400, "missing deviceId");
        }
        device.addProperty("registered", LocalDateTime.now(clock).format(Catalogue.DATE));
        boolean known;
        synchronized (this) {
            known = devices.put(id, device) != null;
        }
        return status(ex, 200, known ? "updated" : "registered");
    }

    private int deleteDevice(HttpExchange ex) throws IOException, HttpError {
        String id = string(body(ex), "deviceId", "uniqueId", "id");
        if (id == null || id.isEmpty()) {
            throw new HttpError(400, "missing deviceId");
        }
        synchronized (this) {
            if (devices.remove(id) == null) {
                throw new HttpError(404, "unknown device " + id);
            }
        }
        return status(ex, 200, "deleted");
    }

    /**
     * check and redeem: the stand-in grants no voucher (the app's purchase check stays in force).
     * 406 for a code in vouchers.json that has expired, 404 for any other code.
     */
    private int voucher(Map<String, String> query) throws HttpError {
        String code = query.get("voucherCode");
        String device = query.get("deviceId");
        if (code == null || code.isEmpty() || device == null || device.isEmpty()) {
            throw new HttpError(400, "voucherCode and deviceId are required");
        }
        LocalDateTime expires = catalogue.vouchers.get(code.trim().toUpperCase(Locale.ROOT));
        if (expires != null && LocalDateTime.now(clock).isAfter(expires)) {
            throw new HttpError(406, "voucher expired");
        }
        throw new HttpError(404, "unknown voucher");
    }

    private int clientEvent(HttpExchange ex) throws IOException, HttpError {
        JsonObject event = body(ex);
        if (string(event, "eventName") == null) {
            throw new HttpError(400, "missing eventName");
        }
        event.addProperty("received", LocalDateTime.now(clock).format(Catalogue.DATE));
        synchronized (this) {
            events.add(event);
        }
        return json(ex, 200, new JsonObject());
    }

    /** Keeps the trigger with the registered devices of that tour it would be pushed to. */
    private int triggerRemote(HttpExchange ex) throws IOException, HttpError {
        JsonObject trigger = body(ex);
        String tourId = string(trigger, "hmsTourId", "tourId");
        if (tourId == null || !catalogue.tours.containsKey(tourId)) {
            throw new HttpError(tourId == null ? 400 : 404, tourId == null ? "missing hmsTourId" : "unknown tour " + tourId);
        }
        JsonArray reached = new JsonArray();
        synchronized (this) {
            devices.forEach((id, d) -> {
                if (tourId.equals(string(d, "hmsTourId", "tourId"))) {
                    reached.add(id);
                }
            });
            JsonObject kept = trigger.deepCopy();
            kept.addProperty("received", LocalDateTime.now(clock).format(Catalogue.DATE));
            kept.add("devices", reached);
            triggers.add(kept);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "sent");
        answer.addProperty("hmsTourId", tourId);
        answer.addProperty("devices", reached.size());
        return json(ex, 200, answer);
    }

    // ---- CDN, show sync, admin ----

    private int cdn(HttpExchange ex, String method, String awsId) throws IOException, HttpError {
        allow(method, "GET", "HEAD");
        Catalogue.File file = catalogue.files.get(awsId);
        if (file == null) {
            throw new HttpError(404, "no content " + awsId);
        }
        byte[] bytes = Files.readAllBytes(file.path);
        ex.getResponseHeaders().set("Content-Type", file.contentType);
        if (method.equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            ex.sendResponseHeaders(200, -1);
            return 200;
        }
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        return 200;
    }

    /** {Id, Elapsed, Total}: Elapsed is the time since the server (or the show) started, modulo Total. */
    private int sync(HttpExchange ex, String method, String id) throws IOException, HttpError {
        allow(method, "GET", "POST");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !SYNC_AUTH.equals(auth.trim())) {
            throw new HttpError(401, "unauthorized");
        }
        int show;
        try {
            show = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            throw new HttpError(400, "show id must be a number");
        }
        Long total = catalogue.shows.get(show);
        if (total == null) {
            throw new HttpError(404, "unknown show " + show);
        }
        long now = clock.millis();
        long start;
        synchronized (this) {
            start = showStarts.getOrDefault(show, started);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Id", show);
        answer.addProperty("Elapsed", Math.floorMod(now - start, total));
        answer.addProperty("Total", total);
        return json(ex, 200, answer);
    }

    private int admin(HttpExchange ex, String method, String path) throws IOException, HttpError {
        if (path.equals("reset")) {
            allow(method, "POST");
            reset();
            return status(ex, 200, "reset");
        }
        if (path.startsWith("sync/") && path.endsWith("/restart")) {
            allow(method, "POST");
            String id = path.substring("sync/".length(), path.length() - "/restart".length());
            Integer show = id.matches("-?\\d+") ? Integer.valueOf(id) : null;
            if (show == null || !catalogue.shows.containsKey(show)) {
                throw new HttpError(404, "unknown show " + id);
            }
            synchronized (this) {
                showStarts.put(show, clock.millis());
            }
            return status(ex, 200, "restarted");
        }
        allow(method, "GET");
        switch (path) {
            case "devices":
                return json(ex, 200, GSON.toJsonTree(devices()));
            case "events":
                return json(ex, 200, GSON.toJsonTree(events()));
            case "triggers":
                return json(ex, 200, GSON.toJsonTree(triggers()));
            default:
                throw new HttpError(404, "no such path");
        }
    }

    // ---- helpers ----

    private static String basic(String userAndPassword) {
        return "Basic " + Base64.getEncoder().encodeToString(userAndPassword.getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                query.putIfAbsent(key, value);
            }
        }
        return query;
    }

    private static JsonObject body(HttpExchange ex) throws IOException, HttpError {
        try (InputStream in = ex.getRequestBody()) {
            JsonElement e = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!e.isJsonObject()) {
                throw new HttpError(400, "body must be a JSON object");
            }
            return e.getAsJsonObject();
        } catch (com.google.gson.JsonParseException e) {
            throw new HttpError(400, "body is not JSON");
        }
    }

    /** The first of the named members that holds a string or number. */
    private static String string(JsonObject o, String... names) {
        for (String name : names) {
            JsonElement e = o.get(name);
            if (e != null && e.isJsonPrimitive()) {
                return e.getAsString();
            }
        }
        return null;
    }

    private int status(HttpExchange ex, int code, String status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        try {
            return json(ex, code, o);
        } catch (IOException e) {
            return code;
        }
    }

    /** Sends JSON, with "{server}" in the catalogue's strings replaced by this server's origin. */
    private int json(HttpExchange ex, int code, JsonElement body) throws IOException {
        byte[] bytes = GSON.toJson(body).replace("{server}", origin).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        return code;
    }

    private static int text(HttpExchange ex, int code, String text) throws IOException {
        return send(ex, code, "text/plain; charset=utf-8", text);
    }

    private int html(HttpExchange ex, String html) throws IOException {
        return send(ex, 200, "text/html; charset=utf-8", html.replace("{server}", origin));
    }

    private static int send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        return code;
    }
}
