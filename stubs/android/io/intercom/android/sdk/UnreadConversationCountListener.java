// Stand-in for the Intercom Android SDK (io.intercom.android:intercom-sdk): the registry serves it, but its resources need
// Google's flexbox layout, which the registry does not serve. Only the members this app calls.
package io.intercom.android.sdk;

/** Told the number of unread conversations whenever it changes. */
public interface UnreadConversationCountListener {
    void onCountUpdate(int count);
}
