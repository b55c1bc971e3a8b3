// Stand-in for the OTP code view's listener (an unserved library; the app's code names no package for it): only the members this app calls.
package com.cymeren.kkiosk;

/** Told by {@link OtpTextView} when its code is complete and when it is emptied again. */
public interface OtpListener {
    /** All digits are entered; {@code otp} is the whole code. */
    void onOtpEntered(String otp);

    /** The field was emptied. */
    void onOtpCleared();
}
