// Stand-in for the permissions helper library (com.nabinbhandari.android:permissions, not served here): only the members this app calls.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Asks for permissions. There is no system dialog here: the device answers from its grants as the
 * run set them (under Robolectric, {@code ShadowApplication.grantPermissions}); a permission not
 * granted counts as denied.
 */
public final class Permissions {

    private Permissions() {
    }

    /** The rationale and options are not shown by this stand-in. */
    public static void check(Context context, String[] permissions, String rationale, Options options, PermissionHandler handler) {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            handler.onGranted();
        } else {
            handler.onDenied(context, denied);
        }
    }

    /** The library's dialog options; unused by this stand-in. */
    public static class Options {
    }
}
