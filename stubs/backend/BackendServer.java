/*
 * The backend replacement: the app's backend can't be had here, so this small server (the JDK's
 * com.sun.net.httpserver, JSON with Gson) does the work of every path the app calls, on data it
 * keeps in memory (fresh on each start and on reset()). This file is the core: routes, the
 * {code, msg, data} envelope (always HTTP 200; code != 0 is a refusal), Bearer-token users, and its
 * own files under /files/ (uploads, and generated placeholder images). The paths live in one class
 * per area (AccountApi, DiaryApi, NoteApi), each registering its routes in its constructor; the
 * catalogue the areas serve is catalogue.json beside this file.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class BackendServer {
    /** A path's work: returns the envelope's data, or throws Refused. */
    public interface Route {
        Object handle(Req req) throws IOException;
    }

    /** A refusal: the envelope's code (never 0) and msg. */
    public static final class Refused extends RuntimeException {
        final int code;

        public Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A user: one per login identity (a login type and its code). */
    public static final class User {
        public final long id;
        public String nickname;
        public String avatar;
        /** Set by test code only: nothing in the server marks a user paid. */
        public boolean vip;

        User(long id, String nickname, String avatar) {
            this.id = id;
            this.nickname = nickname;
            this.avatar = avatar;
        }
    }

    /** A stored file: its name, content type and bytes. */
    public static final class Upload {
        public final String filename;
        public final String type;
        public final byte[] bytes;

        public Upload(String filename, String type, byte[] bytes) {
            this.filename = filename;
            this.type = type;
            this.bytes = bytes;
        }
    }

    public static void main(String[] args) {
        BackendServer server = new BackendServer();
        server.start(Integer.getInteger("backend.port", 8765));
        System.out.println("backend: " + server.base());
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer http;
    private String base;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, User> identities = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Upload> files = new HashMap<>();
    private long users;
    private JsonObject catalogue;
    private NoteApi notes;

    /** Serves on this port of the loopback address (0: a free one). */
    public synchronized void start(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        base = "http://localhost:" + http.getAddress().getPort();
        reset();
        http.createContext("/files/", this::file);
        http.createContext("/", this::api);
        http.start();
    }

    public synchronized void stop() {
        http.stop(0);
    }

    /** Forgets every user, upload and entry: the data of a fresh start. */
    public synchronized void reset() {
        routes.clear();
        identities.clear();
        tokens.clear();
        files.clear();
        users = 0;
        try (InputStreamReader in = new InputStreamReader(BackendServer.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)) {
            catalogue = (JsonObject) absolute(JsonParser.parseReader(in));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        new AccountApi(this);
        new DiaryApi(this);
        notes = new NoteApi(this);
    }

    /** The server's own address, e.g. http://localhost:8765. */
    public String base() {
        return base;
    }

    public NoteApi notes() {
        return notes;
    }

    /** The catalogue (catalogue.json), its /files/ paths made absolute. Areas read, never write it. */
    public JsonObject catalogue() {
        return catalogue;
    }

    public void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    /** Signs in the user of this identity (a new user for a new one) and gives a new token. */
    public synchronized String login(String identity) {
        User user = identities.get(identity);
        if (user == null) {
            long id = ++users;
            user = new User(id, "用户" + id, base + "/files/art/" + PlaceholderImage.COLOURS[(int) (id % PlaceholderImage.COLOURS.length)] + "-circle.png");
            identities.put(identity, user);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    /** Forgets the user: its login identity and its tokens. */
    public synchronized User delete(User user) {
        identities.values().remove(user);
        tokens.values().removeIf(u -> u == user);
        return user;
    }

    /** The user of this token, or null. */
    public synchronized User user(String token) {
        return tokens.get(token);
    }

    /** Keeps the file and gives its URL. */
    public synchronized String store(Upload upload) {
        String name = "up/" + (files.size() + 1) + "-" + upload.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, upload);
        return base + "/files/" + name;
    }

    /** LinkedHashMap of name, value pairs: the JSON objects the areas answer. */
    public static Map<String, Object> obj(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private JsonElement absolute(JsonElement json) {
        if (json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                entry.setValue(absolute(entry.getValue()));
            }
        } else if (json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, absolute(array.get(i)));
            }
        } else if (json.isJsonPrimitive() && json.getAsString().startsWith("/files/")) {
            return new JsonPrimitive(base + json.getAsString());
        }
        return json;
    }

    private void api(HttpExchange exchange) throws IOException {
        Map<String, Object> envelope;
        synchronized (this) {
            try {
                Route route = routes.get(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
                if (route == null) {
                    throw new Refused(404, "没有这个接口");
                }
                envelope = obj("code", 0, "msg", "ok", "data", route.handle(new Req(this, exchange)));
            } catch (Refused e) {
                envelope = obj("code", e.code, "msg", e.getMessage());
            } catch (RuntimeException e) {
                envelope = obj("code", 500, "msg", String.valueOf(e));
            }
        }
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        Upload upload;
        synchronized (this) {
            upload = files.get(name);
        }
        if (upload == null && name.startsWith("art/")) {
            upload = PlaceholderImage.png(name.substring("art/".length()));
        }
        if (upload == null) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, upload.type, upload.bytes);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
