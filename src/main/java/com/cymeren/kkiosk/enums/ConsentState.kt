/*
 * Holds each consent state with its string form, and getState turns received text back into a
 * state by exact, case-sensitive match, so "consentGiven" or any unknown text falls back to
 * NO_CONSENT.
 */
package com.cymeren.kkiosk.enums

enum class ConsentState(val state: String) {
	NO_CONSENT("NoConsent"),
	GIVEN("ConsentGiven"),
	REVOKED("ConsentRevoked"),
	RENEWAL_REQUIRED("ConsentRenewalRequired");

	companion object {
		fun defaultValue(): ConsentState {
			return NO_CONSENT
		}

		fun getState(state: String): ConsentState {
			var consentState: ConsentState? = null
			for (requestedType in ConsentState.values()) {
				if (state == requestedType.state) {
					consentState = requestedType
					break
				}
			}

			return when (consentState) {
				null -> defaultValue()
				else -> consentState
			}
		}
	}
}
