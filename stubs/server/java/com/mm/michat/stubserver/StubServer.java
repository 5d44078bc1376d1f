package com.mm.michat.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Stand-in of the app's own HTTP server (the real one can't be had): a small in-memory server on
 * loopback port 8009 answering the {@code /<module>/<name>.php} endpoints the app's jobs call, in the
 * app's envelope {@code {"errno": 0, "content": "...", "data": ...}}. POST form fields, query
 * parameters and multipart uploads are read; {@code X-API-USERID}/{@code X-API-PASSWORD} name the
 * caller. State is built up by the calls (see {@link Store}) over a small seed file
 * (stubserver/seed-<part>.json). An unknown path answers 404.
 *
 * <p>Endpoints come in families, one class per part of the app, named
 * {@code com.mm.michat.stubserver.<Part>Endpoints} with a static {@code register(StubServer)};
 * each family present on the classpath is registered at start.
 */
public final class StubServer {
    public static final int PORT = 8009;
    /** The port the app's face-check endpoints name (FriendEndpoints: face_auth, face_auth_notify). */
    public static final int FACE_PORT = 18641;
    /** Loopback address to listen on (-Dstubserver.host, e.g. 127.0.0.2 for a second checkout). */
    public static final String HOST = System.getProperty("stubserver.host", "127.0.0.1");
    /** errno the app treats as "log in again" (OkHttpUtils.handleBusinessCode). */
    public static final int ERRNO_RELOGIN = 101;
    private static final String[] FAMILIES = {"Core", "Uikit", "Chat", "Personal", "Live", "Home", "Content"};
    private static StubServer running;

    public final Store store;
    /** The endpoint calls answered, in order, as path and parameters (what the app asked for). */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Page> pages = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer http;
    private HttpServer faceHttp;

    /** One endpoint: answers a call with a reply. */
    public interface Endpoint {
        Reply handle(Call call) throws Exception;
    }

    /** Fills an H5 page (resources/stubserver/h5/) for a call, e.g. with the caller's records. */
    public interface Page {
        String fill(Call call, String html) throws Exception;
    }

    private StubServer(Store store) {
        this.store = store;
    }

    /** Starts a fresh server (new state from the seed) on 127.0.0.1:8009, stopping a running one. */
    public static synchronized StubServer start() {
        stop();
        StubServer server = new StubServer(new Store());
        for (String family : FAMILIES) {
            try {
                Class<?> c = Class.forName(StubServer.class.getPackage().getName() + "." + family + "Endpoints");
                c.getMethod("register", StubServer.class).invoke(null, server);
            } catch (ClassNotFoundException absent) {
                // that part has no endpoints yet
            } catch (Exception e) {
                throw new IllegalStateException("registering " + family + "Endpoints", e);
            }
        }
        server.listen();
        running = server;
        return server;
    }

