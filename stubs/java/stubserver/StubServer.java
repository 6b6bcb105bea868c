// Stand-in for the wallpaper server and the more-apps list (not the real servers): serves a data folder.
// GET /wallpaper/exo/<NAME>.php -> JSON array of URLs of the images in <data>/<NAME>/
// GET /images/<NAME>/<file>     -> that image
// GET /worldwallpaper/moreapp.php -> <data>/moreapp.json
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class StubServer {
    private final HttpServer server;
    private final File dataDir;

    private StubServer(HttpServer server, File dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    public static StubServer start(int port, File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final StubServer stub = new StubServer(server, dataDir);
        server.createContext("/", exchange -> {
            try {
                stub.handle(exchange);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return stub;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!"GET".equals(exchange.getRequestMethod())) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/worldwallpaper/moreapp.php")) {
            sendFile(exchange, new File(dataDir, "moreapp.json"), "application/json; charset=utf-8");
        } else if (path.startsWith("/wallpaper/exo/") && path.endsWith(".php")) {
            String name = path.substring("/wallpaper/exo/".length(), path.length() - ".php".length());
            File dir = new File(dataDir, name);
            File[] files = plainName(name) ? dir.listFiles(File::isFile) : null;
            if (files == null) {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Arrays.sort(files);
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host == null) {
                host = "127.0.0.1:" + getPort();
            }
            StringBuilder json = new StringBuilder("[");
            for (File file : files) {
                if (contentType(file.getName()) == null) {
                    continue;
                }
                if (json.length() > 1) {
                    json.append(',');
                }
                json.append('"').append(escape("http://" + host + "/images/" + name + "/" + file.getName())).append('"');
            }
            json.append(']');
            send(exchange, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/images/")) {
            String[] parts = path.substring("/images/".length()).split("/");
            String type = parts.length == 2 ? contentType(parts[1]) : null;
            if (type == null || !plainName(parts[0]) || !plainName(parts[1])) {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            sendFile(exchange, new File(new File(dataDir, parts[0]), parts[1]), type);
        } else {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    // A single path segment that cannot leave the data folder.
    private static boolean plainName(String name) {
        return !name.isEmpty() && !name.contains("/") && !name.startsWith(".");
    }

    private static String contentType(String fileName) {
        String lower = fileName.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".gif")) {
            return "image/gif";
        } else if (lower.endsWith(".webp")) {
            return "image/webp";
        }
        return null;
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static void sendFile(HttpExchange exchange, File file, String type) throws IOException {
        if (!file.isFile()) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = start(args.length > 1 ? Integer.parseInt(args[1]) : 0, new File(args[0]));
        System.out.println("StubServer listening on " + stub.baseUrl());
    }
}
