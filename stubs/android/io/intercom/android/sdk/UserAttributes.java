// Stand-in for the Intercom Android SDK (io.intercom.android:intercom-sdk): the registry serves it, but its resources need
// Google's flexbox layout, which the registry does not serve. Only the members this app calls.
package io.intercom.android.sdk;

import java.util.Map;

/** Profile values sent with {@link Intercom#updateUser(UserAttributes)}; the name is kept. */
public class UserAttributes {
    private final String name;

    private UserAttributes(Builder builder) {
        this.name = builder.name;
    }

    public String getName() {
        return name;
    }

    public static class Builder {
        private String name;

        public Builder() {
        }

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        /**
         * This stub drops the phone and custom attributes; Intercom keeps them on the user.
         */
        public Builder withPhone(String phone) {
            return this;
        }

        public Builder withCustomAttributes(Map<String, ?> attributes) {
            return this;
        }

        public UserAttributes build() {
            return new UserAttributes(this);
        }
    }
}
