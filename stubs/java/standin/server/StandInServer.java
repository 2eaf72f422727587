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
 * stubs/hosts. It answers from stubs/standin-ads.json, serves the files under stubs/www (with
 * Range) and records every request it gets.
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
            java.io.File file = new java.io.File("stubs/www" + path);
            if (file.isFile()) {
                serve(exchange, Files.readAllBytes(file.toPath()));
                return;
            }
            // A file name under a folder of stubs/www that is not there: 404, as a file server answers.
            if (path.lastIndexOf('.') > path.lastIndexOf('/') && new java.io.File("stubs/www/" + path.split("/")[1]).isDirectory()) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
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

    /** A file from stubs/www, whole or from the "Range: bytes=N-" offset on. */
    private static void serve(HttpExchange exchange, byte[] data) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        // Only the first number of a Range header counts here. "bytes=100-199" still sends byte
        // 100 through the end of the file with a 206, where an HTTP server that honours ranges
        // would send only bytes 100 to 199. Any "bytes=0-…" header gets a plain 200 with the whole
        // file and no Content-Range.
        int from = range != null && range.startsWith("bytes=") ? Integer.parseInt(range.substring(6, range.indexOf('-'))) : 0;
        if (from > 0) {
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
        }
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, data.length - from);
        exchange.getResponseBody().write(data, from, data.length - from);
    }

    private JSONObject answer(String path, String body) throws Exception {
        if (path.startsWith("/apk/click/")) {
            // An APK ad's click-id lookup: the direct link of the APK the path names (under
            // stubs/www/apk) and a click id made from the path.
            String name = path.substring("/apk/click/".length());
            return new JSONObject().put("ret", 0).put("data", new JSONObject().put("dstlink", "http://packages.example/apk/" + name + ".apk")
                    .put("clickid", Integer.toHexString(path.hashCode())));
        }
        if (path.startsWith("/openapi/ad")) {
            // The splash loader's campaign request, a form: one campaign for its unit_id (a zip page
            // when the unit id names "zip", its own html otherwise) with an image; no unit, no ad.
            JSONObject form = new JSONObject();
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(kv[0], kv.length > 1 ? java.net.URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            String unit = form.optString("unit_id");
            if (unit.isEmpty()) {
                return new JSONObject().put("status", -1).put("msg", "unit_id is empty");
            }
            String files = "http://ads-api.example/splash/";
            JSONObject ad = new JSONObject().put("id", String.valueOf(unit.hashCode() & 0x7fffffff)).put("image_url", files + "ad.png")
                    .put("request_id", UUID.randomUUID().toString()).put("is_bid", path.endsWith("/bid"))
                    .put(unit.contains("zip") ? "ad_zip" : "ad_html", unit.contains("zip") ? files + "ad.zip" : "<h1>" + unit + "</h1>");
            return new JSONObject().put("status", 1).put("data", new JSONObject().put("session_id", UUID.randomUUID().toString()).put("ads", new JSONArray().put(ad)));
        }
        if (path.startsWith("/app-fix/adv/areaCode.data")) {
            // The splash SDK's ext lookup: its form carries the parameters as JSON encrypted with
            // com.coke.Coke under "RQXGIr", and the reply goes back the same way. The ext names the
            // area of the lat and lng it was sent.
            JSONObject params = sealed(body);
            JSONObject reply = new JSONObject().put("code", "1").put("data", new JSONObject().put("ext", "area:" + params.optString("lat") + "," + params.optString("lng")));
            return new JSONObject().put("RQXGIr", com.coke.Coke.ep(reply.toString()));
        }
        if (path.startsWith("/app-fix/adv/advFix.data") || path.startsWith("/advertisement-cloud-api/data/adv.data") || path.startsWith("/infonative/hbaselink")) {
            // The splash SDK's slot plan, own-network ad and daily hbase link; parameters and reply
            // wrapped like the ext lookup's. The plan holds each place id of stubs/standin-splash.json
            // under the key the SDK derives from it; a tag id naming "none" gets no ad, one ending in
            // "apk" a download ad.
            JSONObject params = sealed(body), reply = new JSONObject();
            String tag = params.optString("tagid"), www = "https://campaigns.example/splash/";
            if (path.startsWith("/app-fix")) {
                JSONObject places = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/standin-splash.json")), StandardCharsets.UTF_8)), advs = new JSONObject();
                for (String place : places.keySet()) {
                    byte[] md5 = java.security.MessageDigest.getInstance("MD5").digest(("300006" + place).getBytes(StandardCharsets.UTF_8));
                    String key = String.format("%032x", new java.math.BigInteger(1, md5)).substring(0, 16);
                    advs.put(key, places.getJSONObject(place).put("pid", "pid-" + place));
                }
                reply.put("adv_polling_interval", 1800).put("did", "did-" + params.optString("deviceid")).put("advs", new JSONObject().put("adv_position", advs));
            } else if (path.startsWith("/infonative")) {
                reply.put("hbase", "hb-" + params.optString("uniqueid")).put("day", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
            } else if (tag.contains("none")) {
                reply.put("code", 204).put("message", "no ad for " + tag);
            } else {
                JSONObject ad = new JSONObject().put("adid", "ad-" + tag).put("title", "Splash " + tag).put("description", "pid " + params.optString("pid"))
                        .put("source", "xmdsp").put("showtime", 3).put("landingurl", www + "landing.html?tag=" + tag)
                        .put("imagesinfo", new JSONArray().put(new JSONObject().put("imageurl", www + "ad.png").put("imagewidth", 36).put("imageheight", 64)));
                if (tag.endsWith("apk")) {
                    ad.put("packagename", "com.example." + tag).put("appinfo", new JSONObject().put("apkname", tag + ".apk").put("downloadurl", "https://assets.example/apk/demo.apk"));
                }
                reply.put("code", 1).put("message", "success").put("callbackparams", "cb-" + tag).put("ads", new JSONArray().put(ad));
            }
            return new JSONObject().put("RQXGIr", com.coke.Coke.ep(reply.toString()));
        }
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
        if (path.startsWith("/webad/request")) {
            // The web ad (com.bravalin.sdk.ReportRequest). Body: base64(client X25519 key) "." base64(XXTEA(request));
            // the XXTEA key is the first 16 bytes of the secret shared with this server's key.
            String[] sealed = body.split("\\.");
            byte[] client = java.util.Base64.getDecoder().decode(sealed[0]), key = new byte[16];
            byte[] secret = "stand-in web-ad server secret 32".getBytes(StandardCharsets.UTF_8);
            int[] c = new int[32], s = new int[32], shared = new int[32];
            for (int i = 0; i < 32; i++) {
                c[i] = client[i] & 255;
                s[i] = secret[i];
            }
            ad.cache.EllipticCurveMath.scalarMult(shared, s, c);
            for (int i = 0; i < 16; i++) {
                key[i] = (byte) shared[i];
            }
            JSONObject request = new JSONObject(new String(ad.cache.XxteaCipher.decrypt(java.util.Base64.getDecoder().decode(sealed[1]), key), StandardCharsets.UTF_8));
            String unit = request.optString("unit_id"), www = "https://assets.example/webad/", q = "?unit=" + unit;
            String track = "https://track.adserver.example/webad/track/";
            if (unit.isEmpty()) {
                return refuse("no ad for this unit");
            }
            // A unit whose name ends in "apk" gets a download ad (action 6), any other a landing-page ad (action 1).
            boolean apk = unit.endsWith("apk");
            JSONObject webAd = new JSONObject()
                    .put("html", "<a href=\"" + www + (apk ? "ad.apk" : "landing.html") + "\"><img src=\"" + www + "ad.png\" style=\"width:100%\" alt=\"ad "
                            + request.optInt("width") + "x" + request.optInt("height") + "\"></a>")
                    .put("js_url", www + "ad.js" + q).put("preloads", new JSONArray().put(www + "ad.png")).put("action", apk ? 6 : 1)
                    .put("impression_trackers", new JSONArray().put(track + "imp" + q + "&visible={xy_sdk_visible}"))
                    .put("click_trackers", new JSONArray().put(track + "click" + q + "&x={xy_sdk_click_up_x}&y={xy_sdk_click_up_y}"));
            for (String event : new String[] {"download_begin", "download_ended", "installed"}) {
                webAd.put(event + "_trackers", new JSONArray().put(track + event + q));
            }
            byte[] answer = ad.cache.XxteaCipher.encrypt(webAd.toString().getBytes(StandardCharsets.UTF_8), key);
            return new JSONObject().put("data", java.util.Base64.getEncoder().encodeToString(answer));
        }
        if (path.startsWith("/constellation/fortune")) {
            // Today's fortune of the posted sign: the scores, colour and number follow from its name and the date.
            String name = new JSONObject(body).optString("consName"), day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
            if (name.isEmpty()) {
                return new JSONObject().put("code", 1).put("message", "no constellation");
            }
            int seed = (name + day).hashCode() & Integer.MAX_VALUE;
            String[] colors = {"红色", "蓝色", "绿色", "黄色", "紫色"};
            return new JSONObject().put("code", 0).put("data", new JSONObject().put("allScore", "" + (60 + seed % 41))
                    .put("workScore", "" + (60 + seed / 41 % 41)).put("moneyScore", "" + (60 + seed / 1681 % 41)).put("loveScore", "" + (60 + seed / 68921 % 41))
                    .put("color", colors[seed % 5]).put("luckyNumber", 1 + seed % 9).put("summary", name + " " + day + "：宜静心，忌急躁。"));
        }
        if (path.startsWith("/content/toutiao")) {
            // Ten stories of the posted category and batch; "type" is the batch to ask for next. Images and pages are in stubs/www/news.
            JSONObject request = new JSONObject(body);
            String category = request.optString("category"), www = "http://content-api.newsfeed.example/news/";
            int batch = request.optInt("batch");
            if (category.isEmpty()) {
                return new JSONObject().put("code", 1).put("message", "no category");
            }
            JSONArray list = new JSONArray();
            for (int i = 1; i <= 10; i++) {
                String id = category + "-" + batch + "-" + i;
                JSONObject story = new JSONObject().put("title", "News " + id).put("author", category + " desk").put("date", "batch " + batch)
                        .put("content", "Story " + i + " of batch " + batch + " in " + category).put("url", www + "article.html?id=" + id).put("image1", www + "1.png");
                list.put(i % 3 == 0 ? story.put("image2", www + "2.png").put("image3", www + "3.png") : story);
            }
            return new JSONObject().put("code", 0).put("data", new JSONObject().put("type", batch + 1).put("title", category).put("list", list));
        }
        return new JSONObject().put("code", 1).put("message", "recorded");
    }

    /** The parameters of a splash SDK form: JSON encrypted with com.coke.Coke under "RQXGIr". */
    public static JSONObject sealed(String body) throws Exception {
        String wrapped = java.net.URLDecoder.decode(body.substring(body.indexOf("RQXGIr=") + 7).split("&")[0], "UTF-8");
        return new JSONObject(com.coke.Coke.dr(wrapped));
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
