/*
 * Event data class that carries an offer's content, which may be null.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.local.Content

data class ShareOfferEvent(val offer: Content?)
