package com.cymeren.kkiosk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Binding of fragment_verify_code: the code field, the resend link and the message layout. */
public class FragmentVerifyCodeBinding extends PlainBinding {
    public final ViewGroup mainLayout;
    public final OtpTextView codeInputView;
    public final TextView resentSms;
    public VerifyCodeViewModel viewModel;

    public FragmentVerifyCodeBinding(View root) {
        // No observed fields. The binding never reads viewModel, so assigning it updates no view.
        super(null, root, 0);
        mainLayout = root.findViewById(R.id.mainLayout);
        codeInputView = root.findViewById(R.id.codeInputView);
        resentSms = root.findViewById(R.id.resentSms);
    }
}
