/*
 * Passes window insets to an AppBarLayout and returns them unconsumed. It stores the insets on
 * lastInsets, or null when the layout does not fit system windows. On any change it calls
 * onInsetsChanged and then requestLayout.
 */
package com.cymeren.kkiosk;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.Objects;

public class AppBarInsetsListener implements WindowInsetsListener {

    public final AppBarLayout appBarLayout;

    public AppBarInsetsListener(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsetsCompat) {
        AppBarLayout appBarLayout = this.appBarLayout;

        WindowInsetsCompat windowInsets = null;

        if (appBarLayout == null) {
            throw null;
        }

        // Insets are kept only when ViewCompat.getFitsSystemWindows returns true; otherwise null is stored.
        if (ViewCompat.getFitsSystemWindows(appBarLayout)) {
            windowInsets = windowInsetsCompat;
        }

        // Objects.equals treats two nulls as equal. A layout that does not fit system windows
        // therefore triggers an update at most once, when lastInsets first becomes null.
        if (!Objects.equals(appBarLayout.lastInsets, windowInsets)) {
            appBarLayout.lastInsets = windowInsets;
            appBarLayout.onInsetsChanged();
            appBarLayout.requestLayout();
        }

        return windowInsetsCompat;
    }

}
