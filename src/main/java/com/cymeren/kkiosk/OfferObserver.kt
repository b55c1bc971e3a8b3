/*
 * Turns each Content into a view event: special content becomes a ShowErrorEvent that carries the
 * whole Content.
 */
package com.cymeren.kkiosk

import io.reactivex.functions.Consumer
import com.cymeren.kkiosk.data.models.local.Content

class OfferObserver<T>(private val viewModel: OffersViewModel) : Consumer<Content> {
    override fun accept(content: Content) {
        if (content.isSpecial())
            viewModel.events.value = ShowErrorEvent(content)
        else {
            viewModel
                .events
                .value =
                ShowMessageEvent(content.id)
        }
    }
}
