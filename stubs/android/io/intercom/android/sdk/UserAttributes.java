// Stand-in for the Intercom Android SDK (io.intercom.android:intercom-sdk), which the registry does not serve: only the members this app calls.
package io.intercom.android.sdk;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Profile values sent with {@link Intercom#updateUser(UserAttributes)}. */
public class UserAttributes {
    private final String name;
    private final String phone;
    private final Map<String, Object> customAttributes;

    private UserAttributes(Builder builder) {
        this.name = builder.name;
        this.phone = builder.phone;
        this.customAttributes = Collections.unmodifiableMap(new LinkedHashMap<>(builder.customAttributes));
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    /** The custom attributes in the order they were given (values may be null). */
    public Map<String, Object> getCustomAttributes() {
        return customAttributes;
    }

    @Override
    public String toString() {
        return "UserAttributes{name=" + name + ", phone=" + phone + ", custom=" + customAttributes + "}";
    }

    public static class Builder {
        private String name;
        private String phone;
        private final Map<String, Object> customAttributes = new LinkedHashMap<>();

        public Builder() {
        }

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withPhone(String phone) {
            this.phone = phone;
            return this;
        }

        /** Adds (or replaces) the given custom attributes. */
        public Builder withCustomAttributes(Map<String, ?> attributes) {
            if (attributes != null) {
                customAttributes.putAll(attributes);
            }
            return this;
        }

        public UserAttributes build() {
            return new UserAttributes(this);
        }
    }
}
