// Stand-in for the Intercom Android SDK (io.intercom.android:intercom-sdk), which the registry does not serve: only the members this app calls.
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

    @Override
    public String toString() {
        return "Registration{userId=" + userId + "}";
    }
}
