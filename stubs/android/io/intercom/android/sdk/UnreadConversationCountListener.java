// Stand-in for the Intercom Android SDK (io.intercom.android:intercom-sdk), which the registry does not serve: only the members this app calls.
package io.intercom.android.sdk;

/** Told the number of unread conversations whenever it changes. */
public interface UnreadConversationCountListener {
    void onCountUpdate(int count);
}
