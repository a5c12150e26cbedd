/*
 * Stand-in for the release server (the SDK's backend, which is not rebuilt here). It answers each
 * path that the SDK's requests use with {"code":0,"msg":"ok","data":{...}}, or code 1 and the
 * reason, computed from the request; sessions, role levels, orders and anti-addiction states live
 * in memory. It prints one line a request. The app keeps its own hosts: start() points the JVM's
 * HTTP proxy at this server.
 */
package releaseserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ReleaseServer implements HttpHandler {

    private HttpServer mServer;
    /** sessionId -> appId/platformId/uid */
    private final Map<String, String> mSessions = new ConcurrentHashMap<>();
    /** appId/platformId/uid/roleId -> role level */
    public final Map<String, String> levels = new ConcurrentHashMap<>();
    /** orderId -> status */
    private final Map<String, String> mOrders = new ConcurrentHashMap<>();
    /** appId/platformId/uid -> anti-addiction state, 0 or 1 */
    private final Map<String, Integer> mAddiction = new ConcurrentHashMap<>();

    /** Starts on a free port of this machine and sends the JVM's HTTP requests through it. */
    public static ReleaseServer start() throws IOException {
        ReleaseServer server = new ReleaseServer();
        server.mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.mServer.createContext("/", server);
        server.mServer.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.mServer.getAddress().getPort()));
        return server;
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        mServer.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String form : new String[]{exchange.getRequestURI().getRawQuery(), body}) {
            for (String pair : form == null || form.isEmpty() ? new String[0] : form.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length < 2 ? "" : URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        String answer;
        try {
            answer = new JSONObject().put("code", 0).put("msg", "ok").put("data", answer(path, params)).toString();
        } catch (IllegalArgumentException | JSONException e) {
            answer = "{\"code\":1,\"msg\":" + JSONObject.quote(e.getMessage()) + "}";
        }
        System.out.println("release-server: " + exchange.getRequestMethod() + " " + path + " " + params + " -> " + answer);
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(String path, Map<String, String> p) throws JSONException {
        String account = p.get("appId") + "/" + p.get("platformId") + "/" + p.get("uid");
        switch (path) {
            case "/platform/youxigou/session":
                require(p, "appId", "memId", "userToken");
                return new JSONObject().put("memId", p.get("memId"));
            case "/account/gettoken": {
                require(p, "appId", "platformId", "uid");
                String sessionId = UUID.randomUUID().toString().replace("-", "");
                mSessions.put(sessionId, account);
                return new JSONObject().put("sessionId", sessionId);
            }
            case "/account/loginfilter":
                require(p, "appId", "platformId", "uid");
                if (!mSessions.containsValue(account)) {
                    throw new IllegalArgumentException("no session for uid " + p.get("uid"));
                }
                return new JSONObject().put("uid", p.get("uid"));
            case "/account/role/updatelevel":
                require(p, "appId", "platformId", "uid", "roleId", "roleLevel");
                levels.put(account + "/" + p.get("roleId"), p.get("roleLevel"));
                return new JSONObject().put("roleLevel", p.get("roleLevel"));
            case "/pay/order/generate": {
                require(p, "appId", "platformId", "uid");
                double money;
                try {
                    money = Double.parseDouble(p.get("money"));
                } catch (NumberFormatException | NullPointerException e) {
                    money = Double.NaN;
                }
                if (!(money > 0)) {
                    throw new IllegalArgumentException("money is not a positive number: " + p.get("money"));
                }
                String orderId = "YY" + System.currentTimeMillis() + mOrders.size();
                mOrders.put(orderId, "unpaid");
                return new JSONObject().put("orderId", orderId);
            }
            case "/platform/youxigou/orderStatus": {
                String status = mOrders.get(p.getOrDefault("orderId", ""));
                if (status == null) {
                    throw new IllegalArgumentException("unknown order " + p.get("orderId"));
                }
                return new JSONObject().put("orderId", p.get("orderId")).put("status", status);
            }
            case "/cp/checktoken": {
                String owner = mSessions.get(p.getOrDefault("sessionId", ""));
                if (owner == null || !owner.startsWith(p.get("appId") + "/" + p.get("platformId") + "/")) {
                    throw new IllegalArgumentException("session not issued for this app and platform");
                }
                return new JSONObject().put("uid", owner.substring(owner.lastIndexOf('/') + 1));
            }
            case "/account/antiaddiction/change": {
                require(p, "uid");
                int state = 1 - mAddiction.getOrDefault(account, 0);
                mAddiction.put(account, state);
                return new JSONObject().put("state", state);
            }
            default:
                throw new IllegalArgumentException("unknown path " + path);
        }
    }

    private static void require(Map<String, String> params, String... keys) {
        for (String key : keys) {
            String value = params.get(key);
            if (value == null || value.isEmpty()) {
                throw new IllegalArgumentException(key + " is empty");
            }
        }
    }
}
