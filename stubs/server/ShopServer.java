package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * A small working replacement of the shop's server (the real one can't be had), its own program:
 * POST /api/&lt;method&gt; with a JSON body answers {status, message, data} (0 = ok), a multipart
 * POST /api/uploadFile stores a file, and GET /&lt;path&gt; serves stored uploads, a few pages and
 * the catalogue images (all one placeholder picture). State is held in memory, starting from
 * shop-data.json. SMS codes are written to the log, as no SMS gateway can be had. Nothing here
 * confirms a WeChat or Alipay payment; only a test may, through {@link #confirmPayment}.
 */
public final class ShopServer {

    /** One server method: computes the reply's data from the request, or throws {@link Fail}. */
    interface Method {
        Object call(Req req);
    }

    /** A refused request: status 1 with the message. */
    static final class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    static final Gson GSON = new Gson();

    private final HttpServer http;
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, Method> methods = new HashMap<>();
    private final Path uploads;
    private final Store store;

    private ShopServer(HttpServer http) throws IOException {
        this.http = http;
        this.uploads = Files.createTempDirectory("maibai-uploads");
        this.store = new Store(this);
        new AccountApi(store).register(methods);
        new AddressApi(store).register(methods);
        new WalletApi(store).register(methods);
        new OrderApi(store).register(methods);
        new ProductApi(store).register(methods);
        new LikeApi(store).register(methods);
        new TryOnApi(store).register(methods);
    }

    public static ShopServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final ShopServer server = new ShopServer(http);
        http.createContext("/", exchange -> {
            try {
                server.handle(exchange);
            } catch (Exception e) {
                server.log("error: " + e);
                exchange.sendResponseHeaders(500, -1);
            } finally {
                exchange.close();
            }
        });
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        server.log("Shop server on http://127.0.0.1:" + server.port() + "/");
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The lines logged so far (also printed to stdout). */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    void log(String line) {
        log.add(line);
        System.out.println(line);
    }

    /**
     * Confirms the payment of an order or a recharge/deposit order by its number, as the payment
     * service would. For tests only: nothing in a run calls it. Returns false for an unknown number.
     */
    public boolean confirmPayment(String orderNumber) {
        synchronized (store) {
            return store.confirmPayment(orderNumber);
        }
    }

    /**
     * Moves a paid order on as the shop's back office would: to ship -> shipping -> done. For tests
     * only. Returns false for an unknown, unpaid or done order.
     */
    public boolean advanceOrder(String orderNumber) {
        synchronized (store) {
            return store.advanceOrder(orderNumber);
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        if ("POST".equals(exchange.getRequestMethod()) && path.startsWith("/api/")) {
            String name = path.substring("/api/".length());
            byte[] body = readAll(exchange.getRequestBody());
            JsonObject reply;
            if ("uploadFile".equals(name)) {
                reply = upload(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            } else {
                reply = call(name, new String(body, StandardCharsets.UTF_8), base);
            }
            log("POST /api/" + name + " -> " + reply.get("status"));
            send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } else if ("GET".equals(exchange.getRequestMethod())) {
            String relative = path.substring(1);
            byte[] bytes;
            String type;
            if (relative.startsWith("upload/") && !relative.contains("..")
                    && Files.isRegularFile(uploads.resolve(relative.substring("upload/".length())))) {
                bytes = Files.readAllBytes(uploads.resolve(relative.substring("upload/".length())));
                type = "application/octet-stream";
            } else if (relative.startsWith("images/")) {
                // Any path under images/ gets the same placeholder PNG, whatever file name it asks
                // for, so a catalogue image URL never gives 404 here and never shows the product's
                // own picture.
                bytes = placeholder();
                type = "image/png";
            } else {
                String page;
                synchronized (store) {
                    page = store.page(relative, base);
                }
                if (page == null) {
                    exchange.sendResponseHeaders(404, -1);
                    return;
                }
                bytes = page.getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            }
            send(exchange, 200, type, bytes);
        } else {
            exchange.sendResponseHeaders(405, -1);
        }
    }

    private JsonObject call(String name, String body, String base) {
        JsonObject reply = new JsonObject();
        Method method = methods.get(name);
        if (method == null) {
            reply.addProperty("status", 1);
            reply.addProperty("message", "未知的接口: " + name);
            return reply;
        }
        JsonElement parsed;
        try {
            parsed = body.trim().isEmpty() ? null : new JsonParser().parse(body);
        } catch (com.google.gson.JsonParseException e) {
            reply.addProperty("status", 1);
            reply.addProperty("message", "请求格式有误");
            return reply;
        }
        Req req = new Req(store, parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject(), base);
        try {
            Object data;
            synchronized (store) {
                data = method.call(req);
            }
            reply.addProperty("status", 0);
            reply.addProperty("message", req.message);
            reply.add("data", data == null ? new JsonObject() : GSON.toJsonTree(data));
        } catch (Fail fail) {
            reply.addProperty("status", 1);
            reply.addProperty("message", fail.getMessage());
        }
        return reply;
    }

    /** Stores the "file" part of a multipart upload (any token) and answers its relative path. */
    private JsonObject upload(String contentType, byte[] body) throws IOException {
        JsonObject reply = new JsonObject();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        byte[] file = null;
        String fileName = "file";
        if (at >= 0) {
            byte[] boundary = ("--" + contentType.substring(at + "boundary=".length()).replace("\"", ""))
                    .getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, boundary, 0);
            while (start >= 0) {
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, boundary, start + boundary.length);
                if (headerEnd < 0 || next < 0) {
                    break;
                }
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                if (headers.contains("name=\"file\"")) {
                    int nameAt = headers.indexOf("filename=\"");
                    if (nameAt >= 0) {
                        fileName = headers.substring(nameAt + 10, headers.indexOf('"', nameAt + 10));
                    }
                    file = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
                }
                start = next;
            }
        }
        if (file == null) {
            reply.addProperty("status", 1);
            reply.addProperty("message", "没有文件");
            return reply;
        }
        String suffix = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')).replaceAll("[^.\\w]", "") : "";
        String stored;
        synchronized (store) {
            stored = store.nextId() + suffix;
        }
        Files.write(uploads.resolve(stored), file);
        JsonObject data = new JsonObject();
        data.addProperty("url", "upload/" + stored);
        reply.addProperty("status", 0);
        reply.addProperty("message", "");
        reply.add("data", data);
        return reply;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] placeholder() throws IOException {
        try (InputStream in = ShopServer.class.getResourceAsStream("placeholder.png")) {
            return readAll(in);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
