package com.cymeren.kkiosk

/**
 * Whether a member is signed in: the part of UserRepository2 that the offer details read, until
 * UserRepository2 itself is built.
 */
fun interface SignedInCheck {
    fun isLoggedIn(): Boolean
}
