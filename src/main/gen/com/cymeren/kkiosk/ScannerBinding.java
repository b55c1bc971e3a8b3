package com.cymeren.kkiosk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Binding of fragment_scanner: the camera preview, the advice text and the flash button. */
public class ScannerBinding extends ViewDataBinding {
    public final View preview;
    public final TextView advice;
    public final View flashBtn;
    public final ImageView flashToggle;

    public ScannerBinding(View root) {
        super(null, root, 0);
        preview = root.findViewById(R.id.preview);
        advice = root.findViewById(R.id.advice);
        flashBtn = root.findViewById(R.id.flashBtn);
        flashToggle = root.findViewById(R.id.flashToggle);
    }
}
