/*
 * Parses a content type string by exact match, so "Html" gives HTML while "HTML" or any other text
 * falls back to COUPON.
 */
package com.cymeren.kkiosk.enums

enum class ContentType(val type: String) {
	COUPON("Coupon"),
	HTML("Html");

	companion object {
		fun defaultValue(): ContentType {
			return COUPON
		}

		fun getType(type: String): ContentType {
			var contentType: ContentType? = null
			for (requestedType in ContentType.values()) {
				if (type == requestedType.type) {
					contentType = requestedType
					break
				}
			}

			return when (contentType) {
				null -> defaultValue()
				else -> contentType
			}
		}
	}
}
