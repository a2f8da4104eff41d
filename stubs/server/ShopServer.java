/*
 * Stand-in for the app's shop server, which can't be had: a small working replacement on the JDK's HttpServer,
 * bound to 127.0.0.1. Data lives in memory, seeded from stubs/server/data.json. Each part registers its
 * endpoints in server.Endpoints<Part>.register(ShopServer).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ShopServer {
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** One request: its path, its form/query parameters and the store. */
    public static final class Req {
        public final String path;
        public final Map<String, String> params;
        public final Store store;
        /** Files of a multipart upload: field name -> bytes (the file's name is in params under the field's name). */
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        final String token;

        Req(String path, Map<String, String> params, Store store, String token) {
            this.path = path;
            this.params = params;
            this.store = store;
            this.token = token;
        }

        public String p(String name) {
            return params.get(name);
        }

        public int i(String name, int def) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (Exception e) {
                return def;
            }
        }

        /** The logged-in user's row, found by the token that the app sends, or null. */
        public Map<String, Object> user() {
            return token == null || token.isEmpty() ? null : store.find("user", "token", token);
        }
    }

    /** Tables of rows, seeded from data.json. */
    public static final class Store {
        private final Map<String, List<Map<String, Object>>> tables = new ConcurrentHashMap<>();

        public synchronized List<Map<String, Object>> table(String name) {
            return tables.computeIfAbsent(name, k -> new ArrayList<>());
        }

        public synchronized Map<String, Object> find(String table, String key, Object value) {
            for (Map<String, Object> row : table(table)) {
                if (same(row.get(key), value)) {
                    return row;
                }
            }
            return null;
        }

        public synchronized List<Map<String, Object>> where(String table, String key, Object value) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> row : table(table)) {
                if (same(row.get(key), value)) {
                    out.add(row);
                }
            }
            return out;
        }

        /** Adds a row, giving it the next free id. */
        public synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
            long max = 0;
            for (Map<String, Object> r : table(table)) {
                try {
                    max = Math.max(max, Long.parseLong(String.valueOf(r.get("id"))));
                } catch (NumberFormatException ignored) {
                }
            }
            row.put("id", String.valueOf(max + 1));
            table(table).add(row);
            return row;
        }

        /** Equal as text, or as numbers where one side is a number (the seed's numbers load as doubles). */
        static boolean same(Object a, Object b) {
            if (a == null || b == null) {
                return false;
            }
            if (String.valueOf(a).equals(String.valueOf(b))) {
                return true;
            }
            try {
                return (a instanceof Number || b instanceof Number)
                        && Double.parseDouble(String.valueOf(a)) == Double.parseDouble(String.valueOf(b));
            } catch (NumberFormatException e) {
                return false;
            }
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final String[] PARTS = {"EndpointsStart", "EndpointsMy", "EndpointsMall", "EndpointsMerchant",
            "EndpointsHome", "EndpointsStores", "EndpointsOrders", "EndpointsCommon", "EndpointsMisc"};

    public final Store store = new Store();
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private HttpServer http;

    public ShopServer() {
        reset();
        for (String part : PARTS) {
            try {
                Class.forName("server." + part).getMethod("register", ShopServer.class).invoke(null, this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(part, e);
            }
        }
    }

    /** Puts every table back as data.json seeds it (each test starts from the seed). */
    public void reset() {
        try (InputStream in = ShopServer.class.getResourceAsStream("data.json")) {
            Map<String, List<Map<String, Object>>> seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType());
            synchronized (store) {
                store.tables.values().forEach(List::clear);
                seed.forEach((name, rows) -> store.table(name).addAll(rows));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void on(String path, Handler handler) {
        if (handlers.putIfAbsent(trim(path), handler) != null) {
            throw new IllegalStateException("endpoint registered twice: " + path);
        }
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 1);
        m.put("info", "ok");
        m.put("data", data);
        return m;
    }

    public static Map<String, Object> fail(String info) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 0);
        m.put("info", info);
        m.put("data", null);
        return m;
    }

    /** Starts on 127.0.0.1 at the port given (0: a free one); returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = trim(ex.getRequestURI().getPath());
        Map<String, String> params = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        if (type == null || type.contains("x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), params);
        }
        Req req = new Req(path, params, store, ex.getRequestHeaders().getFirst("token"));
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9), req);
        }
        Handler h = handlers.get(path);
        int code = 200;
        Object answer;
        if (h == null) {
            code = 404;
            answer = fail("no such endpoint: " + path);
        } else {
            try {
                answer = h.handle(req);
            } catch (Exception e) {
                code = 500;
                answer = fail(String.valueOf(e));
            }
        }
        byte[] out = (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String trim(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        return p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart body: text parts become parameters, file parts go to req.files. */
    private static void multipart(byte[] body, String boundary, Req req) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            String name = attr(headers, "name");
            String file = attr(headers, "filename");
            if (name == null) {
                continue;
            }
            if (file == null) {
                req.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                req.params.put(name, file);
                req.files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
    }

    private static String attr(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + key + "=\"");
        }
        return i < 0 ? null : headers.substring(i + key.length() + 3, headers.indexOf('"', i + key.length() + 3));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server alone: java server.ShopServer [port] */
    public static void main(String[] args) throws Exception {
        ShopServer s = new ShopServer();
        int port = s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("shop server on http://127.0.0.1:" + port + "/");
    }
}
