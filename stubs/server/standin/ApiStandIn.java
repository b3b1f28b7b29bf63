package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's own backend, which can't be had here. An HTTP server on the loopback
 * address: a POST answers with the {code, msg, data} reply stored for its endpoint, the last
 * segment of the path (the name UriApi gives it). Replies come from code (reply(...)) or from a
 * data folder with one file per endpoint, NAME.json, or NAME@FIELD=VALUE.json for the reply to a
 * request whose form field FIELD has VALUE. With no reply stored, it answers code 404 with a msg
 * that says so. A PUT keeps the uploaded bytes under its path (the object store of OssService)
 * and a GET serves them back. Each request is printed and kept for tests to read.
 */
public final class ApiStandIn {

    /** One request: its endpoint and form fields. */
    public static final class Request {
        public final String endpoint;
        public final Map<String, String> form;

        Request(String endpoint, Map<String, String> form) {
            this.endpoint = endpoint;
            this.form = form;
        }

        @Override
        public String toString() {
            return endpoint + " " + form;
        }
    }

    private final HttpServer server;
    private final File dataDir;
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());

    /** Starts on a free loopback port; dataDir may be null. */
    public ApiStandIn(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address the app's base-address settings point at, ending in '/'. */
    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The reply to every request of this endpoint. */
    public void reply(String endpoint, String json) {
        replies.put(endpoint, json);
    }

    /** The reply to requests of this endpoint whose form field has this value. */
    public void reply(String endpoint, String field, String value, String json) {
        replies.put(endpoint + "@" + field + "=" + value, json);
    }

    /** Forgets the replies given in code and the requests, as a new test begins. */
    public void reset() {
        replies.clear();
        requests.clear();
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The last request of this endpoint, or null. */
    public Request last(String endpoint) {
        List<Request> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).endpoint.equals(endpoint)) {
                return all.get(i);
            }
        }
        return null;
    }

    /** The bytes uploaded under this path (without the leading '/'), or null. */
    public byte[] object(String path) {
        return objects.get(path);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] body = readAll(ex.getRequestBody());
        String method = ex.getRequestMethod();
        if ("PUT".equals(method)) {
            objects.put(path, body);
            System.out.println("[api] PUT " + path + " (" + body.length + " bytes)");
            send(ex, 200, new byte[0], "text/plain");
            return;
        }
        if ("GET".equals(method) || "HEAD".equals(method)) {
            byte[] obj = objects.get(path);
            System.out.println("[api] GET " + path + (obj == null ? " (none)" : ""));
            send(ex, obj == null ? 404 : 200, obj == null ? new byte[0] : obj, "application/octet-stream");
            return;
        }
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> form = parseForm(new String(body, StandardCharsets.UTF_8));
        Request request = new Request(endpoint, form);
        requests.add(request);
        System.out.println("[api] " + request);
        send(ex, 200, answer(endpoint, form).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private String answer(String endpoint, Map<String, String> form) throws IOException {
        for (Map.Entry<String, String> field : form.entrySet()) {
            String json = stored(endpoint + "@" + field.getKey() + "=" + field.getValue());
            if (json != null) {
                return json;
            }
        }
        String json = stored(endpoint);
        if (json != null) {
            return json;
        }
        return "{\"code\":404,\"msg\":\"no reply stored for " + endpoint + "\",\"data\":\"\"}";
    }

    private String stored(String key) throws IOException {
        String json = replies.get(key);
        if (json == null && dataDir != null) {
            File file = new File(dataDir, key + ".json");
            if (file.isFile()) {
                json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            }
        }
        return json;
    }

    static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
