// Stand-in for the cloud storage's upload host and the backend's upload paths (which can't be had here): upload tokens, the storage SDK's form upload, stored files and the error-log records, kept in memory.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The app asks api/api/get_qiniu_uptoken.json for a token (bucket in, uptoken and domain out),
 * then the storage SDK posts a multipart form (token, key, file, crc32) to the upload host, which
 * the app's base-URL setting makes this server. The file is stored under bucket and key and the
 * answer is the storage's own JSON {hash, key}. Stored files are served back at files/bucket/key.
 * commons/save_errors.json keeps the error-log records (errors_json, a JSON array).
 */
public class UploadRoutes {

    private final BackendServer backend;
    /** "bucket/key" to the file's bytes. */
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final List<JsonObject> errors = new ArrayList<>();

    private UploadRoutes(BackendServer backend) {
        this.backend = backend;
    }

    private static final Map<BackendServer, UploadRoutes> INSTALLED = new java.util.WeakHashMap<>();

    public static synchronized UploadRoutes of(BackendServer b) {
        return INSTALLED.get(b);
    }

    public static synchronized void install(BackendServer b) {
        UploadRoutes r = new UploadRoutes(b);
        INSTALLED.put(b, r);
        b.route("api/api/get_qiniu_uptoken.json", false, r::upToken);
        b.route("commons/save_errors.json", false, r::saveErrors);
        b.rawRoute(r::raw);
    }

    /** The stored files, "bucket/key" to bytes. */
    public synchronized Map<String, byte[]> files() {
        return new LinkedHashMap<>(files);
    }

    /** The error-log records saved so far. */
    public synchronized List<JsonObject> errors() {
        return new ArrayList<>(errors);
    }

    /**
     * Params: bucket. Data: uptoken (access:signature:policy, the policy naming the bucket as
     * scope, as the SDK parses it) and domain (where the stored files are served).
     */
    private JsonObject upToken(Map<String, String> params, BackendServer.Session session) throws BackendServer.ApiError {
        String bucket = BackendServer.required(params, "bucket");
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", bucket);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        Base64.Encoder b64 = Base64.getUrlEncoder();
        String encoded = b64.encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        JsonObject data = new JsonObject();
        data.addProperty("uptoken", "standin:" + b64.encodeToString(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8)) + ":" + encoded);
        data.addProperty("domain", backend.baseUrl() + "files/" + bucket);
        return data;
    }

    /** Params: errors_json, a JSON array of {user_Id, email, error_appear_at, file_url}. Data: count. */
    private synchronized JsonObject saveErrors(Map<String, String> params, BackendServer.Session session) throws BackendServer.ApiError {
        JsonArray array;
        try {
            array = JsonParser.parseString(BackendServer.required(params, "errors_json")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new BackendServer.ApiError(BackendServer.BAD_PARAMS, "errors_json is not a JSON array");
        }
        for (JsonElement e : array) {
            errors.add(e.getAsJsonObject());
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", array.size());
        return data;
    }

    /** The SDK's form upload (POST / multipart) and the stored files (GET files/bucket/key). */
    private boolean raw(String path, HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        if (path.isEmpty() && "POST".equals(method)) {
            formUpload(exchange);
            return true;
        }
        if (path.startsWith("files/") && "GET".equals(method)) {
            byte[] bytes;
            synchronized (this) {
                bytes = files.get(java.net.URLDecoder.decode(path.substring("files/".length()), StandardCharsets.UTF_8));
            }
            if (bytes == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            } else {
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
            return true;
        }
        return false;
    }

    private void formUpload(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = exchange.getRequestBody().readAllBytes();
        Map<String, byte[]> form = type == null || !type.contains("boundary=")
                ? new HashMap<>() : multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        String token = text(form.get("token"));
        byte[] file = form.get("file");
        String scope = null;
        String[] parts = token == null ? new String[0] : token.split(":");
        if (parts.length == 3) {
            try {
                scope = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8))
                        .getAsJsonObject().get("scope").getAsString();
            } catch (RuntimeException ignored) {
                scope = null;
            }
        }
        JsonObject answer = new JsonObject();
        int status;
        if (scope == null) {
            status = 401;
            answer.addProperty("error", "bad token");
        } else if (file == null) {
            status = 400;
            answer.addProperty("error", "file not specified");
        } else {
            String key = form.containsKey("key") ? text(form.get("key")) : Integer.toHexString(java.util.Arrays.hashCode(file));
            synchronized (this) {
                files.put(scope + "/" + key, file);
            }
            status = 200;
            answer.addProperty("hash", Integer.toHexString(java.util.Arrays.hashCode(file)));
            answer.addProperty("key", key);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String text(byte[] b) {
        return b == null ? null : new String(b, StandardCharsets.UTF_8);
    }

    /** Field name to content of each part of a multipart/form-data body. */
    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> form = new HashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            int next = indexOf(body, delimiter, partStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                int contentStart = headersEnd + 4;
                int contentEnd = next - 2; // the CRLF before the delimiter
                ByteArrayOutputStream content = new ByteArrayOutputStream();
                content.write(body, contentStart, Math.max(0, contentEnd - contentStart));
                form.put(name, content.toByteArray());
            }
            start = next;
        }
        return form;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
