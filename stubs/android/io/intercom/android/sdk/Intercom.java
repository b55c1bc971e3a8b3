// Stand-in for the Intercom Android SDK (io.intercom.android:intercom-sdk): the registry serves it, but its resources need
// Google's flexbox layout, which the registry does not serve, so they cannot be built here. Only the members this app calls.
package io.intercom.android.sdk;

import android.app.Application;

import io.intercom.android.sdk.identity.Registration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * In-memory Intercom client: no network, no UI. {@link #calls} lists every call in order, e.g.
 * {@code "registerIdentifiedUser:42"}, {@code "displayHelpCenter"}, {@code "logout"}; the shown
 * screens are counted and the last user attributes kept. {@link #reset()} starts over.
 */
public class Intercom {

    public enum Visibility {
        VISIBLE,
        GONE
    }

    /** Every call made on the client, oldest first. */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    private static Intercom instance;

    private UserAttributes userAttributes;
    private int messengerShown;
    private int helpCenterShown;

    private Intercom() {
    }

    public static synchronized void initialize(Application application, String apiKey, String appId) {
        client();
        calls.add("initialize:" + appId);
    }

    public static synchronized Intercom client() {
        if (instance == null) {
            instance = new Intercom();
        }
        return instance;
    }

    /** Drops the client and the call log (for tests). */
    public static synchronized void reset() {
        instance = null;
        calls.clear();
    }

    // ---- calls the app makes ------------------------------------------------------------------

    public synchronized void setLauncherVisibility(Visibility visibility) {
        calls.add("setLauncherVisibility:" + visibility);
    }

    public synchronized void registerIdentifiedUser(Registration registration) {
        calls.add("registerIdentifiedUser:" + (registration == null ? null : registration.getUserId()));
    }

    public synchronized void registerUnidentifiedUser() {
        calls.add("registerUnidentifiedUser");
    }

    public synchronized void updateUser(UserAttributes attributes) {
        userAttributes = attributes;
        calls.add("updateUser");
    }

    public synchronized void addUnreadConversationCountListener(UnreadConversationCountListener listener) {
        calls.add("addUnreadConversationCountListener");
    }

    public synchronized void removeUnreadConversationCountListener(UnreadConversationCountListener listener) {
        calls.add("removeUnreadConversationCountListener");
    }

    public synchronized void setBottomPadding(int bottomPadding) {
        calls.add("setBottomPadding:" + bottomPadding);
    }

    /** Would open the conversation of a tapped push; here it is only recorded. */
    public synchronized void handlePushMessage() {
        calls.add("handlePushMessage");
    }

    public synchronized void displayMessenger() {
        messengerShown++;
        calls.add("displayMessenger");
    }

    public synchronized void displayHelpCenter() {
        helpCenterShown++;
        calls.add("displayHelpCenter");
    }

    public synchronized void logEvent(String name, Map<String, ?> metadata) {
        calls.add("logEvent:" + name);
    }

    /** Forgets the user attributes. */
    public synchronized void logout() {
        userAttributes = null;
        calls.add("logout");
    }

    // ---- state, for tests ---------------------------------------------------------------------

    public synchronized UserAttributes getUserAttributes() {
        return userAttributes;
    }

    public synchronized int getMessengerShownCount() {
        return messengerShown;
    }

    public synchronized int getHelpCenterShownCount() {
        return helpCenterShown;
    }
}
