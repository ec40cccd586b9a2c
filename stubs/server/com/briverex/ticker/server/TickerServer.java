/*
 * The bucket part differs from Aliyun OSS where uploads are concerned. A PUT is taken on a known
 * security token alone, and the upload callback is answered in this process by the same handler as
 * POST /v1/oss/callback. OSS would instead post the callback to the callback URL the app names and
 * relay that server's reply.
 */
package com.briverex.ticker.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the app's own backend server (R.string.server_host + "/v1/") and for the Aliyun OSS
 * bucket it hands STS credentials for (R.string.oss_endpoint: the same server, named "localhost" so
 * that the OSS SDK treats it as a custom domain and sends PUT /<object key>). A small in-memory server on this machine: it serves the
 * endpoints that the app's clients call (api/*.java, api/service/*.kt, wxapi/WxApi.java), stores the
 * moments, labels, alerts, shares and images the app sends, and serves them back.
 * <p>
 * Sign-in and payment are plain stand-ins: a phone registered here with a code it handed out
 * (GET /sms; no SMS is sent, {@link #smsCode} tells the code) can log in; a WeChat code logs in
 * the WeChat account "wx-" + code; orders are made but never paid, so premium stays unpaid unless
 * test code calls {@link #grantPremium}.
 * <p>
 * Answers are the API's JSON {code, message, data: [...]}, code 0 for success. Codes: 1000 bad
 * parameters, 1002 wrong phone, password or code, 1003 unknown token (the app logs out),
 * 1004 no token (not logged in), 1005 already exists, 1006 not found.
 * <p>
 * Run: {@code java -cp <classes and gson> com.briverex.ticker.server.TickerServer [port]}
 * (18080 by default, the port of R.string.server_host, where the tests run it too).
 */
public class TickerServer {
    public static final int BAD_PARAMS = 1000;
    public static final int WRONG_CREDENTIALS = 1002;
    public static final int TOKEN_EXPIRED = 1003;
    public static final int NOT_LOGGED_IN = 1004;
    public static final int EXISTS = 1005;
    public static final int NOT_FOUND = 1006;

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private String host;

    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<Integer, Map<String, JsonObject>> moments = new HashMap<>();
    private final Map<Integer, JsonArray> labels = new HashMap<>();
    private final Map<Integer, JsonArray> alerts = new HashMap<>();
    private final Map<Integer, JsonObject> premiums = new HashMap<>();
    private final Map<Integer, String> icsTokens = new HashMap<>();
    private final Map<String, JsonArray> shares = new HashMap<>();
    private final Map<String, JsonObject> webShares = new HashMap<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Map<String, Integer> stsTokens = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final String signKey = Long.toHexString(random.nextLong());
    private int nextId = 1;

    /**
     * One account of the server; phone and openId are its two ways to sign in.
     */
    private static class Account {
        int id;
        String uuid;
        String phone;
        String password;
        String openId;
        String nick;
        String avatar;
        String token;
        long createAt;
    }

    public static void main(String[] args) throws IOException {
        TickerServer server = new TickerServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("Ticker server replacement at " + server.getHost());
    }

    /**
     * Starts on 127.0.0.1 (port 0: any free port) and returns the host to give the app, e.g.
     * "http://127.0.0.1:41234" (its server_host; the OSS endpoint is "http://localhost:41234").
     */
    public String start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.start();
        return serveOn(server);
    }

    /**
     * Answers on a listener that is already running, in place of whatever answered there (the tests
     * keep one listener at server_host's port for all their sandboxes), and returns the host as
     * {@link #start(int)} does.
     */
    public String serveOn(HttpServer server) {
        this.server = server;
        try {
            server.removeContext("/");
        } catch (IllegalArgumentException none) {
            // Nothing answered there yet.
        }
        server.createContext("/", this::handle);
        host = "http://127.0.0.1:" + server.getAddress().getPort();
        return host;
    }

    public void stop() {
        server.stop(0);
    }

    public String getHost() {
        return host;
    }

    /**
     * The last code handed out for phone by GET /v1/sms (the code the "SMS" would carry).
     */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /**
     * Test code only: marks the account userId as paid for plan type (e.g. "YEARLY"), as a paid
     * order would.
     */
    public synchronized void grantPremium(int userId, String durationType) {
        Account account = null;
        for (Account each : accounts) if (each.id == userId) account = each;
        JsonObject plan = plan(durationType);
        JsonObject premium = new JsonObject();
        premium.addProperty("transactionId", "test-" + account.id);
        premium.addProperty("userId", account.id);
        premium.addProperty("createAt", System.currentTimeMillis());
        premium.addProperty("expireAt", System.currentTimeMillis() + 365L * 24 * 3600 * 1000);
        premium.add("premiumPlan", plan);
        premiums.put(account.id, premium);
    }

    /**
     * The orders made so far (WeChat Pay and Alipay), none of them paid.
     */
    public synchronized List<JsonObject> orders() {
        return new ArrayList<>(orders);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            Object answer;
            synchronized (this) {
                answer = route(request);
            }
            if (answer instanceof byte[]) {
                send(exchange, 200, (byte[]) answer, "application/octet-stream");
            } else if (answer instanceof Raw) {
                Raw raw = (Raw) answer;
                send(exchange, raw.status, raw.body, raw.type);
            } else {
                send(exchange, 200, gson.toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, ("{\"code\":500,\"message\":\"" + e + "\",\"data\":[]}").getBytes(StandardCharsets.UTF_8),
                    "application/json; charset=utf-8");
        }
    }

    private Object route(Request r) throws Exception {
        String p = r.path;
        if (p.startsWith("/share/")) {
            JsonObject moment = webShares.get(p.substring("/share/".length()));
            String name = moment == null ? "" : moment.get("name").getAsString();
            return new Raw(moment == null ? 404 : 200, "text/html; charset=utf-8",
                    "<html><body><h1>" + name.replace("<", "&lt;") + "</h1></body></html>");
        }
        if (p.startsWith("/ics/") && p.endsWith(".ics")) {
            return ics(p.substring("/ics/".length(), p.length() - ".ics".length()));
        }
        if (!p.startsWith("/v1/")) {
            // The pages, pictures and videos shipped beside this server (files/: placeholders that
            // the app's addresses name), then the bucket: the OSS SDK addresses a custom-domain
            // endpoint as <endpoint>/<key>.
            try (InputStream file = r.method.equals("GET") ? TickerServer.class.getResourceAsStream("files" + p) : null) {
                if (file != null) return new Raw(200, URLConnection.guessContentTypeFromName(p), file.readAllBytes());
            }
            return oss(r, p.substring(1));
        }
        String route = r.method + " " + p.substring(3);
        switch (route) {
            case "GET /sms": {
                String phone = r.param("phone");
                if (phone == null || phone.isEmpty()) return error(BAD_PARAMS, "手机号不能为空");
                smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
                return ok();
            }
            case "POST /users/register": {
                String phone = r.param("phone");
                if (!codeMatches(phone, r.param("code"))) return error(WRONG_CREDENTIALS, "验证码错误");
                if (byPhone(phone) != null) return error(EXISTS, "该手机号已注册");
                Account account = newAccount();
                account.phone = phone;
                account.password = r.param("password");
                return ok(user(account));
            }
            case "POST /users/login": {
                Account account = byPhone(r.param("phone"));
                if (account == null || account.password == null || !account.password.equals(r.param("password"))) {
                    return error(WRONG_CREDENTIALS, "手机号或密码错误");
                }
                return ok(user(signIn(account)));
            }
            case "POST /users/login/sms": {
                String phone = r.param("phone");
                if (!codeMatches(phone, r.param("code"))) return error(WRONG_CREDENTIALS, "验证码错误");
                Account account = byPhone(phone);
                if (account == null) {
                    account = newAccount();
                    account.phone = phone;
                }
                return ok(user(signIn(account)));
            }
            case "POST /users/password/sms": {
                String phone = r.param("phone");
                if (!codeMatches(phone, r.param("code"))) return error(WRONG_CREDENTIALS, "验证码错误");
                Account account = byPhone(phone);
                if (account == null) return error(NOT_FOUND, "该手机号未注册");
                account.password = r.param("password");
                return ok(user(account));
            }
            case "POST /wechat/login/device": {
                String code = r.param("code");
                if (code == null || code.isEmpty()) return error(BAD_PARAMS, "授权码为空");
                Account account = byOpenId("wx-" + code);
                if (account == null) {
                    account = newAccount();
                    account.openId = "wx-" + code;
                    account.nick = "微信用户" + account.id;
                }
                return ok(user(signIn(account)));
            }
            case "GET /moments/public":
                return ok(publicMoments());
            case "GET /moments/share": {
                JsonArray shared = shares.get(r.param("key"));
                if (shared == null) return error(NOT_FOUND, "分享码无效");
                return ok(shared);
            }
            case "POST /moments/share": {
                String key;
                do {
                    key = String.format("%06d", random.nextInt(1000000));
                } while (shares.containsKey(key));
                shares.put(key, r.json().getAsJsonArray());
                return ok(key);
            }
            case "GET /media":
                return ok(media(r.param("type"), r.param("ratio")));
            case "GET /premium":
                return premiumPlans(r.params("types"));
            default:
                break;
        }
        // Everything below acts for the user of the token.
        String token = r.header("token");
        if (token == null || token.isEmpty()) token = r.param("token");
        if (token == null || token.isEmpty()) return error(NOT_LOGGED_IN, "请先登录");
        Account account = byToken(token);
        if (account == null) return error(TOKEN_EXPIRED, "登录信息已过期，请重新登录");
        switch (route) {
            case "GET /moments":
                return ok(new ArrayList<>(userMoments(account).values()));
            case "POST /moments": {
                List<JsonObject> saved = new ArrayList<>();
                for (JsonElement element : r.json().getAsJsonArray()) {
                    JsonObject moment = element.getAsJsonObject();
                    JsonObject old = userMoments(account).get(moment.get("uuid").getAsString());
                    moment.addProperty("id", old != null ? old.get("id").getAsLong() : nextId++);
                    if (!moment.has("createAt")) moment.addProperty("createAt", System.currentTimeMillis());
                    moment.addProperty("updateAt", System.currentTimeMillis());
                    userMoments(account).put(moment.get("uuid").getAsString(), moment);
                    saved.add(moment);
                }
                return ok(saved);
            }
            case "DELETE /moments": {
                List<JsonObject> deleted = new ArrayList<>();
                for (JsonElement element : r.json().getAsJsonArray()) {
                    JsonObject removed = userMoments(account).remove(element.getAsJsonObject().get("uuid").getAsString());
                    if (removed != null) deleted.add(removed);
                }
                return ok(deleted);
            }
            case "POST /moments/share/web": {
                String id = UUID.randomUUID().toString().replace("-", "");
                webShares.put(id, r.json().getAsJsonObject());
                return ok(id);
            }
            case "GET /moments/ics":
                return ok(icsTokens.computeIfAbsent(account.id, id -> newToken()));
            case "POST /moments/ics":
                icsTokens.put(account.id, newToken());
                return ok(icsTokens.get(account.id));
            case "GET /labels":
                return ok(labels.getOrDefault(account.id, new JsonArray()));
            case "POST /labels":
                labels.put(account.id, withIds(r.json().getAsJsonArray(), account));
                return ok(labels.get(account.id));
            case "GET /alerts":
                return ok(alerts.getOrDefault(account.id, new JsonArray()));
            case "POST /alerts":
                alerts.put(account.id, r.json().getAsJsonArray());
                return ok(alerts.get(account.id));
            case "PUT /users/nick":
                account.nick = r.param("nick");
                return ok(user(account));
            case "POST /users/password": {
                if (account.password == null || !account.password.equals(r.param("oldPassword"))) {
                    return error(WRONG_CREDENTIALS, "原密码错误");
                }
                account.password = r.param("newPassword");
                return ok();
            }
            case "GET /users/bind": {
                List<JsonObject> binds = new ArrayList<>();
                if (account.phone != null) binds.add(bindType("PHONE", account.phone));
                if (account.openId != null) binds.add(bindType("WECHAT", account.nick));
                return ok(binds);
            }
            case "POST /users/bind": {
                String phone = r.param("phone");
                if (!codeMatches(phone, r.param("code"))) return error(WRONG_CREDENTIALS, "验证码错误");
                if (byPhone(phone) != null) return error(EXISTS, "该手机号已绑定其他账号");
                account.phone = phone;
                account.password = r.param("password");
                return ok();
            }
            case "POST /sms/unbind":
                if (account.openId == null) return error(BAD_PARAMS, "解绑后将无法登录");
                account.phone = null;
                account.password = null;
                return ok();
            case "POST /wechat/bind": {
                Account other = byOpenId("wx-" + r.param("code"));
                if (other != null && other != account) return error(EXISTS, "该微信已绑定其他账号");
                account.openId = "wx-" + r.param("code");
                return ok();
            }
            case "POST /wechat/unbind":
                if (account.phone == null) return error(BAD_PARAMS, "解绑后将无法登录");
                account.openId = null;
                return ok();
            case "POST /wechat/token":
                return ok();
            case "DELETE /users":
                accounts.remove(account);
                moments.remove(account.id);
                labels.remove(account.id);
                alerts.remove(account.id);
                premiums.remove(account.id);
                return ok();
            case "GET /premium/info":
                return premiums.containsKey(account.id) ? ok(premiums.get(account.id)) : ok();
            case "GET /users/premium": {
                JsonObject isPrime = new JsonObject();
                isPrime.addProperty("isPrime", premiums.containsKey(account.id));
                return ok(isPrime);
            }
            case "POST /wechat/pay/premium/unified":
                return ok(wechatOrder(account, r.param("planId")));
            case "POST /alipay/create":
                return alipayOrder(account, r.param("planId"));
            case "POST /oss/sts":
                return ok(credentials(account));
            case "POST /oss/callback":
                return ossCallback(account, r.param("filename"), r.param("action"));
            default:
                return error(NOT_FOUND, "no such endpoint: " + route);
        }
    }

    /**
     * The OSS bucket: PUT stores an object (checking the STS token it was signed with) and, when
     * the upload asks for a callback, answers with what the server's /oss/callback answers; GET
     * serves the object.
     */
    private Object oss(Request r, String key) throws Exception {
        if (r.method.equals("GET")) {
            byte[] bytes = objects.get(key);
            return bytes != null ? bytes : new Raw(404, "application/xml", ossError("NoSuchKey", key));
        }
        if (!r.method.equals("PUT")) {
            return new Raw(405, "application/xml", ossError("MethodNotAllowed", r.method));
        }
        // Only the x-oss-security-token header is looked up. OSS would also verify the request's
        // Authorization signature and reject a token past its expiration, and neither check is
        // made here.
        Integer userId = stsTokens.get(r.header("x-oss-security-token"));
        if (userId == null) {
            return new Raw(403, "application/xml", ossError("InvalidAccessKeyId", "unknown security token"));
        }
        objects.put(key, r.body);
        String callback = r.header("x-oss-callback");
        if (callback == null) {
            return new Raw(200, "text/plain", "");
        }
        JsonObject param = JsonParser.parseString(new String(Base64.getDecoder().decode(callback), StandardCharsets.UTF_8)).getAsJsonObject();
        String varsHeader = r.header("x-oss-callback-var");
        JsonObject vars = varsHeader == null ? new JsonObject()
                : JsonParser.parseString(new String(Base64.getDecoder().decode(varsHeader), StandardCharsets.UTF_8)).getAsJsonObject();
        // The callback body names the object and the variables the app sent; undefined ones are empty.
        String body = param.get("callbackBody").getAsString().replace("${object}", key);
        // Only ${object} and the app's ${x:...} variables are filled in. Other OSS system
        // variables such as ${bucket}, ${size}, ${etag} or ${mimeType} stay in the body as
        // written, where OSS would replace them with the upload's values.
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("\\$\\{(x:[^}]*)}").matcher(body);
        StringBuffer filled = new StringBuffer();
        while (matcher.find()) {
            String value = vars.has(matcher.group(1)) ? vars.get(matcher.group(1)).getAsString() : "";
            matcher.appendReplacement(filled, java.util.regex.Matcher.quoteReplacement(value));
        }
        matcher.appendTail(filled);
        // The filled body is always parsed as a form. Any callbackBodyType in the callback
        // parameter is ignored, whereas OSS sends a JSON body when that type asks for one.
        Map<String, List<String>> form = Request.parseForm(filled.toString());
        Account account = byToken(first(form, "token"));
        if (account == null || account.id != userId) {
            return new Raw(200, "application/json", gson.toJson(error(TOKEN_EXPIRED, "登录信息已过期，请重新登录")));
        }
        return new Raw(200, "application/json", gson.toJson(ossCallback(account, first(form, "filename"), first(form, "action"))));
    }

    private Map<String, Object> ossCallback(Account account, String filename, String action) {
        if (filename == null || !objects.containsKey(filename)) return error(NOT_FOUND, "文件不存在");
        String url = host + "/" + filename;
        if ("avatar".equals(action)) {
            account.avatar = url;
        }
        return ok(url);
    }

    private JsonObject credentials(Account account) {
        String securityToken = newToken();
        stsTokens.put(securityToken, account.id);
        JsonObject credentials = new JsonObject();
        credentials.addProperty("accessKeyId", "STS." + Long.toHexString(random.nextLong()));
        credentials.addProperty("accessKeySecret", newToken());
        credentials.addProperty("securityToken", securityToken);
        credentials.addProperty("expiration", Instant.now().plusSeconds(3600).toString());
        return credentials;
    }

    private static String ossError(String code, String message) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>0</RequestId><HostId>127.0.0.1</HostId></Error>";
    }

    private JsonObject wechatOrder(Account account, String planId) throws Exception {
        JsonObject order = new JsonObject();
        order.addProperty("appId", "WECHAT_APP_ID_PLACEHOLDER");
        order.addProperty("partnerId", "stand-in");
        order.addProperty("prepayId", "wx" + newToken());
        order.addProperty("package", "Sign=WXPay");
        order.addProperty("nonceStr", newToken());
        order.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign covers the fields the app copies into the pay request, in key order.
        StringBuilder signed = new StringBuilder();
        // WeChat Pay's app-pay sign covers the lower-case keys appid, noncestr, package,
        // partnerid, prepayid and timestamp, with the merchant's API key. This sign uses the
        // camel-case names and a random key made per server run, so it differs from one WeChat
        // would compute.
        for (String field : new String[]{"appId", "nonceStr", "package", "partnerId", "prepayId", "timeStamp"}) {
            signed.append(field).append('=').append(order.get(field).getAsString()).append('&');
        }
        signed.append("key=").append(signKey);
        byte[] digest = MessageDigest.getInstance("MD5").digest(signed.toString().getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) hex.append(String.format("%02X", b));
        order.addProperty("sign", hex.toString());
        JsonObject record = order.deepCopy();
        record.addProperty("userId", account.id);
        record.addProperty("planId", planId);
        record.addProperty("paid", false);
        orders.add(record);
        return order;
    }

    private JsonObject alipayOrder(Account account, String planId) {
        JsonObject order = new JsonObject();
        order.addProperty("code", "10000");
        order.addProperty("msg", "Success");
        order.addProperty("subCode", "");
        order.addProperty("subMsg", "");
        // An Alipay app-pay order string carries sign and sign_type parameters. This httpBody has
        // neither, and the sign field is empty.
        order.addProperty("httpBody", "app_id=stand-in&biz_content=" + planId + "&out_trade_no=" + newToken());
        order.addProperty("sign", "");
        JsonObject record = order.deepCopy();
        record.addProperty("userId", account.id);
        record.addProperty("planId", planId);
        record.addProperty("paid", false);
        orders.add(record);
        return order;
    }

    private Map<String, Object> premiumPlans(List<String> types) {
        List<JsonObject> plans = new ArrayList<>();
        for (String type : new String[]{"PERMANENT", "YEARLY", "MONTHLY"}) {
            if (types.isEmpty() || types.contains(type)) plans.add(plan(type));
        }
        return ok(plans);
    }

    private static JsonObject plan(String type) {
        JsonObject plan = new JsonObject();
        int fee;
        switch (type) {
            case "PERMANENT":
                plan.addProperty("id", 1);
                fee = 68;
                plan.addProperty("content", "永久会员");
                plan.addProperty("duration", "永久");
                break;
            case "YEARLY":
                plan.addProperty("id", 2);
                fee = 30;
                plan.addProperty("content", "年度会员");
                plan.addProperty("duration", "1年");
                break;
            default:
                plan.addProperty("id", 3);
                fee = 6;
                plan.addProperty("content", "月度会员");
                plan.addProperty("duration", "1个月");
                break;
        }
        plan.addProperty("durationType", type);
        plan.addProperty("fee", fee);
        plan.addProperty("feeInFen", fee * 100);
        plan.addProperty("originalPrice", fee * 2);
        return plan;
    }

    /**
     * The ICS feed of the account whose token this is: its uploaded moments as an iCalendar file,
     * one event each, on the moment's date (all day when it has no time). A moment's date and time
     * are what the app's Gson writes: the start of the day in the phone's zone (this server runs
     * where the phone runs) and the milliseconds of the day.
     */
    private Raw ics(String token) {
        Integer userId = null;
        for (Map.Entry<Integer, String> each : icsTokens.entrySet()) if (each.getValue().equals(token)) userId = each.getKey();
        if (userId == null) return new Raw(404, "text/plain", "no such feed");
        StringBuilder ics = new StringBuilder("BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//Ticker server replacement//EN\r\n");
        String stamp = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'").format(LocalDateTime.now(ZoneOffset.UTC));
        for (JsonObject moment : moments.getOrDefault(userId, new LinkedHashMap<>()).values()) {
            if (!moment.has("solarDate") || moment.get("solarDate").isJsonNull()) continue;
            LocalDate date = Instant.ofEpochMilli(moment.get("solarDate").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate();
            boolean timed = moment.has("time") && !moment.get("time").isJsonNull();
            String start = timed
                    ? ":" + DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss").format(date.atStartOfDay().plus(Duration.ofMillis(moment.get("time").getAsLong())))
                    : ";VALUE=DATE:" + DateTimeFormatter.BASIC_ISO_DATE.format(date);
            String name = moment.has("name") ? moment.get("name").getAsString() : "";
            ics.append("BEGIN:VEVENT\r\nUID:").append(moment.get("uuid").getAsString()).append("\r\nDTSTAMP:").append(stamp)
                    .append("\r\nDTSTART").append(start)
                    .append("\r\nSUMMARY:").append(name.replace("\\", "\\\\").replace(";", "\\;").replace(",", "\\,").replace("\n", "\\n"))
                    .append("\r\nEND:VEVENT\r\n");
        }
        return new Raw(200, "text/calendar; charset=utf-8", ics.append("END:VCALENDAR\r\n").toString());
    }

    private List<JsonObject> publicMoments() {
        List<JsonObject> list = new ArrayList<>();
        list.add(publicMoment("元旦", "SOLAR", 1, 1));
        list.add(publicMoment("春节", "LUNAR", 1, 1));
        list.add(publicMoment("劳动节", "SOLAR", 5, 1));
        list.add(publicMoment("中秋节", "LUNAR", 8, 15));
        list.add(publicMoment("国庆节", "SOLAR", 10, 1));
        return list;
    }

    private JsonObject publicMoment(String name, String dateType, int month, int day) {
        JsonObject moment = new JsonObject();
        moment.addProperty("name", name);
        moment.addProperty("note", "");
        moment.addProperty("image", host + "/public/" + month + "-" + day + ".png");
        moment.addProperty("periodType", 1);
        moment.addProperty("momentType", "ANNIVERSARY");
        moment.addProperty("dateType", dateType);
        moment.addProperty("month", month);
        moment.addProperty("dayOfMonth", day);
        return moment;
    }

    private List<JsonObject> media(String type, String ratio) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            String ext = "VIDEO".equals(type) ? ".mp4" : ".jpg";
            JsonObject media = new JsonObject();
            media.addProperty("url", host + "/media/" + type + "-" + ratio + "-" + i + ext);
            media.addProperty("coverUrl", host + "/media/" + type + "-" + ratio + "-" + i + ".jpg");
            media.addProperty("title", type + " " + i);
            media.addProperty("description", "");
            media.addProperty("type", type);
            media.addProperty("ratio", ratio);
            media.addProperty("enable", true);
            media.addProperty("adRequired", false);
            media.addProperty("premiumRequired", i == 3);
            list.add(media);
        }
        return list;
    }

    private JsonArray withIds(JsonArray array, Account account) {
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            if (!object.has("id")) object.addProperty("id", nextId++);
            object.addProperty("userId", account.id);
        }
        return array;
    }

    private Map<String, JsonObject> userMoments(Account account) {
        return moments.computeIfAbsent(account.id, id -> new LinkedHashMap<>());
    }

    private boolean codeMatches(String phone, String code) {
        return phone != null && code != null && code.equals(smsCodes.get(phone));
    }

    private Account newAccount() {
        Account account = new Account();
        account.id = nextId++;
        account.uuid = UUID.randomUUID().toString();
        account.createAt = System.currentTimeMillis();
        account.token = newToken();
        accounts.add(account);
        return account;
    }

    /**
     * Each sign-in gives a new token; the old one is no longer known (code 1003).
     */
    private Account signIn(Account account) {
        account.token = newToken();
        return account;
    }

    private String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    private Account byPhone(String phone) {
        for (Account account : accounts) if (phone != null && phone.equals(account.phone)) return account;
        return null;
    }

    private Account byOpenId(String openId) {
        for (Account account : accounts) if (openId.equals(account.openId)) return account;
        return null;
    }

    private Account byToken(String token) {
        for (Account account : accounts) if (token != null && token.equals(account.token)) return account;
        return null;
    }

    private JsonObject user(Account account) {
        JsonObject user = new JsonObject();
        user.addProperty("id", account.id);
        user.addProperty("uuid", account.uuid);
        user.addProperty("nick", account.nick);
        user.addProperty("phone", account.phone);
        user.addProperty("avatar", account.avatar);
        user.addProperty("accessToken", account.token);
        user.addProperty("vip", premiums.containsKey(account.id));
        user.addProperty("createAt", account.createAt);
        return user;
    }

    private static JsonObject bindType(String type, String account) {
        JsonObject bind = new JsonObject();
        bind.addProperty("type", type);
        bind.addProperty("account", account);
        return bind;
    }

    private Map<String, Object> ok(Object... data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", 0);
        result.put("message", "ok");
        List<Object> list = new ArrayList<>();
        for (Object item : data) {
            if (item instanceof List) list.addAll((List<?>) item);
            else if (item instanceof JsonArray) for (JsonElement e : (JsonArray) item) list.add(e);
            else list.add(item);
        }
        result.put("data", list);
        return result;
    }

    private static Map<String, Object> error(int code, String message) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("message", message);
        result.put("data", new ArrayList<>());
        return result;
    }

    private static String first(Map<String, List<String>> map, String key) {
        List<String> values = map.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // Every answer, not only the bucket's, gets request id 0 and an ETag made from
        // Arrays.hashCode of the body. OSS gives each request its own id and an object's ETag from
        // the MD5 of its content.
        exchange.getResponseHeaders().set("x-oss-request-id", "0");
        exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * An answer that is not the API's JSON: a status, a content type and a text or file.
     */
    private static class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, String body) {
            this(status, type, body.getBytes(StandardCharsets.UTF_8));
        }

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /**
     * One request: method, path, query and form parameters, headers and the raw body.
     */
    private static class Request {
        final String method;
        final String path;
        final byte[] body;
        final Map<String, List<String>> params;
        final HttpExchange exchange;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                body = out.toByteArray();
            }
            params = parseForm(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8)).forEach((k, v) -> params.computeIfAbsent(k, x -> new ArrayList<>()).addAll(v));
            }
        }

        static Map<String, List<String>> parseForm(String text) {
            Map<String, List<String>> map = new HashMap<>();
            if (text == null || text.isEmpty()) return map;
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                map.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
            return map;
        }

        String param(String key) {
            return first(params, key);
        }

        List<String> params(String key) {
            return params.getOrDefault(key, new ArrayList<>());
        }

        String header(String key) {
            return exchange.getRequestHeaders().getFirst(key);
        }

        JsonElement json() {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        }
    }
}
