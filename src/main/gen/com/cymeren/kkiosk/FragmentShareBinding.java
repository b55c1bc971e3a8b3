/*
 * Wires the share sheet: each edit of the phone field goes to RedeemOfferViewModel.updatePhone,
 * share calls the view model's share, cancel dismisses the fragment, and contacts starts the view
 * model's contact-picker intent for a result. Nothing is observed, and the caller must set both
 * viewModel and fragment before any button is pressed.
 */
package com.cymeren.kkiosk;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cymeren.kkiosk.screens.share.ShareFragment;

/**
 * Binding of fragment_share: the phone number goes to the view model as it is typed; share asks the
 * view model to share, contacts opens the contact picker, cancel closes the sheet.
 */
public class FragmentShareBinding extends PlainBinding {
    public final View mainLayout;
    public final EditText phoneInput;
    public final Button shareButton;
    public final Button cancelButton;
    public final Button contactButton;
    public ShareFragment fragment;
    public RedeemOfferViewModel viewModel;

    public FragmentShareBinding(View root) {
        super(null, root, 0);
        mainLayout = root.findViewById(R.id.mainLayout);
        phoneInput = root.findViewById(R.id.phoneInput);
        shareButton = root.findViewById(R.id.shareButton);
        cancelButton = root.findViewById(R.id.cancelButton);
        contactButton = root.findViewById(R.id.contactButton);
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                if (viewModel != null) viewModel.updatePhone(s.toString());
            }
        });
        // The listeners read viewModel and fragment at click time, not at construction, so
        // assigning them after this constructor is enough.
        shareButton.setOnClickListener(v -> viewModel.share());
        cancelButton.setOnClickListener(v -> fragment.dismiss());
        // The picker's answer returns to the fragment's onActivityResult under the code from
        // getOtherRequestCode.
        contactButton.setOnClickListener(v -> fragment.startActivityForResult(viewModel.getIntentUtils().contactPickIntent(), viewModel.getOtherRequestCode()));
    }
}
