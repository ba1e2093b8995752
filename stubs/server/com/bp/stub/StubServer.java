package com.bp.stub;
/** Stand-in for the app's remote server, which can't be had: answers on this machine from the data files in stubs/data. */
import static java.nio.charset.StandardCharsets.UTF_8;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.concurrent.Executors;
import java.util.stream.Stream;
import org.json.JSONArray;
import org.json.JSONObject;

public final class StubServer {
    private static final File DIR = new File("target/stub-data");
    private static HttpServer server;

    public static synchronized File start(int port) throws IOException {
        Path to = DIR.toPath(), from = Path.of("stubs/data");
        if (DIR.exists()) try (Stream<Path> s = Files.walk(to)) {
            for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
        Files.createDirectories(to.getParent());
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) Files.copy(p, to.resolve(from.relativize(p).toString()));
        }
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", x -> handle(x, port));
            server.setExecutor(Executors.newFixedThreadPool(4));
            server.start();
        }
        return DIR;
    }

    private static void handle(HttpExchange x, int port) throws IOException {
        try (x) {
            String p = x.getRequestURI().getPath(), q = x.getRequestURI().getRawQuery(), type = null;
            boolean api = p.startsWith("/api/");
            File f = api ? new File(DIR, p.substring(5) + ".json") : p.startsWith("/files/") ? new File(DIR, "files/" + p.substring(7)) : null;
            if (f == null || !f.isFile()) {
                x.sendResponseHeaders(404, -1);
                return;
            }
            byte[] b = Files.readAllBytes(f.toPath());
            if (api) {
                String s = new String(b, UTF_8).replace("{server}", "http://127.0.0.1:" + port + "/");
                for (String kv : q == null ? new String[0] : q.split("&")) {
                    String[] a = kv.split("=", 2);
                    if (URLDecoder.decode(a[0], UTF_8).equals("type")) type = a.length > 1 ? URLDecoder.decode(a[1], UTF_8) : "";
                }
                if (type != null && s.trim().startsWith("[")) {
                    JSONArray in = new JSONArray(s), out = new JSONArray();
                    for (int i = 0; i < in.length(); i++) {
                        JSONObject o = in.optJSONObject(i);
                        if (o == null || !o.has("type") || type.equals(String.valueOf(o.get("type")))) out.put(in.get(i));
                    }
                    s = out.toString();
                }
                b = s.getBytes(UTF_8);
                x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
