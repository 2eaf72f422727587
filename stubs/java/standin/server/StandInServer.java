package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the ad services' servers, which can't be had here: one in-process server on
 * 127.0.0.1, ports 80 and 443, that every placeholder host of the code reaches through
 * stubs/hosts. It answers from stubs/standin-ads.json and records every request it gets.
 */
public final class StandInServer implements HttpHandler {

    public static StandInServer running;

    /** "METHOD host/path body" of each request, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    public final JSONObject config;
    private final HttpServer http;
    private final HttpsServer https;

    public static synchronized StandInServer start() throws Exception {
        if (running == null) {
            running = new StandInServer();
        }
        return running;
    }

    private StandInServer() throws Exception {
        config = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/standin-ads.json")), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", this);
        http.start();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(new FileInputStream("stubs/standin.p12"), "changeit".toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(keys, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", this);
        https.start();
    }

    /** The recorded requests whose path contains part. */
    public List<String> sent(String part) {
        List<String> found = new ArrayList<>();
        synchronized (requests) {
            for (String r : requests) {
                if (r.split(" ", 3)[1].contains(part)) {
                    found.add(r);
                }
            }
        }
        return found;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String body = read(exchange.getRequestBody());
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Host") + path + " " + body);
            byte[] answer = answer(path, body).toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
        } catch (Exception e) {
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private JSONObject answer(String path, String body) throws Exception {
        if (path.startsWith("/app/init/")) {
            JSONArray channels = config.getJSONObject("apps").optJSONArray(path.substring("/app/init/".length()));
            return channels == null ? refuse("unknown app key") : ok(channels);
        }
        if (path.equals("/ad/sdk/sequence")) {
            JSONObject request = new JSONObject(body);
            // The SDK writes its app key under "app\u212aey", with a Kelvin sign for the K.
            if (!config.getJSONObject("apps").has(request.optString("app\u212aey"))) {
                return refuse("unknown app key");
            }
            JSONArray waterfall = config.getJSONObject("sequences").optJSONArray(request.optString("advertId"));
            return waterfall == null ? refuse("unknown advertId") : ok(waterfall).put("requestId", UUID.randomUUID().toString());
        }
        return new JSONObject().put("code", 1).put("message", "recorded");
    }

    private static JSONObject ok(JSONArray data) throws Exception {
        return new JSONObject().put("code", 1).put("message", "success").put("data", data);
    }

    private static JSONObject refuse(String message) throws Exception {
        return new JSONObject().put("code", 0).put("message", message);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
