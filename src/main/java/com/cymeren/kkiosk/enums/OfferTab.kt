/*
 * Ties each offer tab to its index; getType returns the matching tab, and any index outside 0 to
 * 3, such as 4 or -1, gives ALL.
 */
package com.cymeren.kkiosk.enums

enum class OfferTab(val index: Int) {
	ALL(0),
	COUPONS(1),
	STAMP_CARDS(2),
	SPECIALS(3);

	companion object {
		fun getType(index: Int): OfferTab {
			OfferTab.values().forEach {
				if (index == it.index) {
					return it
				}
			}

			return ALL
		}
	}
}
