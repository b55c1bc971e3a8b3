/*
 * An offers event that carries the id of the offer to share.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.local.OfferId

data class ShareOfferEffect(val offerId: OfferId) : OffersEvent
