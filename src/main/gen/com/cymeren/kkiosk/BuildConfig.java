package com.cymeren.kkiosk;

/** Build constants, written by hand in the form the Android build generates. */
public final class BuildConfig {
    public static final String VERSION_NAME = "3.6.5";
    public static final int AUTH_LINK_INDEX = 0;
}