    public static synchronized StubServer get() {
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.faceHttp.stop(0);
            running = null;
        }
    }

    /** Registers an endpoint under its path, e.g. "/user/get_user_info.php". */
    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Registers the filler of an H5 page under its path, e.g. "/h5/get_bill_list.html". */
    public void page(String path, Page page) {
        pages.put(path, page);
    }

    public String baseUrl() {
        return "http://" + HOST + ":" + PORT;
    }

    private void listen() {
        IOException last = null;
        for (int attempt = 0; attempt < 50; attempt++) {
            try {
                http = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
                http.createContext("/", this::serve);
                http.setExecutor(Executors.newFixedThreadPool(4, r -> {
                    Thread t = new Thread(r, "stub-server");
                    t.setDaemon(true);
                    return t;
                }));
                http.start();
                faceHttp = HttpServer.create(new InetSocketAddress(HOST, FACE_PORT), 0);
                faceHttp.createContext("/", this::serve);
                faceHttp.setExecutor(Executors.newFixedThreadPool(1, r -> {
                    Thread t = new Thread(r, "stub-server-face");
                    t.setDaemon(true);
                    return t;
                }));
                faceHttp.start();
                return;
            } catch (BindException e) {
                last = e; // the previous test class's server is still letting go of the port
                if (http != null) {
                    http.stop(0); // the face port was the busy one: both are bound again
                    http = null;
                }
                try { Thread.sleep(100); } catch (InterruptedException ie) { break; }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("port " + PORT + " busy", last);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith(Store.FILES)) {
                Store.Upload up = store.upload(path.substring(Store.FILES.length()));
                InputStream seeded = up == null ? StubServer.class.getResourceAsStream("/stubserver" + path) : null;
                if (seeded != null) { // a file the seeds name: resources/stubserver/files/
                    send(ex, 200, path.endsWith(".mp4") ? "video/mp4" : "image/jpeg", readAll(seeded));
                    return;
                }
                if (up == null) { send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); return; }
                send(ex, 200, up.contentType, up.bytes);
                return;
            }
            InputStream page = path.startsWith("/h5/") ? StubServer.class.getResourceAsStream("/stubserver" + path) : null;
            if (page != null) { // resources/stubserver/h5/
                String html = new String(readAll(page), StandardCharsets.UTF_8);
                Page filler = pages.get(path);
                if (filler != null) html = filler.fill(new Call(this, ex, body), html);
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                send(ex, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Call call = new Call(this, ex, body);
            calls.add(call.path + " " + call.params);
            Reply reply;
            try {
                reply = endpoint.handle(call);
            } catch (AuthFailure e) {
                reply = Reply.err(ERRNO_RELOGIN, e.getMessage());
            }
            send(ex, 200, "application/json; charset=utf-8", reply.toJson(gson).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Thrown by {@link Call#user()} when the caller's id and password don't match a user. */
    public static final class AuthFailure extends RuntimeException {
        AuthFailure(String message) {
            super(message);
        }
    }

    /** One request: path, headers, form/query parameters and uploaded files. */
    public static final class Call {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, Store.Upload> files = new LinkedHashMap<>();
        private final StubServer server;
        private final HttpExchange ex;

        Call(StubServer server, HttpExchange ex, byte[] body) {
            this.server = server;
            this.ex = ex;
            this.path = ex.getRequestURI().getPath();
            parseQuery(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(type, body);
            } else if (type != null && type.contains("json")) {
                JsonElement json = com.google.gson.JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
            } else {
                parseQuery(new String(body, StandardCharsets.UTF_8));
            }
        }

        public String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String fallback) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? fallback : v;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (Exception e) {
                return fallback;
            }
        }

        /** The calling user (X-API-USERID + X-API-PASSWORD), or AuthFailure (errno 101). */
        public JsonObject user() {
            String id = header("X-API-USERID");
            JsonObject u = id == null ? null : server.store.user(id);
            if (u == null || !u.get("password").getAsString().equals(header("X-API-PASSWORD"))) {
                throw new AuthFailure("登录信息已失效，请重新登录");
            }
            return u;
        }

        public String userid() {
            return user().get("userid").getAsString();
        }

        private void parseQuery(String q) {
            if (q == null || q.isEmpty()) return;
            for (String pair : q.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                try {
                    params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                } catch (Exception e) {
                    params.put(k, v);
                }
            }
        }

        private void parseMultipart(String type, byte[] body) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delim, headEnd);
                if (headEnd < 0 || next < 0) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
                String name = attr(head, "name");
                String filename = attr(head, "filename");
                if (filename != null) {
                    String ct = "application/octet-stream";
                    for (String line : head.split("\r\n")) {
                        if (line.toLowerCase().startsWith("content-type:")) ct = line.substring(13).trim();
                    }
                    String key = name; // parts under one name (attachment[]) are all kept: name, name#1, ...
                    for (int i = 1; files.containsKey(key); i++) key = name + "#" + i;
                    files.put(key, server.store.saveUpload(filename, ct, content));
                } else if (name != null) {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static String attr(String head, String key) {
            int i = head.indexOf(key + "=\"");
            if (i < 0) return null;
            int s = i + key.length() + 2;
            return head.substring(s, head.indexOf('"', s));
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }
    }

    /** A reply in the app's envelope, or a raw JSON body (get_sys_param is read whole). */
    public static final class Reply {
        private final JsonObject body;

        private Reply(JsonObject body) {
            this.body = body;
        }

        public static Reply ok(Object data) {
            return ok(data, "");
        }

        public static Reply ok(Object data, String content) {
            JsonObject o = new JsonObject();
            o.addProperty("errno", 0);
            o.addProperty("content", content);
            if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data));
            return new Reply(o);
        }

        public static Reply err(int errno, String content) {
            JsonObject o = new JsonObject();
            o.addProperty("errno", errno);
            o.addProperty("content", content);
            return new Reply(o);
        }

        public static Reply raw(JsonObject whole) {
            return new Reply(whole);
        }

        /** Adds a top-level key beside errno/content/data (e.g. lasttime, search_params). */
        public Reply with(String key, Object value) {
            body.add(key, value instanceof JsonElement ? (JsonElement) value : new Gson().toJsonTree(value));
            return this;
        }

        String toJson(Gson gson) {
            return gson.toJson(body);
        }
    }
}
