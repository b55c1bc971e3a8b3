package com.cymeren.kkiosk

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Tells the member that the offer (argument "offer-name") is now active and can be used at the
 * checkout.
 */
class OfferActivatedDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing bundle or argument gives an empty name, so the message never shows "null".
        val offerName = arguments?.getString("offer-name").orEmpty()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.offers_activated_dialog_title)
            .setMessage(getString(R.string.offers_activated_dialog_text, offerName))
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }
}
