/*
 * Three callbacks, onStart, onEnd and onCancel, each given the View concerned.
 */
package com.cymeren.kkiosk;

import android.view.View;

public interface ViewCallbacks {
    void onStart(View view);
    void onEnd(View view);
    void onCancel(View view);
}
