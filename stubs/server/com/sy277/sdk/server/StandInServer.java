package com.sy277.sdk.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the channel's SDK server (init, sign-in, billing, real-name, play time) and the
 * game's login server, which can't be had here: one small HTTP server on 127.0.0.1 at a free port,
 * answering from what it is sent and holds. Compiled for the tests and the start only, not into
 * the app. Sign-in takes any non-empty account and password; an order is unpaid and a user
 * uncertified unless a test's own call marked them.
 */
public class StandInServer {
    /**
     * The trial page that init announces; null for no trial.
     */
    public volatile String trialUrl;
    /**
     * The notice the game login sends as GankClosesuitCement; null for none.
     */
    public volatile String closedNotice;
    /**
     * Each pay request's form, by out_trade_no.
     */
    public final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();

    private final HttpServer server;
    private final Map<String, String> userByToken = new ConcurrentHashMap<>();
    private final Map<String, Integer> uidByUser = new ConcurrentHashMap<>();
    private final AtomicInteger lastUid = new AtomicInteger();
    private final Set<String> paidOrders = ConcurrentHashMap.newKeySet();
    private final Set<String> certifiedUsers = ConcurrentHashMap.newKeySet();
    private final Map<String, Integer> playedSeconds = new ConcurrentHashMap<>();

    public StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void markPaid(String outTradeNo) {
        paidOrders.add(outTradeNo);
    }

    public void markCertified(String username) {
        certifiedUsers.add(username);
    }

    public int playedSeconds(String username) {
        return playedSeconds.getOrDefault(username, 0);
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/c/login/")) {
            String channel = path.substring("/c/login/".length()).replace(".php", "");
            send(exchange, 200, gameLogin(channel, exchange.getRequestURI().getRawQuery()));
            return;
        }
        Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String user = form.get("username");
        boolean issuedToken = issuedTo(user, form.get("token"));
        switch (path) {
            case "/index.php/msdk/init": {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("isTrial", trialUrl == null ? 0 : 1);
                info.put("trialUrl", trialUrl);
                send(exchange, 200, state(true, "init", info));
                return;
            }
            case "/index.php/msdk/login": {
                if (user == null || user.isEmpty() || form.getOrDefault("password", "").isEmpty()) {
                    send(exchange, 200, state(false, "账号或密码错误", null));
                    return;
                }
                String token = UUID.randomUUID().toString();
                userByToken.put(token, user);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("username", user);
                data.put("token", token);
                send(exchange, 200, state(true, "login", data));
                return;
            }
            case "/index.php/msdk/certification_page":
            case "/game":
                send(exchange, 200, "<html><body>" + path + "</body></html>");
                return;
            default:
                break;
        }
        if (!issuedToken) {
            send(exchange, 200, state(false, "token refused", null));
            return;
        }
        switch (path) {
            case "/index.php/msdk/pay": {
                String order = form.get("out_trade_no");
                orders.put(order, form);
                boolean paid = paidOrders.contains(order);
                send(exchange, 200, state(paid, paid ? "paid" : "unpaid", null));
                return;
            }
            case "/index.php/msdk/get_user_certification": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("certified", certifiedUsers.contains(user) ? 1 : 0);
                send(exchange, 200, state(true, "certification", data));
                return;
            }
            case "/index.php/msdk/update_user_game_time": {
                playedSeconds.merge(user, Integer.parseInt(form.get("time")), Integer::sum);
                send(exchange, 200, state(true, "time", null));
                return;
            }
            default:
                send(exchange, 404, state(false, "not found", null));
        }
    }

    /**
     * query is "gameid&username=…&token=…&source_type=…"; the answer is a JSON string of the game
     * page's address with escaped slashes, with no query part for a token not issued to that user.
     */
    private String gameLogin(String channel, String query) {
        String gameid = query.split("&", 2)[0];
        Map<String, String> params = parse(query);
        String user = params.get("username");
        String address = url() + "game";
        if (issuedTo(user, params.get("token"))) {
            int uid = uidByUser.computeIfAbsent(user, name -> lastUid.incrementAndGet());
            address += "?uid=" + uid + "&gameid=" + gameid + "&channel=" + channel
                    + "&accesstoken=" + params.get("token");
            if (closedNotice != null) {
                address += "&GankClosesuitCement=" + closedNotice;
            }
        }
        return "\"" + address.replace("/", "\\/") + "\"";
    }

    private boolean issuedTo(String user, String token) {
        return user != null && token != null && user.equals(userByToken.get(token));
    }

    private static String state(boolean ok, String msg, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("state", ok ? "ok" : "fail");
        answer.put("msg", msg);
        answer.put("data", data);
        return new Gson().toJson(answer);
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : form.split("&")) {
            String[] nameAndValue = pair.split("=", 2);
            if (nameAndValue.length == 2) {
                fields.put(URLDecoder.decode(nameAndValue[0], StandardCharsets.UTF_8),
                        URLDecoder.decode(nameAndValue[1], StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
