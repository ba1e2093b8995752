package com.bp.stub;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Stand-in for the app's server: /api/NAME answers from stubs/data/NAME.json, /files/NAME from files/. */
public final class StubServer {
    /** Data that a test puts in place of a data file, by its name; each start clears it. */
    public static final Map<String, String> replaced = new ConcurrentHashMap<>();
    private static HttpServer server;

    public static synchronized void start(int port) throws IOException {
        replaced.clear();
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", exchange -> {
                try (exchange) {
                    byte[] body = answer(exchange, "http://127.0.0.1:" + port + "/");
                    exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                    exchange.getResponseBody().write(body == null ? new byte[0] : body);
                } catch (JSONException e) {
                    throw new IOException(e);
                }
            });
            server.setExecutor(Executors.newFixedThreadPool(4));
            server.start();
        }
    }

    private static byte[] answer(HttpExchange exchange, String address) throws IOException, JSONException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        File file = new File("stubs/data/" + (path.startsWith("/api/") ? name + ".json" : "files/" + name));
        if (!path.startsWith("/api/") || !replaced.containsKey(name) && !file.isFile()) {
            return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        }
        String json = replaced.containsKey(name) ? replaced.get(name) : Files.readString(file.toPath());
        Matcher type = Pattern.compile("(^|&)type=([^&]*)").matcher(String.valueOf(exchange.getRequestURI().getQuery()));
        if (type.find() && json.startsWith("[")) {
            JSONArray items = new JSONArray(json);
            for (int i = items.length() - 1; i >= 0; i--) {
                if (!items.getJSONObject(i).optString("type", type.group(2)).equals(type.group(2))) {
                    items.remove(i);
                }
            }
            json = items.toString();
        }
        return json.replace("{server}", address).getBytes(UTF_8);
    }
}
