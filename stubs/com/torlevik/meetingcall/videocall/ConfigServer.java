// Stand-in for the app's remote-settings servers (Firebase Remote Config and the more-apps list), which
// can't be had here: a small local HTTP server that answers from the data files in stubs/config-server/.
package com.torlevik.meetingcall.videocall;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * POST /v1/projects/{n}/namespaces/firebase:fetch answers {"state":"UPDATE","entries":{...}} with
 * the entries of remote_config.json; POST /index.php (form field account_name) answers
 * {"DATA":[...],"MESSAGE":...} with the list of more_apps.json for that account (empty DATA for
 * another account). In both files "{base}" stands for this server's own base URL.
 * Usage: ConfigServer [port [data-dir]] (port 0 = any free port).
 */
public final class ConfigServer {
    private final HttpServer server;
    private final File dataDir;

    public ConfigServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v1/projects/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                handleFetch(exchange);
            }
        });
        server.createContext("/index.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                handleMoreApps(exchange);
            }
        });
    }

    public ConfigServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private String data(String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
        return text.replace("{base}", baseUrl());
    }

    private void handleFetch(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod()) || !exchange.getRequestURI().getPath().endsWith("/namespaces/firebase:fetch")) {
            send(exchange, 404, "{}");
            return;
        }
        // The request body and headers are read but otherwise ignored, so every fetch gets state
        // UPDATE with all entries of remote_config.json and no ETag header; the real Remote Config
        // service checks the project's API key and can answer NO_CHANGE.
        readBody(exchange);
        try {
            JSONObject answer = new JSONObject();
            answer.put("state", "UPDATE");
            answer.put("entries", new JSONObject(data("remote_config.json")));
            send(exchange, 200, answer.toString());
        } catch (JSONException e) {
            send(exchange, 500, "{}");
        }
    }

    private void handleMoreApps(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "{}");
            return;
        }
        String account = null;
        for (String pair : readBody(exchange).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals("account_name")) {
                account = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        try {
            JSONObject accounts = new JSONObject(data("more_apps.json"));
            JSONArray apps = account != null ? accounts.optJSONArray(account) : null;
            JSONObject answer = new JSONObject();
            answer.put("DATA", apps != null ? apps : new JSONArray());
            answer.put("MESSAGE", apps != null ? "success" : "no apps for this account");
            send(exchange, 200, answer.toString());
        } catch (JSONException e) {
            send(exchange, 500, "{}");
        }
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File dir = new File(args.length > 1 ? args[1] : "stubs/config-server");
        ConfigServer server = new ConfigServer(port, dir).start();
        System.out.println("config server at " + server.baseUrl());
    }
}
