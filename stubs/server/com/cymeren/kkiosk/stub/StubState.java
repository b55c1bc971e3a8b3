// Local stand-in for the app's back ends (profile, loyalty, rewards, stores, sign-in): seed data and in-memory state.
package com.cymeren.kkiosk.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** Seed and state of the stand-in; every access goes through StubServer under this object's lock. */
final class StubState {

    /** A points booking: Type is Earned, Used or Expired. */
    record Txn(ZonedDateTime time, String type, int points, String text) {}

    /** A pending sign-in: the tokens given by loginInit and the SMS code sent with them. */
    record Pending(String code, String cookieId, String gigyaAssertion, String phvToken, String regToken) {}

    /** One member, shared by the profile, loyalty and sign-in stand-ins. */
    static final class User {
        String uid, phone, msn, culture;
        JsonObject profile = new JsonObject();
        boolean deleted;
        final Set<String> groups = new LinkedHashSet<>();
        final Map<String, String> consents = new LinkedHashMap<>();
        final List<Integer> favourites = new ArrayList<>();
        final Map<String, JsonObject> devices = new LinkedHashMap<>();
        final List<Txn> ledger = new ArrayList<>();
        /** Per offer state keyed "contentId:scheduleId": Activated, Like, Shared, StampsCollected. */
        final Map<String, JsonObject> items = new HashMap<>();
        /** Coupons bought with points, shown in the RewardCoupons section. */
        final List<JsonObject> rewardCoupons = new ArrayList<>();
        final List<JsonObject> redemptions = new ArrayList<>();
        final List<JsonObject> recruits = new ArrayList<>();
        final List<JsonObject> shares = new ArrayList<>();
    }

    static final DateTimeFormatter ISO = DateTimeFormatter.ISO_OFFSET_DATE_TIME;

    final JsonObject seed;
    final ZoneId zone;
    final String secret, clientId;
    final SecureRandom random = new SecureRandom();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Pending> pending = new HashMap<>();
    final Map<String, String> lastSms = new LinkedHashMap<>();
    final Map<String, String> passwords = new HashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, String> accessTokens = new HashMap<>();
    final Map<String, Long> accessExpiry = new HashMap<>();
    final Map<String, String> refreshTokens = new HashMap<>();
    final Map<String, JsonObject> reservations = new HashMap<>();
    int nextMsn = 100, nextCouponId = 5001;

    StubState(JsonObject seed) {
        this.seed = seed;
        this.zone = ZoneId.of(text(seed, "timeZone", "Europe/Zurich"));
        this.secret = text(seed, "signingSecret", "<signing-secret>");
        this.clientId = text(seed, "clientId", "YOUR_CLIENT_ID");
        for (JsonElement e : arr(seed, "users")) {
            JsonObject s = e.getAsJsonObject();
            User u = new User();
            u.uid = text(s, "Uid", null);
            u.phone = displayPhone(text(s, "Phone", ""));
            u.msn = text(s, "Msn", null);
            u.deleted = s.has("Deleted") && s.get("Deleted").getAsBoolean();
            if (s.has("Profile")) u.profile = s.getAsJsonObject("Profile").deepCopy();
            fillFrom(u, s);
            users.put(u.uid, u);
        }
    }

    // ---- seed loading -------------------------------------------------------------------------

    /** Reads the seed: -Dkkiosk.seed, else stubs/server/seed.json under the working directory, else the classpath resource seed.json. */
    static JsonObject loadSeed() {
        String prop = System.getProperty("kkiosk.seed");
        for (String candidate : new String[] {prop, "stubs/server/seed.json", "seed.json"}) {
            if (candidate == null) continue;
            Path p = Paths.get(candidate);
            if (Files.isRegularFile(p)) {
                try {
                    return JsonParser.parseString(Files.readString(p, StandardCharsets.UTF_8)).getAsJsonObject();
                } catch (IOException ex) {
                    throw new IllegalStateException("cannot read seed " + p.toAbsolutePath(), ex);
                }
            }
        }
        for (ClassLoader cl : new ClassLoader[] {StubState.class.getClassLoader(), Thread.currentThread().getContextClassLoader()}) {
            if (cl == null) continue;
            try (InputStream in = cl.getResourceAsStream("seed.json")) {
                if (in != null) return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException ex) {
                throw new IllegalStateException("cannot read seed.json from the classpath", ex);
            }
        }
        throw new IllegalStateException("seed.json not found (working directory " + Paths.get("").toAbsolutePath() + ", nor on the classpath)");
    }

