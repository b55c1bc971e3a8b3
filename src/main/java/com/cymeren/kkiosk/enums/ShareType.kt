/*
 * Parses a share type string by exact match; unmatched text becomes NOT_SHAREABLE, so an
 * unrecognised value reads the same as a non-shareable one.
 */
package com.cymeren.kkiosk.enums

enum class ShareType(val type: String) {
	NOT_SHAREABLE("NotShareable"),
	SHAREABLE("Shareable"),
	SHARE_AND_CARE("ShareAndCare");

	companion object {
		fun defaultValue(): ShareType {
			return NOT_SHAREABLE
		}

		fun getType(type: String): ShareType {
			var shareType: ShareType? = null
			for (requestedType in ShareType.values()) {
				if (type == requestedType.type) {
					shareType = requestedType
					break
				}
			}

			return when (shareType) {
				null -> defaultValue()
				else -> shareType
			}
		}
	}
}
