/*
 * Dialog fragment that shows a dialog assigned from outside through the public dialog field and
 * passes cancel events on to the optional cancelListener.
 */
package com.cymeren.kkiosk;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class CancelableDialogFragment extends BaseDialogFragment {
    public Dialog dialog = null;
    public DialogInterface.OnCancelListener cancelListener = null;

    public CancelableDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog field must be set before this runs for a dialog to appear; otherwise
        // showsDialog is cleared and null is returned.
        if(this.dialog == null) {
            this.showsDialog = false;
        }

        return this.dialog;
    }

    @Override
    public void show(FragmentHost manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // With no listener set, a cancel does nothing.
        if(this.cancelListener != null) {
            this.cancelListener.onCancel(dialog);
        }

    }
}
