/*
 * Wires the notification prompt's two buttons to the fragment's onEnableClick and onSkipClick.
 * Nothing is observed, hence zero local fields; the caller must assign fragment, and clicks before
 * that are ignored.
 */
package com.cymeren.kkiosk;

import android.view.View;
import android.widget.Button;

import com.cymeren.kkiosk.screens.notification.EnableNotificationsFragment;

/** Binding of fragment_enable_notifications: "turn on" and "not now" call the fragment. */
public class EnableNotificationsBinding extends PlainBinding {
    public final Button enableButton;
    public final Button skipButton;
    public EnableNotificationsFragment fragment;

    public EnableNotificationsBinding(View root) {
        super(null, root, 0);
        enableButton = root.findViewById(R.id.enableButton);
        skipButton = root.findViewById(R.id.skipButton);
        enableButton.setOnClickListener(v -> {
            if (fragment != null) {
                fragment.onEnableClick();
            }
        });
        skipButton.setOnClickListener(v -> {
            if (fragment != null) {
                fragment.onSkipClick();
            }
        });
    }
}
