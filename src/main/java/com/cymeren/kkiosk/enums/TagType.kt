/*
 * Parses a tag type string with case-sensitive equals; only "Brand" yields BRAND, and any other
 * text, including "brand", yields CATEGORY.
 */
package com.cymeren.kkiosk.enums

enum class TagType(val type: String) {
	CATEGORY("Category"),
	BRAND("Brand");

	companion object {
		fun defaultValue(): TagType {
			return CATEGORY
		}

		fun getType(type: String): TagType {
			var offerType: TagType? = null
			for (requestedType in TagType.values()) {
				if (type.equals(requestedType.type)) {
					offerType = requestedType
					break
				}
			}

			return when (offerType) {
				null -> defaultValue()
				else -> offerType
			}
		}
	}
}