    /** Applies culture, groups, consents, favourites, ledger, per-offer state and reward coupons of a seed entry. */
    private void fillFrom(User u, JsonObject s) {
        u.culture = text(s, "Culture", u.culture == null ? "de-CH" : u.culture);
        for (JsonElement g : arr(s, "Groups")) u.groups.add(g.getAsString());
        if (s.has("Consents")) for (Map.Entry<String, JsonElement> c : s.getAsJsonObject("Consents").entrySet()) u.consents.put(c.getKey(), c.getValue().getAsString());
        for (JsonElement f : arr(s, "Favourites")) u.favourites.add(f.getAsInt());
        ZonedDateTime now = now();
        for (JsonElement t : arr(s, "Ledger")) {
            JsonObject o = t.getAsJsonObject();
            u.ledger.add(new Txn(now.minusDays(o.get("DaysAgo").getAsInt()), o.get("Type").getAsString(), o.get("Points").getAsInt(), text(o, "Text", "")));
        }
        if (s.has("Items")) for (Map.Entry<String, JsonElement> i : s.getAsJsonObject("Items").entrySet()) u.items.put(i.getKey(), i.getValue().getAsJsonObject().deepCopy());
        for (JsonElement r : arr(s, "RewardCoupons")) {
            JsonObject reward = findReward(r.getAsString());
            if (reward != null) u.rewardCoupons.add(rewardCoupon(reward));
        }
    }

    // ---- users ----------------------------------------------------------------------------------

    ZonedDateTime now() {
        return ZonedDateTime.now(zone).truncatedTo(ChronoUnit.SECONDS);
    }

    String iso(ZonedDateTime t) {
        return ISO.format(t.truncatedTo(ChronoUnit.SECONDS));
    }

