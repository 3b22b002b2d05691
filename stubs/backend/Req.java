/*
 * Part of the backend replacement (see BackendServer): one request, parsed: query and form params
 * (url-encoded or multipart; form first), uploaded files, and the Bearer token's user.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okio.Okio;

public final class Req {
    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final BackendServer server;
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, BackendServer.Upload> files = new HashMap<>();
    private final String token;

    Req(BackendServer server, HttpExchange exchange) throws IOException {
        this.server = server;
        String authorization = exchange.getRequestHeaders().getFirst("AUTHORIZATION");
        token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7).trim() : null;
        decode(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        try (InputStream body = exchange.getRequestBody()) {
            if (type != null && type.startsWith("multipart/")) {
                multipart(body, MediaType.get(type).parameter("boundary"));
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                decode(new String(body.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
    }

    /** The param (form first, then query), or null. */
    public String param(String name) {
        return params.get(name);
    }

    /** The param, refused (400) when missing or blank. */
    public String need(String name) {
        String value = params.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new BackendServer.Refused(400, "缺少参数 " + name);
        }
        return value;
    }

    public BackendServer.Upload file(String name) {
        return files.get(name);
    }

    /** The user of the Bearer token, or null. */
    public BackendServer.User userOrNull() {
        return token == null ? null : server.user(token);
    }

    /** The user of the Bearer token, refused (401) when the token is unknown. */
    public BackendServer.User user() {
        BackendServer.User user = userOrNull();
        if (user == null) {
            throw new BackendServer.Refused(401, "请先登录");
        }
        return user;
    }

    private void decode(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private void multipart(InputStream body, String boundary) throws IOException {
        try (MultipartReader reader = new MultipartReader(Okio.buffer(Okio.source(body)), boundary)) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = part.headers().get("Content-Disposition");
                Matcher name = NAME.matcher(disposition == null ? "" : disposition);
                if (!name.find()) {
                    continue;
                }
                Matcher filename = FILENAME.matcher(disposition);
                if (filename.find()) {
                    String type = part.headers().get("Content-Type");
                    files.put(name.group(1), new BackendServer.Upload(filename.group(1),
                            type == null ? "application/octet-stream" : type, part.body().readByteArray()));
                } else {
                    params.put(name.group(1), part.body().readUtf8());
                }
            }
        }
    }
}
