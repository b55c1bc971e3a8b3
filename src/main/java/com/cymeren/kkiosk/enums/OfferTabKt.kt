/*
 * Maps each offer tab to its filter-selection analytics event; the when is exhaustive over
 * OfferTab, so adding a tab fails to compile until it gets a mapping here.
 */
package com.cymeren.kkiosk.enums

fun OfferTab.getAnalyticsEvent(): AnalyticsEvent {
	return when (this) {
		OfferTab.ALL -> AnalyticsEvent.OFFER_FILTER_ALL_SELECTED
		OfferTab.COUPONS -> AnalyticsEvent.OFFER_FILTER_COUPON_SELECTED
		OfferTab.STAMP_CARDS -> AnalyticsEvent.OFFER_FILTER_STAMP_CARD_SELECTED
		OfferTab.SPECIALS -> AnalyticsEvent.OFFER_FILTER_SPECIAL_SELECTED
	}
}