    String token(String prefix) {
        byte[] b = new byte[18];
        random.nextBytes(b);
        return prefix + java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    /** The digits of a phone number in international form: "+41 79 123 45 67", "0041791234567" and "0791234567" give 41791234567. */
    String phoneKey(String phone) {
        if (phone == null) return "";
        String d = phone.replaceAll("[^0-9]", "");
        if (d.startsWith("00")) d = d.substring(2);
        else if (d.startsWith("0") && !phone.trim().startsWith("+")) d = text(seed, "defaultCountryCode", "41") + d.substring(1);
        return d;
    }

    String displayPhone(String phone) {
        return "+" + phoneKey(phone);
    }

    /** A user by uid, phone number or member number (MSN); deleted users included. */
    User find(String id) {
        if (id == null || id.isBlank()) return null;
        User u = users.get(id);
        if (u != null) return u;
        String key = phoneKey(id);
        for (User c : users.values()) {
            if (id.equals(c.msn) || (!key.isEmpty() && key.equals(phoneKey(c.phone)))) return c;
        }
        return null;
    }

    User register(String phone, String language) {
        User u = new User();
        u.phone = displayPhone(phone);
        do {
            u.uid = "u-" + Long.toHexString(random.nextLong() & 0xffffffffffL);
        } while (users.containsKey(u.uid));
        String body;
        do {
            body = text(seed, "msnPrefix", "250100") + String.format("%06d", nextMsn++);
            body = body + ean13Check(body);
        } while (find(body) != null);
        u.msn = body;
        u.profile.addProperty("firstName", "");
        u.profile.addProperty("lastName", "");
        u.profile.addProperty("birthDay", 0);
        u.profile.addProperty("birthMonth", 0);
        u.profile.addProperty("birthYear", 0);
        fillFrom(u, seed.has("newUser") ? seed.getAsJsonObject("newUser") : new JsonObject());
        if (language != null && !language.isBlank()) u.culture = language.replace('_', '-');
        users.put(u.uid, u);
        return u;
    }

    static int ean13Check(String twelve) {
        int sum = 0;
        for (int i = 0; i < 12; i++) sum += (twelve.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
        return (10 - sum % 10) % 10;
    }

    int balance(User u) {
        int b = 0;
        for (Txn t : u.ledger) b += "Earned".equals(t.type()) ? t.points() : -t.points();
        return b;
    }

    boolean profileFilled(User u) {
        JsonObject p = u.profile;
        return !text(p, "firstName", "").isBlank() && !text(p, "lastName", "").isBlank() && !text(p, "gender", "").isBlank()
                && num(p, "birthDay") != 0 && num(p, "birthMonth") != 0 && num(p, "birthYear") != 0;
    }

    // ---- rendering: profile service and sign-in (camelCase) -----------------------------------

    JsonObject profileJson(User u) {
        JsonObject p = new JsonObject();
        p.addProperty("firstName", text(u.profile, "firstName", ""));
        p.addProperty("lastName", text(u.profile, "lastName", ""));
        p.addProperty("nickname", "");
        p.add("address", JsonNull.INSTANCE);
        p.addProperty("email", text(u.profile, "email", u.uid + "@shop.example"));
        p.add("bio", JsonNull.INSTANCE);
        p.addProperty("birthDay", num(u.profile, "birthDay"));
        p.addProperty("birthMonth", num(u.profile, "birthMonth"));
        p.addProperty("birthYear", num(u.profile, "birthYear"));
        p.add("city", JsonNull.INSTANCE);
        p.addProperty("country", "CH");
        String gender = text(u.profile, "gender", "");
        if (gender.isEmpty()) p.add("gender", JsonNull.INSTANCE); else p.addProperty("gender", gender);
        p.add("hometown", JsonNull.INSTANCE);
        p.addProperty("username", u.phone);
        p.addProperty("languages", Locale.forLanguageTag(u.culture).getLanguage());
        p.addProperty("nationality", "");
        p.addProperty("documentNumber", "");
        JsonArray phones = new JsonArray();
        JsonObject ph = new JsonObject();
        ph.addProperty("number", u.phone);
        ph.addProperty("type", "mobile");
        phones.add(ph);
        p.add("phones", phones);
        p.addProperty("verified", true);
        return p;
    }

    /** A UserProfileRespose: uid and profile, with sessionInfo when a session token is given. */
    JsonObject profileResponse(User u, String sessionToken, boolean newUser) {
        JsonObject r = new JsonObject();
        r.addProperty("callId", token(""));
        r.addProperty("statusCode", 200);
        r.addProperty("errorCode", 0);
        r.addProperty("apiVersion", 2);
        r.addProperty("statusReason", "OK");
        r.add("errorMessage", JsonNull.INSTANCE);
        r.addProperty("socialProviders", "site");
        r.add("profile", profileJson(u));
        r.addProperty("newUser", newUser);
        if (sessionToken == null) {
            r.add("sessionInfo", JsonNull.INSTANCE);
        } else {
            JsonObject s = new JsonObject();
            s.addProperty("cookieName", "glt_kkiosk");
            s.addProperty("cookieValue", sessionToken);
            s.addProperty("sessionToken", sessionToken);
            s.addProperty("sessionSecret", token(""));
            r.add("sessionInfo", s);
        }
        r.add("regToken", JsonNull.INSTANCE);
        r.add("password", JsonNull.INSTANCE);
        r.addProperty("barcodeURL", "{base}static/barcode/" + u.msn + ".png");
        r.addProperty("barcodeUserUID", u.msn);
        r.addProperty("uidsignature", u.uid.hashCode() + "");
        r.addProperty("active", !u.deleted);
        r.addProperty("uID", u.uid);
        r.addProperty("uid", u.uid);
        r.addProperty("uIDSignature", u.uid.hashCode() + "");
        return r;
    }

    // ---- rendering: loyalty (PascalCase) -----------------------------------------------------

    JsonObject userData(User u) {
        JsonObject d = new JsonObject();
        d.addProperty("UserId", u.uid);
        d.addProperty("Msn", u.msn);
        String name = (text(u.profile, "firstName", "") + " " + text(u.profile, "lastName", "")).trim();
        putText(d, "Name", name.isEmpty() ? null : name);
        d.add("Address", JsonNull.INSTANCE);
        d.add("Postcode", JsonNull.INSTANCE);
        d.add("City", JsonNull.INSTANCE);
        int y = num(u.profile, "birthYear"), m = num(u.profile, "birthMonth"), day = num(u.profile, "birthDay");
        putText(d, "DateOfBirth", y > 0 && m > 0 && day > 0 ? String.format("%04d-%02d-%02d", y, m, day) : null);
        String g = text(u.profile, "gender", "");
        putText(d, "Gender", g.isEmpty() ? null : g);
        d.addProperty("UserMyPage", "{base}static/pages/faq.html");
        JsonArray groups = new JsonArray();
        for (JsonElement e : arr(seed, "groups")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            String id = s.get("GroupId").getAsString();
            o.addProperty("GroupId", id);
            o.addProperty("Name", text(s, "Name", id));
            o.addProperty("Description", text(s, "Description", ""));
            o.addProperty("IsUserMember", u.groups.contains(id));
            o.addProperty("IsTobacco", s.has("IsTobacco") && s.get("IsTobacco").getAsBoolean());
            o.addProperty("IsCodeConfigurable", arr(s, "Codes").size() > 0);
            o.addProperty("IsBlocked", false);
            groups.add(o);
        }
        d.add("UserGroups", groups);
        d.addProperty("Culture", u.culture);
        JsonArray consents = new JsonArray();
        for (Map.Entry<String, String> c : u.consents.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("ConsentType", c.getKey());
            o.addProperty("State", c.getValue());
            consents.add(o);
        }
        d.add("Consents", consents);
        JsonArray fav = new JsonArray();
        u.favourites.forEach(fav::add);
        d.add("SelectedPreferredStores", fav);
        return d;
    }

    JsonObject group(String groupId) {
        for (JsonElement e : arr(seed, "groups")) if (e.getAsJsonObject().get("GroupId").getAsString().equals(groupId)) return e.getAsJsonObject();
        return null;
    }

    JsonObject groupByCode(String code) {
        for (JsonElement e : arr(seed, "groups")) for (JsonElement c : arr(e.getAsJsonObject(), "Codes")) if (c.getAsString().equalsIgnoreCase(code)) return e.getAsJsonObject();
        return null;
    }

    /** The seed item or the user's reward coupon with this content id. */
    JsonObject findItem(User u, int contentId) {
        for (JsonElement s : arr(seed, "sections")) {
            for (JsonElement c : arr(s.getAsJsonObject(), "Content")) if (c.getAsJsonObject().get("ContentId").getAsInt() == contentId) return c.getAsJsonObject();
        }
        if (u != null) for (JsonObject c : u.rewardCoupons) if (c.get("ContentId").getAsInt() == contentId) return c;
        return null;
    }

    JsonObject itemState(User u, JsonObject item) {
        return u.items.computeIfAbsent(item.get("ContentId").getAsInt() + ":" + item.get("ScheduleId").getAsInt(), k -> new JsonObject());
    }

    /** One Content as the app reads it: every key present, per-user state filled in (none for a preview). */
    JsonObject content(JsonObject item, User u) {
        JsonObject st = u == null ? new JsonObject() : itemState(u, item);
        JsonObject c = new JsonObject();
        c.addProperty("ContentId", item.get("ContentId").getAsInt());
        c.addProperty("ScheduleId", item.get("ScheduleId").getAsInt());
        c.addProperty("ContentType", text(item, "ContentType", "Coupon"));
        String type = text(item, "OfferType", "Coupon");
        c.addProperty("OfferType", type);
        for (String k : new String[] {"OfferName", "AdditionalInfo1", "AdditionalInfo2", "AdditionalInfo3", "Description", "SubText", "TopImageUrl", "ContentUrl", "Url"}) {
            putText(c, k, text(item, k, null));
        }
        Integer amountLeft = item.has("AmountLeft") ? item.get("AmountLeft").getAsInt() : null;
        int required = num(item, "StampsRequired");
        int collected = st.has("StampsCollected") ? st.get("StampsCollected").getAsInt() : 0;
        if ("StampCard".equals(type)) {
            amountLeft = Math.max(0, required - collected);
            c.addProperty("SubText", collected + " of " + required + " stamps");
        }
        if (st.has("AmountLeft")) amountLeft = st.get("AmountLeft").getAsInt();
        if (amountLeft == null) c.add("AmountLeft", JsonNull.INSTANCE); else c.addProperty("AmountLeft", amountLeft);
        putText(c, "BarcodeUrl", "__MEMBERCARD__".equals(text(item, "AdditionalInfo3", null)) && u != null ? "{base}static/barcode/" + u.msn + ".png" : text(item, "BarcodeUrl", null));
        if ("__MEMBERCARD__".equals(text(item, "AdditionalInfo3", null)) && u != null) {
            c.addProperty("AdditionalInfo2", u.msn);
        }
        putText(c, "ExpiryDate", item.has("ExpiryDate") ? item.get("ExpiryDate").getAsString()
                : item.has("ExpiresInDays") ? iso(now().plusDays(item.get("ExpiresInDays").getAsInt()).with(LocalTime.of(23, 59, 59))) : null);
        c.addProperty("Activated", st.has("Activated") ? st.get("Activated").getAsBoolean() : bool(item, "Activated"));
        c.addProperty("CanBeActivated", bool(item, "CanBeActivated"));
        c.addProperty("Like", st.has("Like") && st.get("Like").getAsBoolean());
        c.addProperty("Likable", bool(item, "Likable"));
        c.addProperty("IsWelcomeGift", bool(item, "IsWelcomeGift"));
        c.addProperty("ShareType", text(item, "ShareType", "NotShareable"));
        c.addProperty("Shared", st.has("Shared") && st.get("Shared").getAsBoolean());
        if (item.has("LinkedScheduleId")) c.addProperty("LinkedScheduleId", item.get("LinkedScheduleId").getAsInt()); else c.add("LinkedScheduleId", JsonNull.INSTANCE);
        c.addProperty("StampsRequired", required);
        c.addProperty("StampsCollected", collected);
        return c;
    }

    /** {"Sections":[{Id,Name,Content[]}]}: group offers only for members, the member card and reward coupons only with a user. */
    JsonObject sections(User u) {
        JsonArray sections = new JsonArray();
        for (JsonElement e : arr(seed, "sections")) {
            JsonObject s = e.getAsJsonObject();
            JsonArray items = new JsonArray();
            for (JsonElement ce : arr(s, "Content")) {
                JsonObject item = ce.getAsJsonObject();
                if (item.has("Group") && (u == null || !u.groups.contains(item.get("Group").getAsString()))) continue;
                if (u == null && "__MEMBERCARD__".equals(text(item, "AdditionalInfo3", null))) continue;
                items.add(content(item, u));
            }
            if ("RewardCoupons".equals(text(s, "Name", "")) && u != null) for (JsonObject rc : u.rewardCoupons) items.add(content(rc, u));
            JsonObject o = new JsonObject();
            o.addProperty("Id", s.get("Id").getAsInt());
            o.addProperty("Name", s.get("Name").getAsString());
            o.add("Content", items);
            sections.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("Sections", sections);
        return r;
    }

    // ---- rewards ------------------------------------------------------------------------------

    JsonObject findReward(String offerInstanceId) {
        for (JsonElement c : arr(seed, "rewardCategories")) {
            for (JsonElement r : arr(c.getAsJsonObject(), "ShopOffers")) if (offerInstanceId.equals(text(r.getAsJsonObject(), "OfferInstanceId", null))) return rewardJson(r.getAsJsonObject(), c.getAsJsonObject());
        }
        return null;
    }

    JsonObject rewardJson(JsonObject r, JsonObject category) {
        JsonObject o = new JsonObject();
        o.addProperty("ShopOfferId", r.get("ShopOfferId").getAsInt());
        o.addProperty("PaymentProviderId", text(r, "PaymentProviderId", "points"));
        o.addProperty("OfferInstanceId", r.get("OfferInstanceId").getAsString());
        String thumb = text(r, "ThumbUrl", null);
        putText(o, "ThumbUrl", thumb);
        putText(o, "Url", text(r, "Url", thumb));
        o.addProperty("BackgroundColour", text(r, "BackgroundColour", "#FFFFFF"));
        o.addProperty("Type", text(r, "Type", "Shop"));
        String description = text(r, "Description", "");
        o.addProperty("Description", description);
        o.addProperty("ProductDescription", text(r, "ProductDescription", description));
        o.addProperty("PurchaseConfirmation", text(r, "PurchaseConfirmation", "Show the coupon on your member card at the till."));
        o.addProperty("Currency", text(r, "Currency", "Points"));
        o.addProperty("AdditionalInfo1", text(r, "AdditionalInfo1", ""));
        o.addProperty("AdditionalInfo2", text(r, "AdditionalInfo2", ""));
        o.addProperty("AdditionalInfo3", text(r, "AdditionalInfo3", ""));
        if (r.has("MaximumAmount")) o.addProperty("MaximumAmount", r.get("MaximumAmount").getAsInt()); else o.add("MaximumAmount", JsonNull.INSTANCE);
        int days = category.has("ExpiresInDays") ? category.get("ExpiresInDays").getAsInt() : 60;
        o.addProperty("ExpiryDate", iso(now().plusDays(days).with(LocalTime.of(23, 59, 59))));
        o.addProperty("RetailPrice", r.get("RetailPrice").getAsInt());
        o.addProperty("RetailPriceWithoutTax", r.has("RetailPriceWithoutTax") ? r.get("RetailPriceWithoutTax").getAsInt() : r.get("RetailPrice").getAsInt());
        return o;
    }

    JsonObject rewardCategories(Set<Integer> ids) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(seed, "rewardCategories")) {
            JsonObject c = e.getAsJsonObject();
            if (!ids.isEmpty() && !ids.contains(c.get("Id").getAsInt())) continue;
            JsonObject o = new JsonObject();
            o.addProperty("Id", c.get("Id").getAsInt());
            o.addProperty("Name", c.get("Name").getAsString());
            o.addProperty("OfferTokensExpiration", iso(now().plusDays(c.has("ExpiresInDays") ? c.get("ExpiresInDays").getAsInt() : 60)));
            JsonArray rewards = new JsonArray();
            for (JsonElement r : arr(c, "ShopOffers")) rewards.add(rewardJson(r.getAsJsonObject(), c));
            o.add("ShopOffers", rewards);
            out.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("Categories", out);
        return r;
    }

    /** The coupon a redeemed reward gives: an activated item of the RewardCoupons section. */
    JsonObject rewardCoupon(JsonObject reward) {
        int id = nextCouponId++;
        JsonObject c = new JsonObject();
        c.addProperty("ContentId", id);
        c.addProperty("ScheduleId", id * 10);
        c.addProperty("OfferType", "Coupon");
        c.addProperty("OfferName", reward.get("OfferInstanceId").getAsString());
        c.addProperty("AdditionalInfo1", reward.get("AdditionalInfo1").getAsString());
        c.addProperty("AdditionalInfo2", reward.get("PurchaseConfirmation").getAsString());
        c.addProperty("Description", reward.get("Description").getAsString());
        c.add("TopImageUrl", reward.get("ThumbUrl"));
        c.addProperty("ExpiryDate", reward.get("ExpiryDate").getAsString());
        c.addProperty("Activated", true);
        c.addProperty("CanBeActivated", true);
        c.addProperty("Likable", false);
        c.addProperty("ShareType", "NotShareable");
        return c;
    }

    // ---- points -------------------------------------------------------------------------------

    private JsonObject point(ZonedDateTime date, List<Txn> txns, int balance) {
        int earned = 0, used = 0, expired = 0;
        for (Txn t : txns) {
            switch (t.type()) {
                case "Earned" -> earned += t.points();
                case "Used" -> used += t.points();
                default -> expired += t.points();
            }
        }
        JsonObject p = new JsonObject();
        p.addProperty("Date", iso(date));
        p.addProperty("PointsEarned", earned);
        p.addProperty("PointsUsed", used);
        p.addProperty("PointsExpired", expired);
        p.addProperty("PointsBalance", balance);
        return p;
    }

    private int balanceUntil(User u, ZonedDateTime end) {
        int b = 0;
        for (Txn t : u.ledger) if (t.time().isBefore(end)) b += "Earned".equals(t.type()) ? t.points() : -t.points();
        return b;
    }

    /** {"Points":[...]} newest first: Months gives every month (element 0 = this month, its balance the current one), Days only the days with bookings. */
    JsonObject points(User u, String period, int count) {
        JsonArray out = new JsonArray();
        LocalDate today = now().toLocalDate();
        boolean months = "Months".equalsIgnoreCase(period);
        for (int i = 0; i < count; i++) {
            LocalDate first = months ? today.withDayOfMonth(1).minusMonths(i) : today.minusDays(i);
            ZonedDateTime start = first.atStartOfDay(zone);
            ZonedDateTime end = months ? start.plusMonths(1) : start.plusDays(1);
            List<Txn> in = new ArrayList<>();
            for (Txn t : u.ledger) if (!t.time().isBefore(start) && t.time().isBefore(end)) in.add(t);
            if (!months && in.isEmpty()) continue;
            out.add(point(start, in, i == 0 ? balance(u) : balanceUntil(u, end)));
        }
        JsonObject r = new JsonObject();
        r.add("Points", out);
        return r;
    }

    // ---- stores -------------------------------------------------------------------------------

    /** {"Stores":[...]} with CurrentState from the seed (closures) or from today's opening hours. */
    JsonObject stores() {
        JsonArray out = new JsonArray();
        ZonedDateTime now = now();
        for (JsonElement e : arr(seed, "stores")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            if (!s.has("CurrentState")) {
                JsonArray hours = arr(s, "OpeningHours");
                int day = now.getDayOfWeek().getValue() - DayOfWeek.MONDAY.getValue();
                String state = "Closed";
                if (hours.size() > day && !hours.get(day).isJsonNull()) {
                    String[] span = hours.get(day).getAsString().split("-");
                    LocalTime t = now.toLocalTime();
                    if (!t.isBefore(LocalTime.parse(span[0].trim())) && !t.isAfter(LocalTime.parse(span[1].trim()))) state = "Open";
                }
                s.addProperty("CurrentState", state);
            }
            for (String k : new String[] {"ShortName", "Address", "Zip", "City"}) if (!s.has(k)) s.addProperty(k, "");
            for (String k : new String[] {"Telephone", "Logo", "Note"}) if (!s.has(k)) s.add(k, JsonNull.INSTANCE);
            out.add(s);
        }
        JsonObject r = new JsonObject();
        r.add("Stores", out);
        return r;
    }

    boolean storeExists(int id) {
        for (JsonElement e : arr(seed, "stores")) if (e.getAsJsonObject().get("Id").getAsInt() == id) return true;
        return false;
    }

    // ---- JSON helpers -------------------------------------------------------------------------

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static String text(JsonObject o, String key, String fallback) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static void putText(JsonObject o, String key, String value) {
        if (value == null) o.add(key, JsonNull.INSTANCE); else o.addProperty(key, value);
    }
}
