package com.cymeren.kkiosk

import com.cymeren.kkiosk.enums.OfferTab

/**
 * Carries the offer tab to switch to; the tab is fixed at construction and never null.
 */
data class SwitchOfferTabEvent(
    val tab: OfferTab
) {
    /** The tab at a tab bar position. */
    constructor(index: Int) : this(OfferTab.getType(index))
}
