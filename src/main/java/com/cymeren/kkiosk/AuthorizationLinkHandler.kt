package com.cymeren.kkiosk

import com.cymeren.kkiosk.screens.auth.authorization.AuthorizationFragment

/**
 * AuthorizationLinkHandler is a function that handles links.
 *
 * @property privacyPolicyLink The privacy policy link.
 * @property termsLink The terms link.
 * @property fragment The current fragment that is present and handling the request.
 */
class AuthorizationLinkHandler(
        private val privacyPolicyLink: String,
        private val termsLink: String,
        private val fragment: AuthorizationFragment
) : (String) -> Unit {

    /**
     * Handles the [link] depending on @property[privacyPolicyLink] and @property[termsLink].
     * When [link] is one of the two, it is mapped to the appropriate navigation.
     *
     * @param link One of the privacy policy and terms links.
     */
    override fun invoke(link: String) {
        // Links are compared as exact strings. privacyPolicyLink is checked first, and a link that equals
        // neither is ignored.
        when {
            link == privacyPolicyLink -> AuthorizationFragment.openPrivacyPolicy(fragment)
            link == termsLink -> AuthorizationFragment.openTerms(fragment)
        }
    }
}
