package com.cymeren.kkiosk

import com.cymeren.kkiosk.screens.auth.authorization.AuthorizationFragment

class PhoneValidationObserver<T>(private val fragment: AuthorizationFragment) : ValueObserver {
    override fun onChanged(value: Any) {
        // Throws ClassCastException for a non-Boolean value.
        val isValid = value as Boolean
        fragment.getBinding().phoneInputLayout.error = if (isValid) {
            ""
        } else {
            // An empty field gets the missing-phone message; any other invalid text gets the
            // wrong-phone message.
            if (fragment.getBinding().phoneEdt.text.toString().isEmpty()) {
                fragment.getString(R.string.authorization_validation_no_phone)
            } else {
                fragment.getString(R.string.authorization_validation_wrong_phone)
            }
        }
    }
}
