/*
 * Stands in for the app's backend: one local HTTP server (JDK HttpServer) that answers the hosts the
 * app calls (*.example) under one port, one path prefix per service, computed from the request over
 * the small data set in stubs/server/data. Comments, reactions, follows, sessions, gift links and
 * uploads live in memory for the server's lifetime.
 */
package ch.blick.news.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    private static BackendServer running;

    /** The port of the first start: a restart binds it again, so base URLs the app built before keep working. */
    private static int port;
    private static int securePort;

    private final HttpServer server;
    /** The same services over HTTPS, for clients that accept no other scheme (sign-in). */
    private final HttpsServer secureServer;
    private final SignIn signIn = new SignIn(this);
    private final JsonObject site;
    private final List<JsonObject> articles;
    private final List<JsonObject> entities;
    private final JsonObject sport;
    private final JsonObject videos;
    private final List<JsonObject> seededComments;
    private final Services services;

    private BackendServer(Path dataDirectory) throws IOException {
        site = read(dataDirectory, "site.json");
        articles = objects(read(dataDirectory, "articles.json").getAsJsonArray("articles"));
        articles.sort(Comparator.comparing((JsonObject article) -> str(article, "publishedDate")).reversed());
        entities = objects(read(dataDirectory, "topics.json").getAsJsonArray("entities"));
        sport = read(dataDirectory, "sport.json");
        videos = read(dataDirectory, "videos.json");
        seededComments = objects(read(dataDirectory, "comments.json").getAsJsonArray("comments"));
        services = new Services(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        port = server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        secureServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", securePort), 0);
        securePort = secureServer.getAddress().getPort();
        secureServer.setHttpsConfigurator(new HttpsConfigurator(SignIn.tls()));
        secureServer.createContext("/", this::handle);
        secureServer.setExecutor(Executors.newFixedThreadPool(2, runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in-tls");
            thread.setDaemon(true);
            return thread;
        }));
        secureServer.start();
    }

    /**
     * Starts the server on a free port of 127.0.0.1 (after a stop, on the same port again) over the data set that
     * -Dbackend.data names (else stubs/server/data) and returns its base URL, e.g. http://127.0.0.1:40123
     */
    public static synchronized String start() {
        if (running == null) {
            try {
                running = new BackendServer(findDataDirectory());
            } catch (IOException exception) {
                throw new IllegalStateException("Backend stand-in could not start", exception);
            }
        }
        return baseUrl();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running.secureServer.stop(0);
            running = null;
        }
    }

    public static synchronized String baseUrl() {
        return running == null ? null : "http://127.0.0.1:" + running.server.getAddress().getPort();
    }

    /** The HTTPS base URL of the running server, e.g. https://127.0.0.1:40124 */
    public static synchronized String secureBaseUrl() {
        return running == null ? null : "https://127.0.0.1:" + running.secureServer.getAddress().getPort();
    }

    /** The in-memory state of the running server (comments, follows, uploads, hits), for checks. */
    public static synchronized Services services() {
        return running == null ? null : running.services;
    }

    public static void main(String[] arguments) throws InterruptedException {
        System.out.println(start());
        Thread.currentThread().join();
    }

    private static Path findDataDirectory() {
        String configured = System.getProperty("backend.data");
        if (configured != null) return Paths.get(configured);
        Path directory = Paths.get("").toAbsolutePath();
        while (directory != null) {
            Path candidate = directory.resolve("stubs/server/data");
            if (Files.isDirectory(candidate)) return candidate;
            directory = directory.getParent();
        }
        throw new IllegalStateException("stubs/server/data not found; set -Dbackend.data");
    }

    private static JsonObject read(Path directory, String name) throws IOException {
        return JsonParser.parseString(Files.readString(directory.resolve(name))).getAsJsonObject();
    }

    // ---------------------------------------------------------------- request handling

    /** One request: method, first path segment (the service prefix), the rest, query, body, headers. */
    static final class Call {
        final String method;
        final String prefix;
        final String rest;
        final Map<String, String> query;
        final byte[] body;
        final HttpExchange exchange;

        Call(HttpExchange exchange, String prefix, String rest, byte[] body) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.prefix = prefix;
            this.rest = rest;
            this.query = parseForm(exchange.getRequestURI().getRawQuery());
            this.body = body;
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String origin() {
            String host = header("Host");
            return "http://" + (host != null ? host : exchange.getLocalAddress().getHostString() + ":" + exchange.getLocalAddress().getPort());
        }

        JsonObject json() {
            String text = new String(body, StandardCharsets.UTF_8);
            return text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }

        int intQuery(String name, int fallback) {
            try {
                return Integer.parseInt(query.get(name));
            } catch (NumberFormatException exception) {
                return fallback;
            }
        }
    }

    /** One answer: status, content type, body, extra headers. */
    record Reply(int status, String contentType, byte[] body, Map<String, String> headers) {
        static Reply json(int status, JsonElement element) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(element).getBytes(StandardCharsets.UTF_8), new HashMap<>());
        }

        static Reply ok(JsonElement element) {
            return json(200, element);
        }

        static Reply empty(int status) {
            return new Reply(status, null, new byte[0], new HashMap<>());
        }

        static Reply text(String contentType, String text) {
            return new Reply(200, contentType, text.getBytes(StandardCharsets.UTF_8), new HashMap<>());
        }

        static Reply error(int status, String message) {
            JsonObject error = new JsonObject();
            error.addProperty("statusCode", status);
            error.addProperty("message", message);
            return json(status, error);
        }

        Reply with(String header, String value) {
            headers.put(header, value);
            return this;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try (InputStream input = exchange.getRequestBody()) {
            String path = exchange.getRequestURI().getRawPath();
            String[] parts = path.substring(1).split("/", 2);
            String prefix = decode(parts[0]);
            String rest = parts.length > 1 ? decode(parts[1]) : "";
            Call call = new Call(exchange, prefix, rest, input.readAllBytes());
            services.count(prefix);
            reply = route(call);
        } catch (RuntimeException exception) {
            reply = Reply.error(500, String.valueOf(exception));
        }
        reply.headers().forEach((name, value) -> exchange.getResponseHeaders().add(name, value));
        if (reply.contentType() != null) exchange.getResponseHeaders().set("Content-Type", reply.contentType());
        boolean noBody = reply.body().length == 0 || "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(reply.status(), noBody ? -1 : reply.body().length);
        if (!noBody) {
            try (OutputStream output = exchange.getResponseBody()) {
                output.write(reply.body());
            }
        }
        exchange.close();
    }

    /**
     * One prefix per base URL; the app's base URL becomes http://127.0.0.1:<port>/<prefix>/ :
     * api.news.example/latest/ → latest (skeleton, video playlists, pages as fallback);
     * www.news.example/ → www (pages); api.news.example/versions/ → versions;
     * search.ws.newsportal.example/, search.news.example/, search.ws.news.example/ → search
     * (search, entities, bites; the absolute "/search" lands on /search); community.ws.newsportal.example/ → community;
     * subscriptions.news.example/ → subscriptions; sport.news.example/ → sport; api-proxy.news.example/ → api-proxy;
     * live entries → ralrafen; gift links → gift (absolute /generateLink, /consumeLink, /shares at the root);
     * AI → ai; auth.ws.portal.example/ → auth (native/user, piano-token); the sign-in domain (over HTTPS) → auth0 (SignIn); subs.news.example/api/v1/ → subs;
     * info.ws.example/ → info; cdn.jwplayer.com/ → jw; recommendations.ws.newsportal.example/ → recommendations;
     * fallback.recommendations.example/v1/recommend → fallback/v1/recommend; tracking (Ring, LiveMonitor, ProLitteris) → tracking;
     * event-service.sdk.example/sdk/v2/ → apg; cdn.adserver.example → ads (prod/app_tagmanager/… the ad config); upload.ws.newsapp.example/ → upload;
     * img.newsportal.example/ → img; cdn.growthbook.io → growthbook (api/features/<client key>).
     */
    private Reply route(Call call) {
        return switch (call.prefix) {
            case "latest" -> services.latest(call);
            case "www" -> services.page(call, "/" + call.rest);
            case "versions" -> Reply.ok(site.get("versions"));
            case "search" -> services.search(call);
            case "community" -> services.community(call);
            case "subscriptions" -> services.follows(call);
            case "sport", "api-proxy" -> services.sport(call);
            case "ralrafen" -> services.live(call);
            case "gift", "generateLink", "consumeLink", "shares" -> services.gift(call);
            case "ai" -> services.ai(call);
            case "auth" -> services.auth(call);
            case "auth0" -> signIn.handle(call);
            case "subs" -> services.subscriptions(call);
            case "info" -> services.geo(call);
            case "jw" -> services.media(call);
            case "recommendations", "fallback" -> services.recommend(call);
            case "tracking" -> services.track(call);
            case "apg" -> services.apg(call);
            case "ads" -> services.adConfig(call);
            case "upload" -> services.upload(call);
            case "img" -> services.image(call);
            case "growthbook" -> services.features(call);
            default -> Reply.error(404, "Unknown service prefix: " + call.prefix);
        };
    }

    // ---------------------------------------------------------------- data access used by the services

    JsonObject site() {
        return site;
    }

    List<JsonObject> articles() {
        return articles;
    }

    List<JsonObject> entities() {
        return entities;
    }

    JsonObject sportData() {
        return sport;
    }

    SignIn signIn() {
        return signIn;
    }

    JsonObject videoData() {
        return videos;
    }

    List<JsonObject> seededComments() {
        return seededComments;
    }

    // ---------------------------------------------------------------- small helpers

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        if (array != null) array.forEach(element -> list.add(element.getAsJsonObject()));
        return list;
    }

    static String str(JsonObject object, String key) {
        JsonElement element = object == null ? null : object.get(key);
        return element == null || element instanceof JsonNull ? null : element.getAsString();
    }

    static JsonArray array(List<? extends JsonElement> elements) {
        JsonArray array = new JsonArray();
        elements.forEach(array::add);
        return array;
    }

    static JsonObject object(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int index = 0; index < keysAndValues.length; index += 2) {
            String key = (String) keysAndValues[index];
            Object value = keysAndValues[index + 1];
            if (value == null) continue;
            if (value instanceof JsonElement element) object.add(key, element.deepCopy());
            else if (value instanceof Number number) object.addProperty(key, number);
            else if (value instanceof Boolean bool) object.addProperty(key, bool);
            else object.addProperty(key, value.toString());
        }
        return object;
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int equals = pair.indexOf('=');
            String key = decode(equals < 0 ? pair : pair.substring(0, equals));
            String value = equals < 0 ? "" : decode(pair.substring(equals + 1));
            map.merge(key, value, (first, second) -> first + "\n" + second);
        }
        return map;
    }

    static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    static Matcher match(String regex, String text) {
        Matcher matcher = Pattern.compile(regex).matcher(text);
        return matcher.matches() ? matcher : null;
    }

    static boolean contains(String haystack, String needle) {
        return haystack != null && haystack.toLowerCase(Locale.ROOT).contains(needle.toLowerCase(Locale.ROOT));
    }

    static final byte[] PIXEL_PNG = Base64.getDecoder().decode(
        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    static final Set<String> GIFT_ROOTS = Set.of("generateLink", "consumeLink", "shares");

    static final AtomicLong IDS = new AtomicLong(1000);

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
}
