/*
 * Parses a section type string by exact, case-sensitive match, and text that matches no entry maps
 * to UNKNOWN through defaultValue.
 */
package com.cymeren.kkiosk.enums

enum class SectionType(val type: String) {

	UNKNOWN(""),
	COUPONS("Coupons"),
	REWARD_COUPONS("RewardCoupons"),
	LOYALTY("Loyalty"),
	REWARDS("Rewards"),
	OFFERS("Offers"),
	/**
	 * This value contains a space, unlike the others, so input must read "Member Card" exactly;
	 * "MemberCard" gives UNKNOWN.
	 */
	MEMBER_CARD("Member Card");

	companion object {
		fun defaultValue(): SectionType {
			return UNKNOWN
		}

		fun getType(type: String): SectionType {
			var sectionType: SectionType? = null
			for (requestedType in SectionType.values()) {
				if (type == requestedType.type) {
					sectionType = requestedType
					break
				}
			}

			return when (sectionType) {
				null -> defaultValue()
				else -> sectionType
			}
		}
	}

}
