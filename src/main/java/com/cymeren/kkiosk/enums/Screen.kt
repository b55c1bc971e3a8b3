/*
 * Plain marker constants for two screens, with no string value or parsing helper.
 */
package com.cymeren.kkiosk.enums

enum class Screen {
	SHORT_PROFILE,
	MAIN
}
