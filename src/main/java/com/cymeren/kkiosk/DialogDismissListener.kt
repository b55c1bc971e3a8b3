/*
 * Forwards the dismissal of any dialog to the owner's handleDismiss; it does not look at which
 * dialog fired.
 */
package com.cymeren.kkiosk

import android.content.DialogInterface

class DialogDismissListener(
    private val owner: DialogOwner
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        owner.handleDismiss()
    }
}
