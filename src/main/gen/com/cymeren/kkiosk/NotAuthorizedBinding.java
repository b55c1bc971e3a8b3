/*
 * Routes the sign-in prompt's clicks to NotAuthorizedFragment: sign in to onSignInClick, and both
 * "not now" and the close icon to onCloseClick. Clicks before fragment is set do nothing.
 */
package com.cymeren.kkiosk;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.cymeren.kkiosk.screens.auth.NotAuthorizedFragment;

/** Binding of fragment_not_authorized: "sign in" and "not now" (and the close icon) call the fragment. */
public class NotAuthorizedBinding extends PlainBinding {
    public final Button signInButton;
    public final Button laterButton;
    public final ImageView closeIcon;
    public NotAuthorizedFragment fragment;

    public NotAuthorizedBinding(View root) {
        super(null, root, 0);
        signInButton = root.findViewById(R.id.signInButton);
        laterButton = root.findViewById(R.id.laterButton);
        closeIcon = root.findViewById(R.id.closeIcon);
        signInButton.setOnClickListener(v -> {
            if (fragment != null) {
                fragment.onSignInClick();
            }
        });
        // The listener reads fragment at click time, so one instance serves both views and sees
        // later assignments.
        View.OnClickListener close = v -> {
            if (fragment != null) {
                fragment.onCloseClick();
            }
        };
        laterButton.setOnClickListener(close);
        closeIcon.setOnClickListener(close);
    }
}
