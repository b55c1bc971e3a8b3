// Stand-in for the Intercom Android SDK (io.intercom.android:intercom-sdk): the registry serves it, but its resources need
// Google's flexbox layout, which the registry does not serve. Only the members this app calls.
package io.intercom.android.sdk.push;

import android.app.Application;

import java.util.Map;

/** Push hooks. A message counts as Intercom's when its {@code "receiver"} entry is {@code "intercom_sdk"}. */
public class IntercomPushClient {
    /** Key and value that mark a push message as Intercom's in this stand-in. */
    public static final String RECEIVER_KEY = "receiver";
    public static final String RECEIVER_VALUE = "intercom_sdk";

    public IntercomPushClient() {
    }

    public boolean isIntercomPush(Map<String, String> message) {
        return message != null && RECEIVER_VALUE.equals(message.get(RECEIVER_KEY));
    }

    /** Would open the conversation of an Intercom push; here it does nothing. */
    public void handlePush(Application application, Map<String, String> message) {
    }

    /** Would register the push token with Intercom; here it does nothing. */
    public void sendTokenToIntercom(Application application, String token) {
    }
}
