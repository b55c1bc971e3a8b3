/*
 * Connects the phone-entry screen to its LoginViewModel in both directions. Each edit of the field
 * goes to setPhoneNumber through the text watcher, and the button forwards to onContinueClick;
 * both do nothing until setViewModel is called. setViewModel registers the view model as observed
 * field 0, so each property change posts executeBindings to the field's queue, and that pass
 * writes the model's number back only when it differs from the shown text.
 */
package com.cymeren.kkiosk;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cymeren.kkiosk.screens.auth.authorization.AuthorizationFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of fragment_authorization: the phone field two-way bound to the view model's
 * phoneNumber, and the button that calls its onContinueClick.
 */
public class AuthorizationBinding extends PlainBinding {
    public final TextInputLayout phoneInputLayout;
    public final TextInputEditText phoneEdt;
    public final Button requestCodeButton;
    public final TextView termsTxt;
    public AuthorizationFragment fragment;
    private LoginViewModel viewModel;

    public AuthorizationBinding(View root) {
        // One local field slot, which setViewModel fills with the view model.
        super(null, root, 1);
        phoneInputLayout = root.findViewById(R.id.phoneInputLayout);
        phoneEdt = root.findViewById(R.id.phoneEdt);
        requestCodeButton = root.findViewById(R.id.requestCodeButton);
        termsTxt = root.findViewById(R.id.termsTxt);
        phoneEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text typed before setViewModel is never sent to the model.
                if (viewModel != null) {
                    viewModel.setPhoneNumber(s.toString());
                }
            }
        });
        requestCodeButton.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.onContinueClick();
            }
        });
    }

    public LoginViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(LoginViewModel viewModel) {
        this.viewModel = viewModel;
        // Registering before the first pass means later property changes reach onFieldChange; the
        // pass itself fills the field from the current number.
        updateRegistration(0, viewModel);
        executeBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Posting runs the write-back after the change notification has returned rather than
        // inside it; returning false keeps the runtime from scheduling its own rebind.
        phoneEdt.post(this::executeBindings);
        return false;
    }

    /** Puts the view model's number into the field when they differ. */
    @Override
    protected void executeBindings() {
        if (viewModel == null) {
            return;
        }
        String number = viewModel.getPhoneNumber();
        Editable current = phoneEdt.getText();
        // The comparison breaks the loop in which setText fires afterTextChanged, which hands the
        // same text to setPhoneNumber. With "555" in both the model and the field, nothing is
        // written.
        if (current == null || !current.toString().equals(number)) {
            phoneEdt.setText(number);
        }
    }
}
