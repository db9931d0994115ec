/*
 * Stand-in for the app's notes server (it can't be had here): every path of NetApi, kept in
 * memory, with head images stored under a folder it is given. SMS codes are written to its log,
 * as an SMS would reach the user. Start by hand: see the README.
 */
package notesserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class NotesServer {
    public static final int PORT = 8088;
    static final long DAY_MS = 24L * 3600 * 1000;
    static final long TOKEN_MS = 30 * DAY_MS;

    public static class Account {
        public String id;
        public String phone;
        public String userName;
        public String psw;
        public String nickName;
        public Integer gender;
        public String headImage;
        String token;
        long tokenExpireTime;
        public long restrictValue;
        public String tagList = "工作|生活|学习";
    }

    final Gson gson = new Gson();
    final Path dataDir;
    final Path storeDir;
    final SecureRandom random = new SecureRandom();
    final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** The last code sent to each phone. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Note logs of all users, in the order of their server ids. */
    public final List<JsonObject> noteLogs = new ArrayList<>();
    final Map<String, String> orders = new ConcurrentHashMap<>();
    /** The remote config and goods, read from the data folder; tests may change them. */
    public final JsonObject config;
    final JsonArray goods;
    int nextUserId = 1000;
    HttpServer server;

    public NotesServer(Path dataDir, Path storeDir) throws IOException {
        this.dataDir = dataDir;
        this.storeDir = storeDir;
        Files.createDirectories(storeDir);
        config = JsonParser.parseString(Files.readString(dataDir.resolve("config.json"))).getAsJsonObject();
        goods = JsonParser.parseString(Files.readString(dataDir.resolve("goods.json"))).getAsJsonArray();
    }

    public NotesServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Path data = Path.of(args.length > 0 ? args[0] : "stubs/server/data");
        Path store = Path.of(args.length > 1 ? args[1] : "target/notes-server");
        new NotesServer(data, store).start(PORT);
        new OssServer(store.resolve("oss")).start(OssServer.STS_PORT, OssServer.OSS_PORT);
        log("notes server on 127.0.0.1:" + PORT + ", object storage on :" + OssServer.OSS_PORT + " and its token service on :" + OssServer.STS_PORT);
    }

    static void log(String line) {
        System.out.println("[notes-server] " + line);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    static class Req {
        final Map<String, String> params = new HashMap<>();
        JsonObject json;
        byte[] file;
        String fileName;
        String token;
    }

    void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(exchange, path.substring("/files/".length()));
                return;
            }
            Req req = parse(exchange);
            JsonObject answer;
            synchronized (this) {
                answer = route(path.replaceAll("^/+|/+$", ""), req);
            }
            send(exchange, 200, "application/json;charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    Req parse(HttpExchange exchange) throws IOException {
        Req req = new Req();
        req.token = exchange.getRequestHeaders().getFirst("token");
        parseForm(exchange.getRequestURI().getRawQuery(), req.params);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        } else if (type.startsWith("application/json")) {
            req.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), req);
        }
        return req;
    }

    static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static void parseMultipart(byte[] body, String boundary, Req req) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (fileName != null) {
                req.file = content.getBytes(StandardCharsets.ISO_8859_1);
                req.fileName = fileName;
            } else if (name != null) {
                req.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    static String headerValue(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) at = headers.indexOf(";" + key + "=\"");
        if (at < 0) return null;
        int start = at + key.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    void serveFile(HttpExchange exchange, String name) throws IOException {
        Path file = storeDir.resolve(name).normalize();
        if (!Files.isRegularFile(file)) file = dataDir.resolveSibling("files").resolve(name).normalize();
        if (name.contains("..") || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "application/octet-stream", Files.readAllBytes(file));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static JsonObject answer(int code, String msg, JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        answer.add("data", data == null ? new JsonObject() : data);
        return answer;
    }

    static JsonObject ok(String msg, JsonObject data) {
        return answer(200, msg, data);
    }

    static JsonObject fail(String msg) {
        return answer(400, msg, null);
    }

    // ---------------------------------------------------------------- the API

    JsonObject route(String path, Req req) {
        switch (path) {
            case "api/common/remoteConfigInfo":
                return ok("成功", config.deepCopy());
            case "api/common/appVisit": {
                JsonObject data = new JsonObject();
                data.addProperty("nowTimestamp", System.currentTimeMillis() / 1000);
                return ok("成功", data);
            }
            case "api/common/sendVerifyCode":
                return sendCode(req.params.get("phone"));
            case "api/common/userPhoneLogin":
                return phoneLogin(req);
            case "api/common/userLoginUsePsw":
                return passwordLogin(req);
            case "api/common/checkPhoneExist": {
                JsonObject data = new JsonObject();
                data.addProperty("phoneExist", byPhone(req.params.get("phone")) != null);
                return ok("成功", data);
            }
            case "api/common/haveUsernameAndPsw":
                return haveUsernameAndPsw(req);
            case "api/common/virtualGoodsList": {
                JsonObject data = new JsonObject();
                data.addProperty("goodsList", gson.toJson(goods));
                return ok("成功", data);
            }
            case "api/common/createOrder":
                return createOrder(req);
            case "api/common/getPayRes": {
                String status = orders.get(String.valueOf(req.params.get("outTradeNo")));
                if (status == null) return fail("订单不存在");
                JsonObject data = new JsonObject();
                data.addProperty("tradeStatus", status);
                return ok("订单未支付", data);
            }
            default:
                break;
        }
        Account account = byToken(req.token);
        if (account == null) return answer(401, "登录已过期，请重新登录", null);
        switch (path) {
            case "api/common/completeUsernameAndPsw": {
                String userName = req.params.get("userName");
                for (Account other : accounts.values()) {
                    if (other != account && userName != null && userName.equals(other.userName)) return fail("用户名已存在");
                }
                account.userName = userName;
                account.psw = req.params.get("psw");
                return ok("设置成功", null);
            }
            case "api/common/updatePsw":
                account.psw = req.params.get("psw");
                return ok("修改成功", null);
            case "api/common/updatePhone": {
                String phone = req.params.get("phone");
                if (!checkCode(phone, req.params.get("verifyCode"))) return fail("验证码错误");
                if (byPhone(phone) != null) return fail("该手机号已注册");
                account.phone = phone;
                return ok("修改成功", null);
            }
            case "api/common/completePersonalInfo":
            case "api/common/completeBasePersonalInfo":
                return completePersonalInfo(account, req);
            case "api/common/delAccaunt":
                accounts.remove(account.id);
                return ok("注销成功", null);
            case "api/peanutnote/saveNoteLogs":
                return saveNoteLogs(account, req.params.get("noteListJsonStr"));
            case "api/peanutnote/getNoteLogList":
                return getNoteLogList(account, req.json);
            case "api/peanutnote/setTagList":
                account.tagList = req.json.get("tagListStr").getAsString();
                return ok("保存成功", null);
            default:
                return answer(404, "未知接口: " + path, null);
        }
    }

    public int orderCount() {
        return orders.size();
    }

    public Account accountByPhone(String phone) {
        return byPhone(phone);
    }

    Account byPhone(String phone) {
        for (Account account : accounts.values()) {
            if (phone != null && phone.equals(account.phone)) return account;
        }
        return null;
    }

    Account byToken(String token) {
        for (Account account : accounts.values()) {
            if (token != null && token.equals(account.token) && account.tokenExpireTime > System.currentTimeMillis()) return account;
        }
        return null;
    }

    JsonObject sendCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) return fail("手机号格式错误");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        log("SMS to " + phone + ": verify code " + code);
        return ok("验证码已发送", null);
    }

    boolean checkCode(String phone, String code) {
        return phone != null && code != null && code.equals(codes.get(phone)) && codes.remove(phone) != null;
    }

    /** Adds a user for a phone not seen before; its VIP time ends the moment it registers. */
    public Account register(String phone) {
        Account account = new Account();
        account.id = String.valueOf(nextUserId++);
        account.phone = phone;
        account.restrictValue = System.currentTimeMillis() / 1000;
        accounts.put(account.id, account);
        return account;
    }

    JsonObject loggedIn(Account account, String msg) {
        account.token = UUID.randomUUID().toString().replace("-", "");
        account.tokenExpireTime = System.currentTimeMillis() + TOKEN_MS;
        JsonObject data = new JsonObject();
        data.add("user", userJson(account));
        JsonObject appUse = new JsonObject();
        appUse.addProperty("restrictValue", account.restrictValue);
        data.add("appUse", appUse);
        data.addProperty("tagList", account.tagList);
        return ok(msg, data);
    }

    static JsonObject userJson(Account account) {
        JsonObject user = new JsonObject();
        user.addProperty("id", account.id);
        user.addProperty("phone", account.phone);
        user.addProperty("userName", account.userName);
        user.addProperty("nickName", account.nickName);
        user.addProperty("gender", account.gender);
        user.addProperty("headImage", account.headImage);
        user.addProperty("token", account.token);
        user.addProperty("tokenExpireTime", account.tokenExpireTime);
        return user;
    }

    JsonObject phoneLogin(Req req) {
        String phone = req.params.get("phone");
        if (!checkCode(phone, req.params.get("verifyCode"))) return fail("验证码错误或已失效");
        Account account = byPhone(phone);
        return loggedIn(account == null ? register(phone) : account, "登录成功");
    }

    JsonObject passwordLogin(Req req) {
        String name = req.params.get("phoneOrName");
        for (Account account : accounts.values()) {
            boolean named = name != null && (name.equals(account.phone) || name.equals(account.userName));
            if (named && account.psw != null && account.psw.equals(req.params.get("psw"))) {
                return loggedIn(account, "登录成功");
            }
        }
        return fail("账号或密码错误");
    }

    JsonObject haveUsernameAndPsw(Req req) {
        String phone = req.params.get("phone");
        if (!checkCode(phone, req.params.get("verifyCode"))) return fail("验证码错误或已失效");
        Account account = byPhone(phone);
        if (account == null) return fail("手机号未注册");
        account.token = UUID.randomUUID().toString().replace("-", "");
        account.tokenExpireTime = System.currentTimeMillis() + TOKEN_MS;
        JsonObject data = new JsonObject();
        data.addProperty("uid", account.id);
        data.addProperty("judge", account.userName != null && account.psw != null);
        data.addProperty("token", account.token);
        return ok("验证成功", data);
    }

    JsonObject completePersonalInfo(Account account, Req req) {
        JsonObject user = JsonParser.parseString(String.valueOf(req.params.get("user"))).getAsJsonObject();
        if (user.has("gender") && !user.get("gender").isJsonNull()) account.gender = user.get("gender").getAsInt();
        if (user.has("nickName") && !user.get("nickName").isJsonNull()) account.nickName = user.get("nickName").getAsString();
        JsonObject data = new JsonObject();
        if (req.file != null) {
            String name = "head_" + account.id + "_" + System.currentTimeMillis() + ".jpeg";
            try {
                Files.write(storeDir.resolve(name), req.file);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            account.headImage = name;
            data.addProperty("headImage", name);
        }
        return ok("保存成功", data);
    }

    JsonObject saveNoteLogs(Account account, String noteListJsonStr) {
        JsonArray returnList = new JsonArray();
        for (JsonElement element : JsonParser.parseString(noteListJsonStr).getAsJsonArray()) {
            JsonObject note = element.getAsJsonObject().deepCopy();
            String status = note.has("status") ? note.get("status").getAsString() : "";
            note.addProperty("status", status.startsWith("DELETE") ? "DELETE" : status.startsWith("EDIT") ? "EDIT" : "ADD");
            note.addProperty("id", noteLogs.size() + 1);
            note.addProperty("userId", Integer.parseInt(account.id));
            noteLogs.add(note);
            JsonObject saved = new JsonObject();
            saved.add("id", note.get("id"));
            saved.add("clientId", note.get("clientId"));
            returnList.add(saved);
        }
        JsonObject data = new JsonObject();
        data.addProperty("returnList", gson.toJson(returnList));
        return ok("同步成功", data);
    }

    JsonObject getNoteLogList(Account account, JsonObject query) {
        int after = Integer.parseInt(query.get("startCurserId").getAsString());
        int limit = Integer.parseInt(query.get("limit").getAsString());
        JsonArray returnList = new JsonArray();
        for (JsonObject note : noteLogs) {
            if (returnList.size() >= limit) break;
            if (note.get("id").getAsInt() > after && account.id.equals(note.get("userId").getAsString())) returnList.add(note);
        }
        JsonObject data = new JsonObject();
        data.addProperty("returnList", gson.toJson(returnList));
        return ok("成功", data);
    }

    JsonObject createOrder(Req req) {
        String goodsId = req.params.get("goodsId");
        String outTradeNo = "T" + System.currentTimeMillis() + random.nextInt(1000);
        orders.put(outTradeNo, "WAIT_BUYER_PAY");
        JsonObject data = new JsonObject();
        data.addProperty("outTradeNo", outTradeNo);
        data.addProperty("orderInfo", "out_trade_no=" + outTradeNo + "&goods_id=" + goodsId + "&uid=" + req.params.get("uid")
                + "&subject=" + req.params.get("title") + "&total_amount=" + req.params.get("money"));
        return ok("下单成功", data);
    }

}
