// Local stand-in for the app's back ends (ValoraApi, LbApi, rewards, stores, AppRouterApi sign-in, OAuth token URL) on loopback.
package com.cymeren.kkiosk.stub;

import com.cymeren.kkiosk.stub.StubState.Pending;
import com.cymeren.kkiosk.stub.StubState.Txn;
import com.cymeren.kkiosk.stub.StubState.User;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One HTTP server on 127.0.0.1 standing in for every back end of the app, seeded from seed.json and
 * keeping its state in memory. Prefixes: /valora/ (profile), /router/ (sign-in), /auth/ (OAuth token),
 * /lb/ (loyalty, rewards, stores), /static/ (images and pages). Loyalty calls are checked the way the
 * app's RequestSigner signs them: Signature = sha256hex(Timestamp + values + secret).
 */
public final class StubServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final StubState state;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private StubServer(HttpServer http, ExecutorService executor, StubState state) {
        this.http = http;
        this.executor = executor;
        this.state = state;
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free port), seeded from seed.json. */
    public static StubServer start(int port) {
        return start(port, StubState.loadSeed());
    }

    /** Starts a server with the given seed (the content of a seed.json). */
    public static StubServer start(int port, String seedJson) {
        return start(port, JsonParser.parseString(seedJson).getAsJsonObject());
    }

    private static StubServer start(int port, JsonObject seed) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "kkiosk-stub-server");
                t.setDaemon(true);
                return t;
            });
            StubServer server = new StubServer(http, executor, new StubState(seed));
            http.createContext("/", server::handle);
            http.setExecutor(executor);
            http.start();
            log("listening on " + server.url());
            return server;
        } catch (IOException ex) {
            throw new IllegalStateException("cannot start the stand-in server on port " + port, ex);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL, e.g. http://127.0.0.1:8080/ (the value for -Dkkiosk.server). */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        log("stopped");
    }

    /** Starts on the port given as the first argument (default 8080) and blocks. */
    public static void main(String[] args) throws InterruptedException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        new CountDownLatch(1).await();
    }

    // ---- accessors for tests (user = uid, phone number or member number) -----------------------

    /** The last SMS code "sent" to this phone number, or null. */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            return state.lastSms.get(state.phoneKey(phone));
        }
    }

    /** A new session token for the user, as loginPerform gives one (the profile API accepts it). */
    public String newSession(String user) {
        synchronized (state) {
            String session = state.token("st_");
            state.sessions.put(session, userOrThrow(user).uid);
            return session;
        }
    }

    public boolean isRegistered(String phone) {
        synchronized (state) {
            return state.find(phone) != null;
        }
    }

    public String uid(String user) {
        synchronized (state) {
            return userOrThrow(user).uid;
        }
    }

    public String msn(String user) {
        synchronized (state) {
            return userOrThrow(user).msn;
        }
    }

    public int pointsBalance(String user) {
        synchronized (state) {
            return state.balance(userOrThrow(user));
        }
    }

    /** The user's profile as stored by UpdateUser (firstName, lastName, birthDay, birthMonth, birthYear, gender, email). */
    public JsonObject profile(String user) {
        synchronized (state) {
            return userOrThrow(user).profile.deepCopy();
        }
    }

    /** The user as getUser answers it (UserId, Msn, UserGroups, Culture, Consents, SelectedPreferredStores, ...). */
    public JsonObject userData(String user) {
        synchronized (state) {
            return state.userData(userOrThrow(user));
        }
    }

    public boolean isActivated(String user, int contentId) {
        return contentFlag(user, contentId, "Activated");
    }

    public boolean isLiked(String user, int contentId) {
        return contentFlag(user, contentId, "Like");
    }

    public boolean isShared(String user, int contentId) {
        return contentFlag(user, contentId, "Shared");
    }

    public boolean isGroupMember(String user, String groupId) {
        synchronized (state) {
            return userOrThrow(user).groups.contains(groupId);
        }
    }

    public List<Integer> favouriteStores(String user) {
        synchronized (state) {
            return new ArrayList<>(userOrThrow(user).favourites);
        }
    }

    public List<JsonObject> redemptions(String user) {
        return copies(user, "redemptions");
    }

    public List<JsonObject> recruits(String user) {
        return copies(user, "recruits");
    }

    public List<JsonObject> shares(String user) {
        return copies(user, "shares");
    }

    /** Adds points to the user's ledger (type Earned). */
    public void addPoints(String user, int points, String text) {
        synchronized (state) {
            userOrThrow(user).ledger.add(new Txn(state.now(), "Earned", points, text));
        }
    }

    /** "VERB /path?query -> status" of every request answered so far. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private boolean contentFlag(String user, int contentId, String flag) {
        synchronized (state) {
            User u = userOrThrow(user);
            JsonObject item = state.findItem(u, contentId);
            return item != null && state.content(item, u).get(flag).getAsBoolean();
        }
    }

    private List<JsonObject> copies(String user, String what) {
        synchronized (state) {
            User u = userOrThrow(user);
            List<JsonObject> src = switch (what) {
                case "redemptions" -> u.redemptions;
                case "recruits" -> u.recruits;
                case "shares" -> u.shares;
                default -> new ArrayList<>(u.devices.values());
            };
            List<JsonObject> out = new ArrayList<>();
            src.forEach(o -> out.add(o.deepCopy()));
            return out;
        }
    }

    private User userOrThrow(String user) {
        User u = state.find(user);
        if (u == null) throw new IllegalArgumentException("no such user: " + user);
        return u;
    }

    // ---- HTTP -----------------------------------------------------------------------------------

    /** An answer other than 200 JSON: an error or a non-JSON body. */
    private static final class Reply extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final byte[] body;
        final String type;

        Reply(int status, JsonElement json) {
            this(status, GSON.toJson(json).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        Reply(int status, byte[] body, String type) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
            this.type = type;
        }
    }

    private static final class Req {
        String method, path, query, body;
        Map<String, String> params = new HashMap<>();
        HttpExchange ex;
        JsonObject json;

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        JsonObject json() {
            if (json == null) {
                try {
                    JsonElement e = body == null || body.isBlank() ? new JsonObject() : JsonParser.parseString(body);
                    json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (RuntimeException bad) {
                    throw new Reply(400, lbError(1, "The request body is not JSON."));
                }
            }
            return json;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.ex = ex;
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        r.query = ex.getRequestURI().getRawQuery();
        r.params = parseForm(r.query);
        r.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            JsonElement result;
            synchronized (state) {
                result = route(r);
            }
            status = 200;
            body = GSON.toJson(result).replace("{base}", url()).getBytes(StandardCharsets.UTF_8);
        } catch (Reply reply) {
            status = reply.status;
            body = reply.type.startsWith("application/json") ? new String(reply.body, StandardCharsets.UTF_8).replace("{base}", url()).getBytes(StandardCharsets.UTF_8) : reply.body;
            type = reply.type;
        } catch (RuntimeException bug) {
            bug.printStackTrace();
            status = 500;
            body = GSON.toJson(lbError(99, "Stand-in server error: " + bug)).getBytes(StandardCharsets.UTF_8);
        }
        String line = r.method + " /" + r.path + (r.query == null ? "" : "?" + r.query) + " -> " + status;
        requests.add(line);
        log(line);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static final Pattern LIKE = Pattern.compile("lb/content/(\\d+)/like");
    private static final Pattern RESERVE = Pattern.compile("lb/content/(\\d+)/share/reservation");
    private static final Pattern STAMPS = Pattern.compile("lb/content/(\\d+)/share/stamps");
    private static final Pattern CONFIRM = Pattern.compile("lb/share/([^/]+)/confirmation");
    private static final Pattern POINTS = Pattern.compile("lb/users/([^/]+)/points");

    private JsonElement route(Req r) {
        String p = r.path;
        boolean get = r.method.equals("GET"), post = r.method.equals("POST");
        Matcher m;
        if (get && (p.isEmpty() || p.equals("health"))) return health();
        if (get && p.startsWith("static/")) throw staticFile(p.substring(7));
        // profile service (ValoraApi)
        if (get && p.equals("valora/GetUserInfo")) return getUserInfo(r);
        if (post && p.equals("valora/UpdateUser")) return updateProfile(r);
        // sign-in (AppRouterApi) and OAuth
        if (post && p.equals("router/loginInit")) return loginInit(r);
        if (post && p.equals("router/register")) return register(r);
        if (post && p.equals("router/loginFinalize")) return loginFinalize(r);
        if (post && p.equals("router/loginPerform")) return loginPerform(r);
        if (post && p.equals("auth/oauth2/api/v1/token")) return token(r);
        // loyalty (LbApi)
        if (get && p.equals("lb/users")) return getUser(r);
        if (post && p.equals("lb/users/update")) return updateUser(r);
        if (get && p.equals("lb/languages")) return languages(r);
        if (post && p.equals("lb/devices")) return registerDevice(r);
        if (get && p.equals("lb/recruits/validate")) return validateRecruit(r);
        if (post && p.equals("lb/recruits")) return recruit(r);
        if (get && p.equals("lb/content")) return content(r);
        if (get && p.equals("lb/content/preview")) return previewContent(r);
        if (post && p.equals("lb/content/toggle")) return toggleCoupon(r);
        if (post && (m = LIKE.matcher(p)).matches()) return like(r, m.group(1));
        if (post && (m = RESERVE.matcher(p)).matches()) return reserveShare(r, m.group(1));
        if (post && (m = CONFIRM.matcher(p)).matches()) return confirmShare(r, m.group(1));
        if (post && (m = STAMPS.matcher(p)).matches()) return shareStamps(r, m.group(1));
        if (get && (m = POINTS.matcher(p)).matches()) return points(r, m.group(1));
        if (get && p.equals("lb/stores")) return stores(r);
        if (get && p.equals("lb/rewards/categories")) return rewardCategories(r);
        if (post && p.equals("lb/rewards/redeem")) return redeem(r);
        throw new Reply(404, lbError(404, "No such endpoint: " + r.method + " /" + p));
    }

    private JsonElement health() {
        JsonObject o = new JsonObject();
        o.addProperty("Status", "Ok");
        o.addProperty("Server", "kkiosk local stand-in");
        o.addProperty("Url", "{base}");
        return o;
    }

    // ---- errors ---------------------------------------------------------------------------------

    /** The loyalty error shape: {"ResponseStatus":{"ErrorCode","Message","Errors"}}. */
    private static JsonObject lbError(int code, String message, Object... errors) {
        JsonObject status = new JsonObject();
        status.addProperty("ErrorCode", code);
        status.addProperty("Message", message);
        JsonArray list = new JsonArray();
        for (int i = 0; i + 1 < errors.length; i += 2) {
            JsonObject e = new JsonObject();
            e.addProperty("ErrorCode", (Integer) errors[i]);
            e.addProperty("Message", (String) errors[i + 1]);
            list.add(e);
        }
        status.add("Errors", list);
        JsonObject o = new JsonObject();
        o.add("ResponseStatus", status);
        return o;
    }

    /** The sign-in error shape: {"status","futurestoreErrorCode",...}. */
    private static Reply gygia(int http, String status, int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("futurestoreErrorCode", code);
        o.addProperty("errorCode", code);
        o.addProperty("errorMessage", message);
        return new Reply(http, o);
    }

    /** A deleted user: HTTP 500 with ErrorCode 8, readable by both error parsers (futurestoreErrorCode 50053). */
    private static Reply deleted() {
        JsonObject o = lbError(8, "This account has been deleted.");
        o.addProperty("status", "USER_DELETED");
        o.addProperty("futurestoreErrorCode", 50053);
        return new Reply(500, o);
    }

    private static Reply bad(String message) {
        return new Reply(400, lbError(1, message));
    }

    // ---- request helpers ------------------------------------------------------------------------

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            out.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    /** A field of a JSON body by any of its names, exact first, then ignoring case; null if absent or null. */
    private static JsonElement field(JsonObject o, String... names) {
        for (String n : names) if (o.has(n) && !o.get(n).isJsonNull()) return o.get(n);
        for (String n : names) {
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (e.getKey().equalsIgnoreCase(n) && !e.getValue().isJsonNull()) return e.getValue();
            }
        }
        return null;
    }

    private static String str(JsonObject o, String... names) {
        JsonElement e = field(o, names);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static String required(JsonObject o, String... names) {
        String s = str(o, names);
        if (s == null || s.isBlank()) throw bad("Missing field " + names[0] + ".");
        return s;
    }

    private static String param(Req r, String name) {
        for (Map.Entry<String, String> e : r.params.entrySet()) if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
        return null;
    }

    private static final DateTimeFormatter[] TIMESTAMP_FORMATS = {
        DateTimeFormatter.ISO_DATE_TIME, DateTimeFormatter.ISO_INSTANT, DateTimeFormatter.ISO_DATE,
        DateTimeFormatter.BASIC_ISO_DATE, DateTimeFormatter.ISO_ORDINAL_DATE, DateTimeFormatter.ISO_WEEK_DATE,
        DateTimeFormatter.RFC_1123_DATE_TIME
    };

    /** Checks Signature and Timestamp headers as RequestSigner makes them: sha256hex(timestamp + values + secret). */
    private void verify(Req r, String... values) {
        String signature = r.header("Signature"), timestamp = r.header("Timestamp");
        if (signature == null || timestamp == null || timestamp.isBlank()) throw new Reply(403, lbError(3, "Missing signature or timestamp."));
        boolean parsed = false;
        for (DateTimeFormatter f : TIMESTAMP_FORMATS) {
            try {
                f.parse(timestamp);
                parsed = true;
                break;
            } catch (RuntimeException ignored) {
                // try the next ISO form
            }
        }
        if (!parsed) throw new Reply(403, lbError(3, "Invalid timestamp."));
        String[] texts = new String[values.length];
        for (int i = 0; i < values.length; i++) texts[i] = String.valueOf(values[i]);
        if (!sha256(timestamp + String.join("", texts) + state.secret).equalsIgnoreCase(signature.trim())) {
            throw new Reply(403, lbError(3, "Invalid signature."));
        }
    }

    private static String sha256(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x));
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** The loyalty user named by uid, phone or MSN: 404 if unknown, 500/ErrorCode 8 if deleted. */
    private User lbUser(String id) {
        User u = state.find(id);
        if (u == null) throw new Reply(404, lbError(2, "Unknown user."));
        if (u.deleted) throw deleted();
        return u;
    }

    // ---- profile service (ValoraApi) ----------------------------------------------------------

    /** The user of the Authorization header ("Bearer <token>" or the token alone): an access token or a session token. */
    private User bearer(Req r) {
        String auth = r.header("Authorization");
        String token = auth == null ? "" : auth.trim().replaceFirst("(?i)^bearer\\s*", "");
        String uid = state.sessions.get(token);
        if (uid == null && state.accessTokens.containsKey(token) && state.accessExpiry.getOrDefault(token, 0L) > System.currentTimeMillis()) {
            uid = state.accessTokens.get(token);
        }
        if (uid == null) throw gygia(401, "UNAUTHORIZED", 50054, "Missing or invalid access token.");
        User u = state.users.get(uid);
        if (u == null || u.deleted) throw deleted();
        return u;
    }

    private JsonElement getUserInfo(Req r) {
        return state.profileResponse(bearer(r), null, false);
    }

    private JsonElement updateProfile(Req r) {
        User u = bearer(r);
        JsonObject b = r.json();
        String uid = str(b, "uid");
        if (uid != null && !uid.isBlank() && !uid.equals(u.uid)) throw gygia(403, "FORBIDDEN", 50054, "The uid does not match the signed-in user.");
        String gender = str(b, "gender");
        if (gender != null && !gender.isEmpty() && !gender.equals("m") && !gender.equals("f")) throw gygia(400, "INVALID_PARAMETER", 50054, "gender must be m or f.");
        int day = intOf(b, "birthDay"), month = intOf(b, "birthMonth"), year = intOf(b, "birthYear");
        if (day != 0 || month != 0 || year != 0) {
            LocalDate birth;
            try {
                birth = LocalDate.of(year, month, day);
            } catch (RuntimeException ex) {
                throw gygia(400, "INVALID_PARAMETER", 50054, "Invalid birth date.");
            }
            int min = StubState.num(state.seed, "minimumAge");
            if (birth.plusYears(min).isAfter(state.now().toLocalDate())) throw gygia(400, "UNDER_AGE", 50037, "Below the minimum age.");
        }
        JsonObject p = u.profile;
        for (String k : new String[] {"firstName", "lastName", "email", "gender"}) {
            String v = str(b, k);
            if (v != null) p.addProperty(k, v);
        }
        p.addProperty("birthDay", day);
        p.addProperty("birthMonth", month);
        p.addProperty("birthYear", year);
        return state.profileResponse(u, null, false);
    }

    private static int intOf(JsonObject o, String name) {
        JsonElement e = field(o, name);
        try {
            return e == null ? 0 : e.getAsInt();
        } catch (RuntimeException ex) {
            throw gygia(400, "INVALID_PARAMETER", 50054, name + " must be a number.");
        }
    }

    // ---- sign-in (AppRouterApi) and OAuth ------------------------------------------------------

    private String phoneOf(Req r) {
        String phone = str(r.json(), "username");
        if (phone == null || state.phoneKey(phone).length() < 8) throw gygia(400, "INVALID_PARAMETER", 50054, "Invalid phone number.");
        return phone;
    }

    private JsonElement loginInit(Req r) {
        String phone = phoneOf(r);
        User u = state.find(phone);
        if (u == null) throw gygia(400, "REGISTRATION_REQUIRED", 50001, "Unknown phone number: register first.");
        if (u.deleted) throw deleted();
        String fixed = StubState.text(state.seed, "smsCode", null);
        int length = state.seed.has("smsCodeLength") ? state.seed.get("smsCodeLength").getAsInt() : 6;
        StringBuilder code = new StringBuilder(fixed == null ? "" : fixed);
        while (code.length() < length && fixed == null) code.append(state.random.nextInt(10));
        Pending p = new Pending(code.toString(), state.token("ck_"), state.token("ga_"), state.token("phv_"), state.token("reg_"));
        String key = state.phoneKey(phone);
        state.pending.put(key, p);
        state.lastSms.put(key, p.code());
        // No SMS is sent here. The code only goes to the server log and to lastSms, where
        // lastSmsCode reads it, in place of the text message that a real phone sign-in delivers.
        log("SMS to " + u.phone + ": your kkiosk code is " + p.code());
        JsonObject o = new JsonObject();
        o.addProperty("cookieId", p.cookieId());
        o.addProperty("gigyaAssertion", p.gigyaAssertion());
        o.addProperty("phvToken", p.phvToken());
        o.addProperty("regToken", p.regToken());
        return o;
    }

    private JsonElement register(Req r) {
        String phone = phoneOf(r);
        User u = state.find(phone);
        if (u != null && u.deleted) throw deleted();
        boolean created = u == null;
        if (created) {
            String lang = r.header("Accept-Language");
            u = state.register(phone, lang == null ? null : lang.split(",")[0].trim());
            log("registered " + u.phone + " as " + u.uid + " (member number " + u.msn + ")");
        }
        return state.profileResponse(u, null, created);
    }

    private JsonElement loginFinalize(Req r) {
        JsonObject b = r.json();
        String phone = str(b, "username");
        String key = state.phoneKey(phone);
        Pending p = state.pending.get(key);
        if (p == null || !p.regToken().equals(str(b, "regToken")) || !p.phvToken().equals(str(b, "phvToken"))) {
            throw gygia(400, "INVALID_TOKEN", 50054, "No code was requested for this number, or the tokens do not match.");
        }
        if (!p.code().equals(str(b, "code"))) throw gygia(400, "INVALID_CODE", 50003, "Invalid verification code.");
        state.pending.remove(key);
        String password = state.token("pw_");
        state.passwords.put(key, password);
        JsonObject o = new JsonObject();
        o.addProperty("apiVersion", 2);
        o.addProperty("callId", state.token(""));
        o.addProperty("context", "R" + System.nanoTime());
        o.addProperty("errorCode", 0);
        o.addProperty("errorDetails", "");
        o.addProperty("errorMessage", "");
        o.addProperty("gigyaAssertion", p.gigyaAssertion());
        o.add("ignoredParams", new JsonArray());
        o.addProperty("providerAssertion", state.token("pa_"));
        o.addProperty("statusCode", 200);
        o.addProperty("statusReason", "OK");
        o.addProperty("time", state.iso(state.now()));
        o.add("validationErrors", new JsonArray());
        o.addProperty("encodedPassword", password);
        return o;
    }

    private JsonElement loginPerform(Req r) {
        JsonObject b = r.json();
        String phone = str(b, "username");
        User u = state.find(phone);
        String password = state.passwords.get(state.phoneKey(phone));
        if (u == null || password == null || !password.equals(str(b, "password"))) throw gygia(400, "INVALID_LOGIN", 50054, "Invalid login.");
        if (u.deleted) throw deleted();
        String session = state.token("st_");
        state.sessions.put(session, u.uid);
        return state.profileResponse(u, session, !state.profileFilled(u));
    }

    /** OAuth token URL: authorization_code (code = a session token), password (phone + encodedPassword), refresh_token. */
    private JsonElement token(Req r) {
        Map<String, String> form = parseForm(r.body);
        if (!state.clientId.equals(form.get("client_id"))) throw oauth("invalid_client", "Unknown client_id.");
        String grant = String.valueOf(form.get("grant_type"));
        String uid;
        switch (grant) {
            case "authorization_code" -> uid = state.sessions.get(String.valueOf(form.get("code")));
            case "password" -> {
                String key = state.phoneKey(form.get("username"));
                User u = state.find(form.get("username"));
                uid = u != null && state.passwords.containsKey(key) && state.passwords.get(key).equals(form.get("password")) ? u.uid : null;
            }
            case "refresh_token" -> uid = state.refreshTokens.remove(String.valueOf(form.get("refresh_token")));
            default -> throw oauth("unsupported_grant_type", "grant_type must be authorization_code, password or refresh_token.");
        }
        User u = uid == null ? null : state.users.get(uid);
        if (u == null || u.deleted) throw oauth("invalid_grant", "The code, password or refresh token is not valid.");
        if (grant.equals("refresh_token")) state.accessTokens.values().removeIf(uid::equals);
        String access = state.token("at_"), refresh = state.token("rt_");
        long seconds = state.seed.has("accessTokenSeconds") ? state.seed.get("accessTokenSeconds").getAsLong() : 3600;
        state.accessTokens.put(access, uid);
        state.accessExpiry.put(access, System.currentTimeMillis() + seconds * 1000);
        state.refreshTokens.put(refresh, uid);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", access);
        o.addProperty("refresh_token", refresh);
        o.addProperty("expires_in", seconds);
        o.addProperty("token_type", "Bearer");
        return o;
    }

    private static Reply oauth(String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return new Reply(400, o);
    }

    // ---- loyalty (LbApi) ------------------------------------------------------------------------

    private JsonElement getUser(Req r) {
        String id = param(r, "UserId");
        verify(r, id);
        return state.userData(lbUser(id));
    }

    /** Merges only the fields sent: UserGroups (join by code checked), Culture, SelectedPreferredStores. */
    private JsonElement updateUser(Req r) {
        JsonObject b = r.json();
        String id = required(b, "UserId");
        verify(r, id);
        User u = lbUser(id);
        JsonElement groups = field(b, "UserGroups");
        List<Runnable> changes = new ArrayList<>();
        if (groups != null && groups.isJsonArray()) {
            for (JsonElement e : groups.getAsJsonArray()) {
                JsonObject g = e.getAsJsonObject();
                String groupId = str(g, "GroupId"), code = str(g, "UserCode");
                JsonElement memberField = field(g, "IsUserMember");
                boolean member = memberField != null && memberField.getAsBoolean();
                JsonObject group = groupId == null ? null : state.group(groupId);
                if (group == null && code != null && member) group = state.groupByCode(code);
                if (group == null) throw new Reply(400, lbError(44, "This group does not exist.", 1001, "Unknown group " + groupId));
                String gid = group.get("GroupId").getAsString();
                JsonArray codes = StubState.arr(group, "Codes");
                if (member && !u.groups.contains(gid) && codes.size() > 0) {
                    boolean ok = false;
                    for (JsonElement c : codes) ok |= code != null && c.getAsString().equalsIgnoreCase(code.trim());
                    if (!ok) throw new Reply(400, lbError(44, "The code is not valid for this group.", 1001, "Invalid group code"));
                }
                boolean tobacco = StubState.bool(group, "IsTobacco");
                changes.add(() -> {
                    if (member) u.groups.add(gid); else u.groups.remove(gid);
                    if (member && tobacco) u.consents.put("Tobacco", "ConsentGiven");
                });
            }
        }
        String culture = str(b, "Culture");
        if (culture != null && !culture.isBlank()) changes.add(() -> u.culture = culture.replace('_', '-'));
        JsonElement stores = field(b, "SelectedPreferredStores");
        if (stores != null && stores.isJsonArray()) {
            List<Integer> ids = new ArrayList<>();
            for (JsonElement s : stores.getAsJsonArray()) {
                if (!state.storeExists(s.getAsInt())) throw bad("Unknown store " + s.getAsInt() + ".");
                if (!ids.contains(s.getAsInt())) ids.add(s.getAsInt());
            }
            changes.add(() -> {
                u.favourites.clear();
                u.favourites.addAll(ids);
            });
        }
        changes.forEach(Runnable::run);
        return state.userData(u);
    }

    private JsonElement languages(Req r) {
        verify(r);
        JsonObject o = new JsonObject();
        o.add("Languages", state.seed.getAsJsonObject("languages").deepCopy());
        return o;
    }

    private static final String[] DEVICE_FIELDS = {"DeviceId", "UserId", "DeviceToken", "MSN", "Language", "DeviceType", "AppVersion"};

    private JsonElement registerDevice(Req r) {
        JsonObject b = r.json();
        String[] values = new String[DEVICE_FIELDS.length];
        for (int i = 0; i < values.length; i++) values[i] = str(b, DEVICE_FIELDS[i]);
        verify(r, values);
        User u = lbUser(required(b, "UserId"));
        String deviceId = required(b, "DeviceId");
        JsonObject device = new JsonObject();
        for (int i = 0; i < values.length; i++) StubState.putText(device, DEVICE_FIELDS[i], values[i]);
        u.devices.put(deviceId, device);
        return new JsonObject();
    }

    /** A friend who is already a member (or oneself) cannot be recruited. */
    private void checkRecruit(User u, String msn) {
        if (msn == null || state.phoneKey(msn).length() < 8) throw bad("Invalid phone number.");
        if (state.find(msn) != null) throw new Reply(409, lbError(20, "This person is already a kkiosk member."));
    }

    private JsonElement validateRecruit(Req r) {
        String uid = param(r, "UserId"), msn = param(r, "MSN");
        verify(r, uid, msn);
        User u = lbUser(uid);
        checkRecruit(u, msn);
        JsonObject o = new JsonObject();
        o.addProperty("SmsTemplate", StubState.text(state.seed, "recruitSmsTemplate", "Join kkiosk: {code}").replace("{code}", u.msn));
        return o;
    }

    private JsonElement recruit(Req r) {
        JsonObject b = r.json();
        String uid = required(b, "UserId"), msn = required(b, "MSN", "Msn");
        verify(r, uid, msn);
        User u = lbUser(uid);
        checkRecruit(u, msn);
        JsonObject rec = new JsonObject();
        rec.addProperty("MSN", state.displayPhone(msn));
        rec.addProperty("Date", state.iso(state.now()));
        u.recruits.add(rec);
        return new JsonObject();
    }

    private JsonElement content(Req r) {
        String id = param(r, "UserId");
        verify(r, id);
        return state.sections(lbUser(id));
    }

    private JsonElement previewContent(Req r) {
        verify(r);
        return state.sections(null);
    }

    private JsonObject item(User u, String contentId) {
        JsonObject item;
        try {
            item = state.findItem(u, Integer.parseInt(contentId));
        } catch (NumberFormatException ex) {
            item = null;
        }
        if (item == null || (item.has("Group") && !u.groups.contains(item.get("Group").getAsString()))) {
            throw new Reply(404, lbError(2, "Unknown offer " + contentId + "."));
        }
        return item;
    }

    private JsonElement toggleCoupon(Req r) {
        JsonObject b = r.json();
        String uid = required(b, "UserId"), contentId = required(b, "ContentId");
        verify(r, uid, contentId);
        User u = lbUser(uid);
        JsonObject item = item(u, contentId);
        if (!StubState.bool(item, "CanBeActivated")) throw bad("This offer cannot be activated.");
        boolean now = state.content(item, u).get("Activated").getAsBoolean();
        state.itemState(u, item).addProperty("Activated", !now);
        JsonObject o = new JsonObject();
        o.add("Content", state.content(item, u));
        return o;
    }

    private JsonElement like(Req r, String contentId) {
        JsonObject b = r.json();
        String uid = required(b, "UserId");
        verify(r, uid, contentId);
        User u = lbUser(uid);
        JsonObject item = item(u, contentId);
        if (!StubState.bool(item, "Likable")) throw bad("This offer cannot be liked.");
        JsonElement like = field(b, "Like", "IsLiked", "Liked");
        if (like == null) throw bad("Missing field Like.");
        state.itemState(u, item).addProperty("Like", like.getAsBoolean());
        JsonObject o = new JsonObject();
        o.addProperty("ContentId", item.get("ContentId").getAsInt());
        o.addProperty("ScheduleId", item.get("ScheduleId").getAsInt());
        o.addProperty("Like", like.getAsBoolean());
        return o;
    }

    private JsonElement reserveShare(Req r, String contentId) {
        JsonObject b = r.json();
        String uid = required(b, "UserId");
        verify(r, uid, contentId);
        User u = lbUser(uid);
        JsonObject item = item(u, contentId);
        String friend = str(b, "FriendUserRef");
        JsonObject o = new JsonObject();
        boolean shareable = !"NotShareable".equals(StubState.text(item, "ShareType", "NotShareable"));
        boolean ok = shareable && friend != null && state.phoneKey(friend).length() >= 8
                && !state.phoneKey(friend).equals(state.phoneKey(u.phone)) && !state.content(item, u).get("Shared").getAsBoolean();
        if (!ok) {
            o.addProperty("ReservationRef", "");
            o.addProperty("ReservationStatus", "InternalError");
            return o;
        }
        String ref = "R-" + UUID.randomUUID();
        JsonObject res = new JsonObject();
        res.addProperty("UserId", u.uid);
        res.addProperty("ContentId", item.get("ContentId").getAsInt());
        res.addProperty("FriendUserRef", state.displayPhone(friend));
        res.addProperty("Confirmed", false);
        state.reservations.put(ref, res);
        o.addProperty("ReservationRef", ref);
        o.addProperty("ReservationStatus", "Ok");
        return o;
    }

    private JsonObject shareResponse(User u, JsonObject item, String link) {
        JsonObject o = new JsonObject();
        o.addProperty("ResultCode", "SharedOnSms");
        String name = StubState.text(u.profile, "firstName", "");
        o.addProperty("ResultMessage", (name.isBlank() ? "A friend" : name) + " shared \"" + StubState.text(item, "AdditionalInfo1", "an offer")
                + "\" with you. Get it in the kkiosk app: https://kkiosk.example/s/" + link);
        o.add("Message", JsonNull.INSTANCE);
        return o;
    }

    private void recordShare(User u, JsonObject item, String type, String friend, int count) {
        JsonObject s = new JsonObject();
        s.addProperty("Type", type);
        s.addProperty("ContentId", item.get("ContentId").getAsInt());
        s.addProperty("FriendUserRef", friend);
        s.addProperty("Count", count);
        s.addProperty("Date", state.iso(state.now()));
        u.shares.add(s);
    }

    private JsonElement confirmShare(Req r, String ref) {
        JsonObject b = r.json();
        String uid = required(b, "UserId");
        verify(r, uid, ref);
        User u = lbUser(uid);
        JsonObject res = state.reservations.get(ref);
        if (res == null || !u.uid.equals(res.get("UserId").getAsString())) throw new Reply(404, lbError(2, "Unknown reservation."));
        if (res.get("Confirmed").getAsBoolean()) throw new Reply(409, lbError(55, "This share was already confirmed."));
        res.addProperty("Confirmed", true);
        JsonObject item = state.findItem(u, res.get("ContentId").getAsInt());
        JsonObject st = state.itemState(u, item);
        st.addProperty("Shared", true);
        st.addProperty("Activated", false);
        String friendPhone = res.get("FriendUserRef").getAsString();
        User friend = state.find(friendPhone);
        if (friend != null && !friend.deleted) state.itemState(friend, item).addProperty("Activated", true);
        recordShare(u, item, "Coupon", friendPhone, 1);
        return shareResponse(u, item, ref);
    }

    private JsonElement shareStamps(Req r, String contentId) {
        JsonObject b = r.json();
        String uid = required(b, "UserId");
        verify(r, uid, contentId);
        User u = lbUser(uid);
        JsonObject item = item(u, contentId);
        if (!"StampCard".equals(StubState.text(item, "OfferType", ""))) throw bad("This offer is not a stamp card.");
        String friendRef = str(b, "FriendUserRef");
        if (friendRef == null || state.phoneKey(friendRef).length() < 8) throw bad("Invalid phone number.");
        JsonElement countField = field(b, "StampsCount");
        int count = countField == null ? 1 : countField.getAsInt();
        JsonObject st = state.itemState(u, item);
        int have = st.has("StampsCollected") ? st.get("StampsCollected").getAsInt() : 0;
        if (count < 1 || have < count) throw bad("You have no stamps left to share.");
        st.addProperty("StampsCollected", have - count);
        User friend = state.find(friendRef);
        if (friend != null && !friend.deleted && friend != u) {
            JsonObject fs = state.itemState(friend, item);
            fs.addProperty("StampsCollected", (fs.has("StampsCollected") ? fs.get("StampsCollected").getAsInt() : 0) + count);
        }
        recordShare(u, item, "StampCard", state.displayPhone(friendRef), count);
        return shareResponse(u, item, "stamps-" + contentId);
    }

    private JsonElement points(Req r, String pathUserId) {
        String id = param(r, "UserId");
        if (id == null) id = pathUserId;
        verify(r, id);
        User u = lbUser(id);
        String period = param(r, "Period");
        if (period == null || !(period.equalsIgnoreCase("Months") || period.equalsIgnoreCase("Days"))) throw bad("Period must be Months or Days.");
        String countText = param(r, "Count");
        int count;
        try {
            count = countText == null || countText.isBlank() ? (period.equalsIgnoreCase("Months") ? 12 : 30) : Integer.parseInt(countText);
        } catch (NumberFormatException ex) {
            throw bad("Count must be a number.");
        }
        return state.points(u, period, Math.max(1, Math.min(count, 5000)));
    }

    private JsonElement stores(Req r) {
        verify(r);
        return state.stores();
    }

    private JsonElement rewardCategories(Req r) {
        verify(r);
        Set<Integer> ids = new LinkedHashSet<>();
        String raw = param(r, "CategoryIds");
        if (raw != null) {
            for (String s : raw.split(",")) {
                if (s.isBlank()) continue;
                try {
                    ids.add(Integer.parseInt(s.trim()));
                } catch (NumberFormatException ex) {
                    throw bad("CategoryIds must be numbers.");
                }
            }
        }
        return state.rewardCategories(ids);
    }

    /** Checks the basket and the balance, books the points as Used, records the redemption and adds a reward coupon. */
    private JsonElement redeem(Req r) {
        JsonObject b = r.json();
        String uid = required(b, "UserId");
        verify(r, uid);
        User u = lbUser(uid);
        JsonElement offers = field(b, "ShopOffers");
        JsonArray lines = offers != null && offers.isJsonArray() ? offers.getAsJsonArray() : new JsonArray();
        JsonElement basketField = field(b, "TotalBasketValue");
        int basket = basketField == null ? -1 : basketField.getAsInt();
        List<JsonObject> rewards = new ArrayList<>();
        List<Integer> amounts = new ArrayList<>();
        int cost = 0;
        String reject = null, rejectMessage = null;
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            String instance = str(line, "OfferInstanceId");
            JsonElement amountField = field(line, "Amount");
            int amount = amountField == null ? 1 : amountField.getAsInt();
            JsonObject reward = instance == null ? null : state.findReward(instance);
            if (reward == null || amount < 1) {
                reject = "UnknownReward";
                rejectMessage = "This reward is not available.";
                break;
            }
            JsonElement max = reward.get("MaximumAmount");
            if (!max.isJsonNull()) {
                int before = 0;
                for (JsonObject red : u.redemptions) if (instance.equals(red.get("OfferInstanceId").getAsString())) before += red.get("Amount").getAsInt();
                if (before + amount > max.getAsInt()) {
                    reject = "LimitReached";
                    rejectMessage = "You have already redeemed this reward.";
                    break;
                }
            }
            rewards.add(reward);
            amounts.add(amount);
            cost += reward.get("RetailPrice").getAsInt() * amount;
        }
        if (reject == null && rewards.isEmpty()) {
            reject = "EmptyBasket";
            rejectMessage = "No reward was chosen.";
        }
        if (reject == null && basket != cost) {
            reject = "BasketMismatch";
            rejectMessage = "The price of this reward has changed. Please refresh.";
        }
        if (reject == null && state.balance(u) < cost) {
            reject = "InsufficientPoints";
            rejectMessage = "You do not have enough points for this reward.";
        }
        JsonObject o = new JsonObject();
        o.add("ShopOffers", lines.deepCopy());
        o.addProperty("Timestamp", state.iso(state.now()));
        if (reject != null) {
            o.addProperty("TransactionId", "");
            o.addProperty("TotalValue", 0);
            o.addProperty("SuccessCode", "");
            o.addProperty("SuccessMessage", "");
            o.addProperty("RejectCode", reject);
            o.addProperty("RejectMessage", rejectMessage);
            return o;
        }
        String transaction = "T-" + UUID.randomUUID();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < rewards.size(); i++) {
            JsonObject reward = rewards.get(i);
            for (int n = 0; n < amounts.get(i); n++) u.rewardCoupons.add(state.rewardCoupon(reward));
            JsonObject red = new JsonObject();
            red.addProperty("TransactionId", transaction);
            red.addProperty("OfferInstanceId", reward.get("OfferInstanceId").getAsString());
            red.addProperty("Amount", amounts.get(i));
            red.addProperty("Points", reward.get("RetailPrice").getAsInt() * amounts.get(i));
            red.addProperty("Date", state.iso(state.now()));
            u.redemptions.add(red);
            titles.append(titles.length() == 0 ? "" : ", ").append(reward.get("AdditionalInfo1").getAsString());
        }
        u.ledger.add(new Txn(state.now(), "Used", cost, "Reward: " + titles));
        o.addProperty("TransactionId", transaction);
        o.addProperty("TotalValue", cost);
        o.addProperty("SuccessCode", "OK");
        o.addProperty("SuccessMessage", "Enjoy your reward: " + titles + ".");
        o.addProperty("RejectCode", "");
        o.addProperty("RejectMessage", "");
        return o;
    }

    // ---- static files: placeholder images, member card barcode, HTML pages ----------------------

    private Reply staticFile(String path) {
        if (path.startsWith("pages/") && path.endsWith(".html")) {
            String name = path.substring(6, path.length() - 5);
            JsonObject pages = state.seed.getAsJsonObject("pages");
            if (pages != null && pages.has(name)) return new Reply(200, pages.get(name).getAsString().getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        } else if (path.startsWith("barcode/") && path.endsWith(".png")) {
            return new Reply(200, barcode(path.substring(8, path.length() - 4)), "image/png");
        } else if (path.startsWith("img/") && path.endsWith(".png")) {
            return new Reply(200, placeholder(path.substring(4, path.length() - 4)), "image/png");
        }
        return new Reply(404, lbError(404, "No such file: " + path));
    }

    /** A 240x160 picture in a colour taken from the name, with a lighter disc in the middle. */
    private static byte[] placeholder(String name) {
        int hash = name.hashCode(), r = 80 + (hash & 0x7f), g = 80 + ((hash >> 8) & 0x7f), b = 80 + ((hash >> 16) & 0x7f);
        BufferedImage image = new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(r, g, b));
        graphics.fillRect(0, 0, 240, 160);
        graphics.setColor(new Color(Math.min(255, r + 90), Math.min(255, g + 90), Math.min(255, b + 90)));
        graphics.fillOval(75, 35, 90, 90);
        graphics.dispose();
        return png(image);
    }

    /** A 340x90 EAN-13 barcode of the member number, its check digit recomputed. */
    private static byte[] barcode(String code) {
        String digits = code.replaceAll("[^0-9]", "");
        if (digits.length() < 12) digits = String.format("%012d", Math.abs((long) code.hashCode()) % 1_000_000_000_000L);
        BitMatrix bits = new EAN13Writer().encode(digits.substring(0, 12), BarcodeFormat.EAN_13, 340, 90);
        BufferedImage image = new BufferedImage(bits.getWidth(), bits.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < bits.getHeight(); y++) {
            for (int x = 0; x < bits.getWidth(); x++) image.setRGB(x, y, bits.get(x, y) ? 0 : 0xffffff);
        }
        return png(image);
    }

    private static byte[] png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
        return out.toByteArray();
    }

    private static void log(String message) {
        System.out.println("[kkiosk-stub] " + message);
    }

    @Override
    public String toString() {
        return "StubServer(" + url() + ")";
    }
}
