/*
 * Observer that turns a phone-validity Boolean into the error text of the authorization screen's
 * phone input.
 */
package com.cymeren.kkiosk

import androidx.lifecycle.Observer
import com.cymeren.kkiosk.screens.auth.authorization.AuthorizationFragment

class PhoneValidationObserver(private val fragment: AuthorizationFragment) : Observer<Any> {
    override fun onChanged(value: Any) {
        val isValid = value as Boolean
        // A valid number sets the error to an empty string; an invalid one shows the no-phone
        // message when the field is empty, otherwise the wrong-phone message.
        AuthorizationFragment.getBinding(fragment).phoneInputLayout.error = if (isValid) {
            ""
        } else {
            if (AuthorizationFragment.getBinding(fragment).phoneEdt.text.toString().isEmpty()) {
                fragment.getString(R.string.authorization_validation_no_phone)
            } else {
                fragment.getString(R.string.authorization_validation_wrong_phone)
            }
        }
    }
}
