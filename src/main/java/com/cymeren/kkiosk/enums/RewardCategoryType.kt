/*
 * Reads a reward category string by exact match; only "Featured" gives FEATURE_REWARD, and
 * everything else, including "featured" or "Feature", falls back to OTHER.
 */
package com.cymeren.kkiosk.enums

enum class RewardCategoryType(val type: String) {
	FEATURE_REWARD("Featured"),
	OTHER("Other");

	companion object {
		fun defaultValue(): RewardCategoryType {
			return OTHER
		}

		fun getType(type: String): RewardCategoryType {
			var rewardCategoryType: RewardCategoryType? = null
			for (requestedType in RewardCategoryType.values()) {
				if (type == requestedType.type) {
					rewardCategoryType = requestedType
					break
				}
			}

			return when (rewardCategoryType) {
				null -> defaultValue()
				else -> rewardCategoryType
			}
		}
	}
}
