package com.cymeren.kkiosk

import com.cymeren.kkiosk.screens.auth.authorization.AuthorizationFragment

/**
 * AuthorizationLinkHandler is a function that handles links.
 *
 * @property signInLink The sign in link.
 * @property signUpLink The sign up link.
 * @property fragment The current fragment that is present and handling the request.
 */
class AuthorizationLinkHandler(
        private val signInLink: String,
        private val signUpLink: String,
        private val fragment: AuthorizationFragment
) : (String) -> Unit {

    /**
     * Handles the [link] depending on @property[signInLink] and @property[signUpLink].
     * When [link] is one of the two, it is mapped to the appropriate navigation.
     *
     * @param link One of the sign in and sign up link.
     */
    override fun invoke(link: String) {
        // Links are compared as exact strings. signInLink is checked first, and a link that equals
        // neither is ignored.
        when {
            link == signInLink -> AuthorizationFragment.openPrivacyPolicy(fragment)
            link == signUpLink -> AuthorizationFragment.openTerms(fragment)
        }
    }
}
