// Stand-in for the app's own catalogue backend: answers the sync POST from data/<app_srno>.json
// on one line and serves the pages and images under www/. Listens on loopback only.
package catalogue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class CatalogueServer {
    public static final int PORT = 18231;

    private final int port;
    private final File root;
    private HttpServer server;

    public CatalogueServer(int port, File root) {
        this.port = port;
        this.root = root;
    }

    public void start() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        server.createContext("/sync", this::sync);
        server.createContext("/", this::file);
        server.start();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    private void sync(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        String app = form.getOrDefault("app_srno", "");
        File f = new File(root, "data/" + app + ".json");
        if (!"POST".equals(ex.getRequestMethod()) || !app.matches("\\d+") || !f.isFile()) {
            send(ex, 404, null, new byte[0]);
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) sb.append(line.trim());
        send(ex, 200, "application/json", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        File f = new File(root, "www" + path);
        if (path.contains("..") || !f.isFile()) {
            send(ex, 404, null, new byte[0]);
            return;
        }
        String type = path.endsWith(".html") ? "text/html; charset=utf-8"
                : path.endsWith(".jpg") ? "image/jpeg"
                : path.endsWith(".png") ? "image/png" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f.toPath()));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) out.write(body);
        }
    }

    public static void main(String[] args) {
        File root = new File(args.length > 0 ? args[0] : "stubs/catalogue");
        new CatalogueServer(PORT, root).start();
        System.out.println("Catalogue server listening on http://127.0.0.1:" + PORT + "/ (root " + root.getAbsolutePath() + ")");
    }
}
