// Stand-in for the maker's app-list server, which can't be had here. Plain Java that the JDK
// runs alone, from the project's top folder: java stubs/applist/AppListServer.java [port]
// (port 8080 by default, where ServiceBuilder.BASE_URL points).
// It serves GET /api/common/getListApps.php?myApp=<package> on 127.0.0.1 from apps.tsv beside
// it, answering every listed app but the one that myApp names, as {"listApp":[{"name","icon"}]},
// and serves the icons that apps.tsv names from the folder beside it.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class AppListServer {
    static Path folder;
    static int port;

    public static void main(String[] args) throws IOException {
        port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        folder = Path.of("stubs/applist").toAbsolutePath();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/common/getListApps.php", AppListServer::listApps);
        server.createContext("/icons/", AppListServer::icon);
        server.start();
        System.out.println("App-list server on http://127.0.0.1:" + port + "/");
    }

    static void listApps(HttpExchange exchange) throws IOException {
        String myApp = "";
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("myApp=")) {
                myApp = URLDecoder.decode(pair.substring(6), StandardCharsets.UTF_8);
            }
        }
        StringBuilder json = new StringBuilder("{\"listApp\":[");
        List<String> lines = Files.readAllLines(folder.resolve("apps.tsv"), StandardCharsets.UTF_8);
        for (String line : lines) {
            String[] fields = line.split("\t", -1);
            if (line.startsWith("#") || fields.length < 3 || fields[0].equals(myApp)) continue;
            String icon = fields[2].isEmpty() ? "" : "http://127.0.0.1:" + port + "/" + fields[2];
            if (json.charAt(json.length() - 1) != '[') json.append(',');
            json.append("{\"name\":").append(quote(fields[1])).append(",\"icon\":").append(quote(icon)).append('}');
        }
        send(exchange, 200, "application/json; charset=utf-8", json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
    }

    static void icon(HttpExchange exchange) throws IOException {
        Path file = folder.resolve("icons").resolve(Path.of(exchange.getRequestURI().getPath()).getFileName());
        if (!Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, "image/png", Files.readAllBytes(file));
        }
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
