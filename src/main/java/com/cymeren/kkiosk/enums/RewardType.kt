/*
 * Parses a reward type string by case-sensitive equals, giving LOCAL only for "Local" and SHOP for
 * "Shop" or any unmatched text.
 */
package com.cymeren.kkiosk.enums

enum class RewardType(val type: String) {

	SHOP("Shop"),
	LOCAL("Local");

	companion object {
		fun defaultValue(): RewardType {
			return SHOP
		}

		fun getType(type: String): RewardType {
			var rewardType: RewardType? = null
			for (requestedType in RewardType.values()) {
				if (type.equals(requestedType.type)) {
					rewardType = requestedType
					break
				}
			}

			return when (rewardType) {
				null -> defaultValue()
				else -> rewardType
			}
		}
	}
}
