// Stand-in for the OTP code view (an unserved library, by its calls in.aabhasjindal's OtpTextView; the app's code names no package for it): a plain EditText.
package com.cymeren.kkiosk;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * One digits-only line for an SMS or group code of {@code android:maxLength} characters (6 when not
 * set). Typing the last character calls {@link OtpListener#onOtpEntered}; emptying the field calls
 * {@link OtpListener#onOtpCleared}.
 */
public class OtpTextView extends AppCompatEditText {
    private static final int DEFAULT_LENGTH = 6;

    private OtpListener otpListener;
    private int length = DEFAULT_LENGTH;

    public OtpTextView(Context context) {
        this(context, null);
    }

    public OtpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            length = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", DEFAULT_LENGTH);
        }
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(length)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setSingleLine(true);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (otpListener == null) {
                    return;
                }
                if (s.length() == 0) {
                    otpListener.onOtpCleared();
                } else if (s.length() == length) {
                    otpListener.onOtpEntered(s.toString());
                }
            }
        });
    }

    public void setOtpListener(OtpListener listener) {
        otpListener = listener;
    }
}
