// Stand-in for the Intercom Android SDK (io.intercom.android:intercom-sdk), which the registry does not serve: only the members this app calls.
package io.intercom.android.sdk.push;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Push hooks. A message counts as Intercom's when its {@code "receiver"} entry is
 * {@code "intercom_sdk"}. What the app hands over is recorded in static fields for tests.
 */
public class IntercomPushClient {
    /** Key and value that mark a push message as Intercom's in this stand-in. */
    public static final String RECEIVER_KEY = "receiver";
    public static final String RECEIVER_VALUE = "intercom_sdk";

    /** The last token given to {@link #sendTokenToIntercom}, or null. */
    public static volatile String lastPushToken;
    /** Every message given to {@link #handlePush}, oldest first. */
    public static final List<Map<String, String>> handledPushes = Collections.synchronizedList(new ArrayList<>());

    public IntercomPushClient() {
    }

    public boolean isIntercomPush(Map<String, String> message) {
        return message != null && RECEIVER_VALUE.equals(message.get(RECEIVER_KEY));
    }

    /** Records an Intercom push; a message that is not Intercom's is ignored. */
    public void handlePush(Application application, Map<String, String> message) {
        if (isIntercomPush(message)) {
            handledPushes.add(Collections.unmodifiableMap(new java.util.LinkedHashMap<>(message)));
        }
    }

    public void sendTokenToIntercom(Application application, String token) {
        lastPushToken = token;
    }

    /** Clears what was recorded (for tests). */
    public static void reset() {
        lastPushToken = null;
        handledPushes.clear();
    }
}
