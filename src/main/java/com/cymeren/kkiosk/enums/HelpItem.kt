/*
 * Pairs each help entry's title string resource with its URL string resource.
 */
package com.cymeren.kkiosk.enums

import com.cymeren.kkiosk.R

enum class HelpItem(val titleRes: Int, val urlRes: Int) {
	FAQ(R.string.more_faq, R.string.url_faq),
	TERMS(R.string.more_terms, R.string.url_terms),
	PRIVACY(R.string.more_privacy, R.string.url_privacy),
}
