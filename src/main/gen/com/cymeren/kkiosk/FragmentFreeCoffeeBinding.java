/*
 * Keeps the invite-friend phone field and InviteFriendViewModel's phoneNumber in step. The text
 * watcher sends each edit to the model. setViewModel registers the model as field 0, so each of
 * its property changes runs executeBindings, which writes the number back only when it differs
 * from the field. Here the pass runs at once inside onFieldChange, on whatever thread sent the
 * change, with no post.
 */
package com.cymeren.kkiosk;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

/**
 * Binding of fragment_free_coffee: the phone field and the view model's phoneNumber follow
 * each other both ways.
 */
public class FragmentFreeCoffeeBinding extends PlainBinding {
    public final ScrollView scrollView;
    public final View mainLayout;
    public final EditText phoneEdt;
    public final Button contactButton;
    public final Button shareButton;
    private InviteFriendViewModel viewModel;

    public FragmentFreeCoffeeBinding(View root) {
        super(null, root, 1);
        scrollView = root.findViewById(R.id.scrollView);
        mainLayout = root.findViewById(R.id.mainLayout);
        phoneEdt = root.findViewById(R.id.phoneEdt);
        contactButton = root.findViewById(R.id.contactButton);
        shareButton = root.findViewById(R.id.shareButton);
        phoneEdt.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                // Text typed before setViewModel is not sent.
                if (viewModel != null) viewModel.setPhoneNumber(s.toString());
            }
        });
    }

    public void setViewModel(InviteFriendViewModel viewModel) {
        this.viewModel = viewModel;
        updateRegistration(0, viewModel);
        executeBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        executeBindings();
        return false;
    }

    @Override
    protected void executeBindings() {
        if (viewModel == null) return;
        String phone = viewModel.getPhoneNumber();
        // The check stops the cycle in which setText fires the watcher, the watcher calls
        // setPhoneNumber, and its change runs this pass again. getPhoneNumber must not return
        // null, since equals is called on it.
        if (!phone.equals(phoneEdt.getText().toString())) phoneEdt.setText(phone);
    }
}
