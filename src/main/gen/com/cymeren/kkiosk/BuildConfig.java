package com.cymeren.kkiosk;

/** Build constants, written by hand in the form the Android build generates. */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.cymeren.kkiosk";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = 100;
    public static final String VERSION_NAME = "3.6.5";
    public static final int AUTH_LINK_INDEX = 0;
}
