// Stand-in for the Intercom Android SDK (io.intercom.android:intercom-sdk): the registry serves it, but its resources need
// Google's flexbox layout, which the registry does not serve. Only the members this app calls.
package io.intercom.android.sdk.identity;

/** Identifies a user for {@code Intercom.registerIdentifiedUser}. */
public class Registration {
    private String userId;

    private Registration() {
    }

    public static Registration create() {
        return new Registration();
    }

    public Registration withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }
}
