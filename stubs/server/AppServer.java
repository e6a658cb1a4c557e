// The replacement for the app's server (see README): a small HTTP server on loopback that answers
// the app's status, config, version, feedback and file requests from a settings file, read anew
// for every request, so a run or a test decides what the app is told.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Serves the app's API on the loopback address at the settings' port. Settings: port, code (of
 * the status answer), status, ad_switch, version (blank: nothing newer), is_enforce, content, apk
 * (the file served at the version's download_url). Feedback is kept for as long as it runs.
 */
public class AppServer {
    private final Path settingsFile;
    private final List<String> feedback = new ArrayList<>();
    private HttpServer server;

    public AppServer(Path settingsFile) {
        this.settingsFile = settingsFile;
    }

    /**
     * Runs the server until the process ends; the argument is the settings file.
     */
    public static void main(String[] args) throws IOException {
        new AppServer(Path.of(args.length > 0 ? args[0] : "stubs/server/server.properties")).start();
    }

    public void start() throws IOException {
        int port = Integer.parseInt(settings().getProperty("port"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/status", exchange -> {
            Properties settings = settings();
            JsonObject data = new JsonObject();
            data.addProperty("status", Integer.parseInt(settings.getProperty("status")));
            answer(exchange, Integer.parseInt(settings.getProperty("code")), data);
        });
        server.createContext("/api/config", exchange -> {
            JsonObject data = new JsonObject();
            data.addProperty("ad_switch", Integer.parseInt(settings().getProperty("ad_switch")));
            answer(exchange, 200, data);
        });
        server.createContext("/api/version", this::version);
        server.createContext("/api/feedback", this::feedback);
        server.createContext("/files/", this::file);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private Properties settings() throws IOException {
        Properties settings = new Properties();
        try (Reader reader = Files.newBufferedReader(settingsFile, StandardCharsets.UTF_8)) {
            settings.load(reader);
        }
        return settings;
    }

    private void version(HttpExchange exchange) throws IOException {
        Properties settings = settings();
        String version = settings.getProperty("version", "");
        if (version.isBlank()) {
            answer(exchange, 200, JsonNull.INSTANCE);
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_enforce", Integer.parseInt(settings.getProperty("is_enforce")));
        data.addProperty("version", version);
        data.addProperty("content", settings.getProperty("content"));
        // The file is served at the address that the app asked.
        data.addProperty("download_url", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/"
                + Path.of(settings.getProperty("apk")).getFileName());
        answer(exchange, 200, data);
    }

    /**
     * GET lists what was sent, newest first; POST keeps the form field content.
     */
    private void feedback(HttpExchange exchange) throws IOException {
        synchronized (feedback) {
            if (exchange.getRequestMethod().equals("POST")) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                for (String pair : body.split("&")) {
                    if (pair.startsWith("content=")) {
                        feedback.add(0, URLDecoder.decode(pair.substring(8), StandardCharsets.UTF_8));
                    }
                }
                answer(exchange, 200, JsonNull.INSTANCE);
                return;
            }
            JsonArray list = new JsonArray();
            feedback.forEach(list::add);
            answer(exchange, 200, list);
        }
    }

    private void file(HttpExchange exchange) throws IOException {
        Path apk = Path.of(settings().getProperty("apk"));
        if (!exchange.getRequestURI().getPath().equals("/files/" + apk.getFileName()) || !Files.exists(apk)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, Files.size(apk));
        try (InputStream in = Files.newInputStream(apk); OutputStream out = exchange.getResponseBody()) {
            in.transferTo(out);
        }
    }

    private static void answer(HttpExchange exchange, int code, JsonElement data) throws IOException {
        JsonObject response = new JsonObject();
        response.addProperty("code", code);
        response.add("data", data);
        byte[] body = response.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
