package com.cymeren.kkiosk;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.cymeren.kkiosk.screens.share.ShareFragment;

/**
 * Binding of fragment_share: the phone number goes to the view model as it is typed; share asks the
 * view model to share, contacts opens the contact picker, cancel closes the sheet.
 */
public class FragmentShareBinding extends ViewDataBinding {
    public final View mainLayout;
    public final EditText phoneInput;
    public final Button shareButton;
    public final Button cancelButton;
    public final Button contactButton;
    private ShareFragment fragment;
    private RedeemOfferViewModel viewModel;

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
    }

    public ShareFragment getFragment() {
        return fragment;
    }

    public void setFragment(ShareFragment fragment) {
        this.fragment = fragment;
        executeBindings();
    }

    public RedeemOfferViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(RedeemOfferViewModel viewModel) {
        this.viewModel = viewModel;
        executeBindings();
    }

    @Override
    protected void executeBindings() {
        final ShareFragment f = fragment;
        final RedeemOfferViewModel vm = viewModel;
        if (f == null || vm == null) return;
        shareButton.setOnClickListener(v -> vm.share());
        cancelButton.setOnClickListener(v -> f.dismiss());
        contactButton.setOnClickListener(v -> f.startActivityForResult(vm.getIntentUtils().contactPickIntent(), vm.getOtherRequestCode()));
    }
}
