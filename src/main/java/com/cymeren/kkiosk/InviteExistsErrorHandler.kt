/*
 * On an error, resets the free-coffee screen's share button for the held username and shows a
 * fixed yellow snackbar message.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.screens.more.freecoffee.FreeCoffeeFragment

class InviteExistsErrorHandler(
    val fragment: FreeCoffeeFragment,
    val username: String
) : (String) -> Unit {
    override fun invoke(error: String) {
        FreeCoffeeFragment.setShareButtonText(fragment, username)
        FreeCoffeeFragment.getBindingOf(fragment).mainLayout.showSnackbar(R.string.invite_friend_user_exist_error, R.color.yellow)
    }
}
