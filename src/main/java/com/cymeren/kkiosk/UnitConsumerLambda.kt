/*
 * Dialog callback that runs the second stored action when invoked, ignoring the dialog passed in.
 */
package com.cymeren.kkiosk

import com.afollestad.materialdialogs.MaterialDialog

class UnitConsumerLambda(
    unusedAction: () -> Unit,
    private val action: () -> Unit
) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        action.invoke()
    }
}
