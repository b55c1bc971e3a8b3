package com.cymeren.kkiosk

import com.afollestad.materialdialogs.MaterialDialog as AlertDialogBuilder

class UnitConsumerLambda(
    unusedAction: () -> Unit,
    private val action: () -> Unit
) : (AlertDialogBuilder) -> Unit {
    /**
     * Runs action whichever dialog invokes it; unusedAction is never called.
     */
    override fun invoke(dialog: AlertDialogBuilder) {
        action.invoke()
    }
}
