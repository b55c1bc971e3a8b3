// Stand-in for the Intercom Android SDK (io.intercom.android:intercom-sdk), which the registry does not serve: only the members this app calls.
package io.intercom.android.sdk;

import android.app.Application;

import io.intercom.android.sdk.identity.Registration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory Intercom client: no network, no UI. It keeps what the app asked for so tests can check
 * it: the registered user, the last attributes, shown screens, logged events, logouts; and
 * {@link #calls} lists every call in order, e.g. {@code "registerIdentifiedUser:42"},
 * {@code "displayHelpCenter"}, {@code "logout"}. {@link #client()} works with or without
 * {@link #initialize}; {@link #reset()} starts over.
 */
public class Intercom {

    public enum Visibility {
        VISIBLE,
        GONE
    }

    /** One {@link #logEvent} call. */
    public static final class LoggedEvent {
        public final String name;
        public final Map<String, Object> metadata;

        LoggedEvent(String name, Map<String, ?> metadata) {
            this.name = name;
            this.metadata = metadata == null
                    ? Collections.<String, Object>emptyMap()
                    : Collections.unmodifiableMap(new LinkedHashMap<String, Object>(metadata));
        }

        @Override
        public String toString() {
            return name + metadata;
        }
    }

    /** Every call made on the client, oldest first. */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    private static Intercom instance;

    private Application application;
    private String apiKey;
    private String appId;
    private Visibility launcherVisibility = Visibility.VISIBLE;
    private Registration identifiedUser;
    private boolean unidentifiedUser;
    private UserAttributes userAttributes;
    private final List<UnreadConversationCountListener> unreadListeners = new ArrayList<>();
    private int unreadConversationCount;
    private int bottomPadding;
    private int pushMessagesHandled;
    private int messengerShown;
    private int helpCenterShown;
    private int logouts;
    private final List<LoggedEvent> events = new ArrayList<>();

    private Intercom() {
    }

    public static synchronized void initialize(Application application, String apiKey, String appId) {
        Intercom client = client();
        client.application = application;
        client.apiKey = apiKey;
        client.appId = appId;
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
        launcherVisibility = visibility;
        calls.add("setLauncherVisibility:" + visibility);
    }

    public synchronized void registerIdentifiedUser(Registration registration) {
        identifiedUser = registration;
        unidentifiedUser = false;
        calls.add("registerIdentifiedUser:" + (registration == null ? null : registration.getUserId()));
    }

    public synchronized void registerUnidentifiedUser() {
        identifiedUser = null;
        unidentifiedUser = true;
        calls.add("registerUnidentifiedUser");
    }

    public synchronized void updateUser(UserAttributes attributes) {
        userAttributes = attributes;
        calls.add("updateUser");
    }

    public synchronized void addUnreadConversationCountListener(UnreadConversationCountListener listener) {
        if (listener != null && !unreadListeners.contains(listener)) {
            unreadListeners.add(listener);
        }
        calls.add("addUnreadConversationCountListener");
    }

    public synchronized void removeUnreadConversationCountListener(UnreadConversationCountListener listener) {
        unreadListeners.remove(listener);
        calls.add("removeUnreadConversationCountListener");
    }

    public synchronized void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
        calls.add("setBottomPadding:" + bottomPadding);
    }

    /** Would open the conversation of a tapped push; here it is only counted. */
    public synchronized void handlePushMessage() {
        pushMessagesHandled++;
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
        events.add(new LoggedEvent(name, metadata));
        calls.add("logEvent:" + name);
    }

    /** Forgets the registered user and attributes. */
    public synchronized void logout() {
        identifiedUser = null;
        unidentifiedUser = false;
        userAttributes = null;
        logouts++;
        calls.add("logout");
    }

    // ---- state, for tests ---------------------------------------------------------------------

    /**
     * Sets the unread count, as a server update would, and tells each listener when it changed.
     */
    public void setUnreadConversationCount(int count) {
        List<UnreadConversationCountListener> listeners;
        synchronized (this) {
            if (count == unreadConversationCount) {
                return;
            }
            unreadConversationCount = count;
            listeners = new ArrayList<>(unreadListeners);
        }
        for (UnreadConversationCountListener listener : listeners) {
            listener.onCountUpdate(count);
        }
    }

    public synchronized int getUnreadConversationCount() {
        return unreadConversationCount;
    }

    public synchronized boolean isInitialized() {
        return apiKey != null;
    }

    public synchronized Application getApplication() {
        return application;
    }

    public synchronized String getApiKey() {
        return apiKey;
    }

    public synchronized String getAppId() {
        return appId;
    }

    public synchronized Visibility getLauncherVisibility() {
        return launcherVisibility;
    }

    /** The user id of the identified user, or null (unidentified, logged out or never set). */
    public synchronized String getRegisteredUserId() {
        return identifiedUser == null ? null : identifiedUser.getUserId();
    }

    public synchronized boolean isUnidentifiedUserRegistered() {
        return unidentifiedUser;
    }

    public synchronized UserAttributes getUserAttributes() {
        return userAttributes;
    }

    public synchronized List<UnreadConversationCountListener> getUnreadListeners() {
        return new ArrayList<>(unreadListeners);
    }

    public synchronized int getBottomPadding() {
        return bottomPadding;
    }

    public synchronized int getPushMessagesHandled() {
        return pushMessagesHandled;
    }

    public synchronized int getMessengerShownCount() {
        return messengerShown;
    }

    public synchronized int getHelpCenterShownCount() {
        return helpCenterShown;
    }

    public synchronized int getLogoutCount() {
        return logouts;
    }

    public synchronized List<LoggedEvent> getEvents() {
        return new ArrayList<>(events);
    }
}
