/*
 * Keeps the signed-in member and small device flags in one private SharedPreferences file. Strings
 * and booleans are stored directly, while the user, profile and cached point go through read and
 * write, which convert them to and from JSON with one shared Gson. Many public methods are aliases
 * of one another, so pairs such as saveUser and setUser, or getUid, getUserId, loadUserId and
 * userToken, use the same key. Every change goes through apply(), which updates memory at once and
 * writes to disk in the background. clearSession removes a chosen set of keys in one edit.
 */
package com.cymeren.kkiosk;

import android.content.Context;
import android.content.SharedPreferences;

import com.cymeren.kkiosk.data.models.Point;
import com.cymeren.kkiosk.data.models.UserData;
import com.cymeren.kkiosk.data.models.remote.auth.Profile;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.threeten.bp.LocalDateTime;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's plain settings: the signed-in member (uid, phone, loyalty user, profile, card, points)
 * and small device state, kept in shared preferences; objects are stored as JSON.
 */
public class PreferenceManager {
    /**
     * These strings are the stored key names; renaming one leaves any value saved under the old
     * name unread.
     */
    private static final String UID = "uid";
    private static final String PHONE = "phone_number";
    private static final String EMAIL = "user_email";
    private static final String USER = "lb_user";
    private static final String PROFILE = "profile";
    private static final String BARCODE = "barcode_url";
    private static final String POINT = "cached_point";
    private static final String DEVICE_TOKEN = "device_token";
    private static final String HAS_OFFERS = "has_offers";
    private static final String SHOWN_ITEMS = "shown_items";
    private static final String TUTORIAL_COMPLETED = "tutorial_completed";
    private static final String RATE_DIALOG_SHOWN = "rate_dialog_shown";
    private static final String TOOLTIP_SHOWN = "card_tooltip_shown";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public PreferenceManager(Context context) {
        // MODE_PRIVATE keeps the file readable by this app only. Within a process, every instance
        // opened on the same name shares one store, so a write through one PreferenceManager shows
        // up in another.
        preferences = context.getSharedPreferences("kkiosk_preferences", Context.MODE_PRIVATE);
    }

    /** The loyalty uid of the signed-in member, or null when nobody is signed in. */
    public String getUid() {
        return preferences.getString(UID, null);
    }

    public void saveUid(String uid) {
        preferences.edit().putString(UID, uid).apply();
    }

    /**
     * getUserId, loadUserId and, further down, userToken all return getUid unchanged.
     */
    public String getUserId() {
        return getUid();
    }

    public String loadUserId() {
        return getUid();
    }

    /** The value the loyalty calls send as the member's token: the uid once known, else the phone. */
    public String getToken() {
        String uid = getUid();
        // The uid wins: with no uid and a saved phone this returns the phone, and with both
        // missing it returns null.
        return uid != null ? uid : getPhoneNumber();
    }

    public String userToken() {
        return getUid();
    }

    /** Sign-in keeps the member's phone number here. */
    public void saveToken(String token) {
        // The value is written under the phone key, so getPhoneNumber returns it and getToken
        // falls back to it while no uid is saved.
        preferences.edit().putString(PHONE, token).apply();
    }

    public String getPhoneNumber() {
        return preferences.getString(PHONE, null);
    }

    public void setUserEmail(String email) {
        preferences.edit().putString(EMAIL, email).apply();
    }

    public UserData getUser() {
        return read(USER, UserData.class);
    }

    public UserData getUserData() {
        return getUser();
    }

    public void saveUser(UserData user) {
        setUser(user);
    }

    public void setUser(UserData user) {
        write(USER, user);
    }

    public Profile getProfile() {
        return read(PROFILE, Profile.class);
    }

    public void saveProfile(Profile profile) {
        setUserProfile(profile);
    }

    public void setUserProfile(Profile profile) {
        write(PROFILE, profile);
    }

    public String getBarcodeUrl() {
        return preferences.getString(BARCODE, null);
    }

    public void saveBarcodeUrl(String barcodeUrl) {
        preferences.edit().putString(BARCODE, barcodeUrl).apply();
    }

