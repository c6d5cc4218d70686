// Stand-in for the app's backend (the fixed hosts of ApiService and the pages the app opens): a loopback HTTP server answering from stubs/backend/data/.
package com.norvinor.btmarket.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each data/*.json file maps "path" or "path?Act" (case ignored) to the JSON body answered, and
 * "path?GameId=N" or "path?Act&GameId=N" to the answer for one game only; a string value names a
 * file of data/ to serve instead (a page). "$BASE/" in the data becomes this
 * server's URL. Other .png and .jpg paths get data/i.png, .apk data/g.apk, and any other path
 * that is not an .aspx or .ashx endpoint (an H5 or help page) data/page.html. An endpoint with no
 * entry answers a POST with the success form, any other request with the error form.
 * Page 2 on of a list answers empty lists. start() sets the system property btmarket.server,
 * which points the app's fixed URLs here (network/c/ApiService.kt).
 */
public final class BackendServer {
    public static final String SETTING = "btmarket.server";
    /** Relative to the project directory, where Maven runs the tests and the start. */
    private static final File DATA = new File("stubs/backend/data");
    /** The last 50 requests, oldest first: each the "path" and its query and form parameters. */
    private static final List<Map<String, String>> requests = new ArrayList<>();
    private static final Map<String, Object> answers = new HashMap<>();
    private static HttpServer server;
    private static int port;

    private BackendServer() {
    }

    /** Starts the server once (again on the same port after stop()); returns its base URL. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            answers.clear();
            File[] files = DATA.listFiles((d, n) -> n.endsWith(".json"));
            if (files == null) throw new IOException("no data in " + DATA.getAbsolutePath());
            for (File f : files) {
                JSONObject o = JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
                for (Map.Entry<String, Object> e : o.entrySet()) answers.put(e.getKey().toLowerCase(), e.getValue());
            }
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", BackendServer::handle);
            server.start();
            port = server.getAddress().getPort();
        }
        String base = "http://127.0.0.1:" + port + "/";
        System.setProperty(SETTING, base);
        return base;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The parameters (and "path") of the last request to path (case ignored), or null. */
    public static synchronized Map<String, String> last(String path) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).get("path").equalsIgnoreCase(path)) return requests.get(i);
        }
        return null;
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        Map<String, String> params = new LinkedHashMap<>();
        params.put("path", path);
        parse(ex.getRequestURI().getRawQuery(), params);
        byte[] body = read(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), params);
        }
        synchronized (BackendServer.class) {
            requests.add(params);
            if (requests.size() > 50) requests.remove(0);
        }
        String act = params.get("Act");
        String game = params.get("GameId");
        Object answer = game == null ? null : answers.get((path + "?" + (act == null ? "" : act + "&") + "GameId=" + game).toLowerCase());
        if (answer == null && act != null) answer = answers.get((path + "?" + act).toLowerCase());
        if (answer == null) answer = answers.get(path.toLowerCase());
        String lower = path.toLowerCase();
        boolean api = lower.endsWith(".aspx") || lower.endsWith(".ashx");
        if (answer instanceof String) {
            send(ex, "text/html; charset=utf-8", Files.readAllBytes(new File(DATA, (String) answer).toPath()));
        } else if (answer == null && (lower.endsWith(".png") || lower.endsWith(".jpg"))) {
            send(ex, "image/png", Files.readAllBytes(new File(DATA, "i.png").toPath()));
        } else if (answer == null && lower.endsWith(".apk")) {
            send(ex, "application/vnd.android.package-archive", Files.readAllBytes(new File(DATA, "g.apk").toPath()));
        } else if (answer == null && !api) {
            send(ex, "text/html; charset=utf-8", Files.readAllBytes(new File(DATA, "page.html").toPath()));
        } else {
            String json;
            if (answer == null) {
                json = "POST".equals(ex.getRequestMethod()) ? "{\"Code\":0,\"Message\":\"success\"}"
                        : "{\"Code\":-1,\"Message\":\"no answer for " + path + "\"}";
            } else {
                JSONObject o = ((JSONObject) answer).clone();
                // A list answers in the display style that the request asks for.
                if (o.containsKey("Style") && params.get("Style") != null) o.put("Style", Integer.valueOf(params.get("Style")));
                String page = params.get("Page");
                if (page != null && !page.equals("1") && !page.equals("0")) {
                    o.put("PageIndex", Integer.valueOf(page));
                    for (Map.Entry<String, Object> e : o.entrySet()) {
                        if (e.getValue() instanceof JSONArray) e.setValue(new JSONArray());
                    }
                }
                json = o.toJSONString().replace("$BASE/", "http://127.0.0.1:" + port + "/");
            }
            send(ex, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Answers body, or the part that a "Range: bytes=s-e" header asks for. */
    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        int status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] se = range.substring(6).split("-", -1);
            int s = Integer.parseInt(se[0].trim());
            int e = se[1].trim().isEmpty() ? body.length - 1 : Math.min(Integer.parseInt(se[1].trim()), body.length - 1);
            ex.getResponseHeaders().set("Content-Range", "bytes " + s + "-" + e + "/" + body.length);
            body = java.util.Arrays.copyOfRange(body, Math.min(s, e + 1), e + 1);
            status = 206;
        }
        boolean head = "HEAD".equals(ex.getRequestMethod());
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) out.write(body);
        }
    }
}
