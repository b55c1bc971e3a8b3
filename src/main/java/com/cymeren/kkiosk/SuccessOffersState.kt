/*
 * Loaded offers UI state: login status, the offers to show and the selected tab.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.local.Content
import com.cymeren.kkiosk.enums.OfferTab

data class SuccessOffersState(
    val isLoggedIn: Boolean,
    val offers: List<Content>,
    val tab: OfferTab,
) : OffersUiState
