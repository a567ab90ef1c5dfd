// Stand-in for the app's HTTP server, used by the tests and the app's start: transport, routing,
// reply envelope and encryption. The state lives in Store; the endpoints in UserRoutes, WorkRoutes
// and PayRoutes.
package appserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AppServer {

    /** One endpoint: answers the reply's data (null for none) or throws ApiError. */
    interface Api {
        Object call(Req r);
    }

    /** A failed request: its ret and msg go back in the envelope. */
    static final class ApiError extends RuntimeException {
        final int ret;

        ApiError(int ret, String msg) {
            super(msg);
            this.ret = ret;
        }
    }

    /** An uploaded part of a multipart request. */
    static final class Part {
        final String name;
        final String filename;
        final byte[] data;

        Part(String name, String filename, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.data = data;
        }
    }

    /** One request: its fields, files, headers and the account that made it. */
    static final class Req {
        final Map<String, String> f = new HashMap<>();
        final List<Part> files = new ArrayList<>();
        String token = "";
        String type = "";
        JSONObject user;
        String msg = "success";

        String s(String k) {
            String v = f.get(k);
            return v == null ? "" : v.trim();
        }

        String need(String k) {
            fail(s(k).isEmpty(), "缺少参数: " + k);
            return s(k);
        }

        /** Answers no data, with this msg. */
        Object ok(String message) {
            msg = message;
            return null;
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** Fails the request with ret 400 and this msg when bad holds. */
    static void fail(boolean bad, String msg) {
        if (bad) {
            throw new ApiError(400, msg);
        }
    }

    private final Store store;
    private final Map<String, Api> routes = new HashMap<>();
    private final HttpServer server;
    private final ExecutorService pool;

    private AppServer() throws IOException {
        store = new Store(readAll(AppServer.class.getResourceAsStream("seed.json")));
        UserRoutes.register(routes, store);
        WorkRoutes.register(routes, store);
        PayRoutes.register(routes, store);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        store.base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "appserver");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", ex -> {
            try {
                handle(ex);
            } finally {
                ex.close();
            }
        });
    }

    public static AppServer start() throws IOException {
        AppServer s = new AppServer();
        s.server.start();
        return s;
    }

    public String url() {
        return store.base;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last verification code sent to that mobile, or null. */
    public String sentCode(String mobile) {
        synchronized (store) {
            return store.inbox.get(mobile);
        }
    }

    /** The order made last, as a test paying it has to name it. */
    public JSONObject lastOrder() {
        synchronized (store) {
            return store.orders.get(store.orders.size() - 1);
        }
    }

    /** Marks the order paid and grants its VIP days and flowers. */
    public void markPaid(String orderSn) {
        synchronized (store) {
            store.pay(orderSn);
        }
    }

    /** The version the update check offers (the seed's latest_version). */
    public void setLatestVersion(String version) {
        synchronized (store) {
            store.cfg.put("latest_version", version);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if ("GET".equals(ex.getRequestMethod())) {
            byte[] file = null;
            String type = "text/html; charset=utf-8";
            synchronized (store) {
                if (path.startsWith("/files/")) {
                    String name = path.substring(7);
                    file = store.files.get(name);
                    type = contentType(name);
                } else if (path.startsWith("/page/")) {
                    String html = store.page(path.substring(6));
                    file = html == null ? null : html.getBytes(StandardCharsets.UTF_8);
                }
            }
            send(ex, file == null ? 404 : 200, type, file == null ? new byte[0] : file);
            return;
        }
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, "text/plain", new byte[0]);
            return;
        }
        Req r = new Req();
        byte[] body = readAll(ex.getRequestBody());
        String ctype = header(ex, "Content-Type");
        if (ctype.startsWith("multipart/")) {
            multipart(body, ctype, r);
        } else {
            form(new String(body, StandardCharsets.UTF_8), r.f);
        }
        String device = header(ex, "device-id");
        r.token = header(ex, "token");
        r.type = header(ex, "type");
        JSONObject out = new JSONObject();
        Api api = routes.get(path);
        synchronized (store) {
            try {
                if (api == null) {
                    throw new ApiError(404, "接口不存在");
                }
                r.user = store.caller(r.token, device);
                Object data = api.call(r);
                out.put("ret", 200);
                out.put("msg", r.msg);
                if (data != null) {
                    out.put("data", data);
                }
            } catch (ApiError e) {
                out.put("ret", e.ret);
                out.put("msg", e.getMessage());
            } catch (RuntimeException e) {
                out.put("ret", 500);
                out.put("msg", "服务器错误: " + e);
            }
        }
        String json = out.toJSONString();
        String reply = device.isEmpty() ? json : encrypt(json, device);
        send(ex, 200, "text/plain; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
    }

    private static String header(HttpExchange ex, String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v.trim();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream o = ex.getResponseBody();
            o.write(body);
            o.close();
        }
    }

    private static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1);
        return ext.equals("png") ? "image/png" : ext.matches("jpe?g") ? "image/jpeg" : ext.equals("mp4") ? "video/mp4"
                : "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            o.write(buf, 0, n);
        }
        return o.toByteArray();
    }

    private static void form(String body, Map<String, String> f) throws IOException {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            f.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String ctype, Req r) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ctype);
        if (!m.find()) {
            return;
        }
        byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            int hdrEnd = indexOf(body, blank, start);
            if (next < 0 || hdrEnd < 0 || hdrEnd > next) {
                break;
            }
            String hdr = new String(body, start, hdrEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, hdrEnd + 4, next - 2);
            String name = attr(hdr, "name");
            String filename = attr(hdr, "filename");
            if (filename != null) {
                r.files.add(new Part(name, filename, data));
            } else if (name != null) {
                r.f.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String hdr, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(hdr);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Base64(AES/ECB/PKCS5Padding(json)) under the UTF-8 bytes of the device id's hex MD5. */
    static String encrypt(String json, String device) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(md5(device).getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(c.doFinal(json.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