    /** The member card is cached as its barcode URL. */
    public void setLoyaltyCard(String barcodeUrl) {
        saveBarcodeUrl(barcodeUrl);
    }

    public Point getCachedPoint() {
        return read(POINT, Point.class);
    }

    public Point getPoint() {
        return getCachedPoint();
    }

    public void saveCachedPoint(Point point) {
        write(POINT, point);
    }

    public boolean getHasOffers() {
        // A flag that was never written reads as false.
        return preferences.getBoolean(HAS_OFFERS, false);
    }

    public void setHasOffers(boolean hasOffers) {
        preferences.edit().putBoolean(HAS_OFFERS, hasOffers).apply();
    }

    public String getDeviceToken() {
        return preferences.getString(DEVICE_TOKEN, null);
    }

    public void setDeviceToken(String deviceToken) {
        preferences.edit().putString(DEVICE_TOKEN, deviceToken).apply();
    }

    /** When each reward was first shown, by reward id. */
    public Map<Integer, LocalDateTime> loadShownItems() {
        // A missing key reads as the JSON text {}, which gives an empty map. The TypeToken has
        // Gson turn the object's text keys into Integer, so a key written as "7" comes back as 7.
        Map<Integer, String> stored = gson.fromJson(preferences.getString(SHOWN_ITEMS, "{}"),
                new TypeToken<Map<Integer, String>>() { }.getType());
        Map<Integer, LocalDateTime> items = new HashMap<>();
        for (Map.Entry<Integer, String> entry : stored.entrySet()) {
            // Each value must be in the ISO form that saveShownItems writes with toString; text in
            // any other form makes parse throw DateTimeParseException, and the whole load fails.
            items.put(entry.getKey(), LocalDateTime.parse(entry.getValue()));
        }
        return items;
    }

    public void saveShownItems(Map<Integer, LocalDateTime> items) {
        // The stored map is replaced as a whole, so ids missing from items are dropped. A null
        // time makes toString throw NullPointerException before anything is written.
        Map<Integer, String> stored = new HashMap<>();
        for (Map.Entry<Integer, LocalDateTime> entry : items.entrySet()) {
            stored.put(entry.getKey(), entry.getValue().toString());
        }
        preferences.edit().putString(SHOWN_ITEMS, gson.toJson(stored)).apply();
    }

    public boolean isTutorialCompleted() {
        return preferences.getBoolean(TUTORIAL_COMPLETED, false);
    }

    public void setTutorialCompleted(boolean completed) {
        preferences.edit().putBoolean(TUTORIAL_COMPLETED, completed).apply();
    }

    public boolean isRateDialogShown() {
        return preferences.getBoolean(RATE_DIALOG_SHOWN, false);
    }

    public void setRateDialogShown(boolean shown) {
        preferences.edit().putBoolean(RATE_DIALOG_SHOWN, shown).apply();
    }

    /** Whether the member card's QR code tooltip was shown. */
    public boolean isTooltipShown() {
        return preferences.getBoolean(TOOLTIP_SHOWN, false);
    }

    public void setTooltipShown(boolean shown) {
        preferences.edit().putBoolean(TOOLTIP_SHOWN, shown).apply();
    }

    /**
     * Forgets the member: uid, phone and the cached device state of the session; the next start
     * shows the tutorial again.
     */
    public void clearSession() {
        // All five removals belong to one edit and are applied together; keys not named here keep
        // their values.
        preferences.edit().remove(UID).remove(PHONE).remove(HAS_OFFERS).remove(SHOWN_ITEMS)
                .remove(TUTORIAL_COMPLETED).apply();
    }

    private <T> T read(String key, Class<T> type) {
        // An absent key returns null before Gson is called. Stored text that is not valid JSON
        // makes fromJson throw JsonSyntaxException.
        String json = preferences.getString(key, null);
        return json == null ? null : gson.fromJson(json, type);
    }

    private void write(String key, Object value) {
        // A null value is stored through putString(key, null), which SharedPreferences treats as
        // removing the key, so read then returns null.
        preferences.edit().putString(key, value == null ? null : gson.toJson(value)).apply();
    }
}
