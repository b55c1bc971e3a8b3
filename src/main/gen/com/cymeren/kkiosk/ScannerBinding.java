/*
 * Holds the scanner screen's advice text, flash button and flash toggle image. The constructor
 * looks each one up once by id under the given root, so callers read final fields and never search
 * the view tree again.
 */
package com.cymeren.kkiosk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Binding of fragment_scanner: the advice text and the flash button. */
public class ScannerBinding extends PlainBinding {
    public final TextView advice;
    public final View flashBtn;
    public final ImageView flashToggle;

    public ScannerBinding(View root) {
        super(null, root, 0);
        advice = root.findViewById(R.id.advice);
        flashBtn = root.findViewById(R.id.flashBtn);
        flashToggle = root.findViewById(R.id.flashToggle);
    }
}
