/*
 * Turns each content pair into the view model's like toggle for its content, mapped through an
 * OfferResultMapper built from the pair's item.
 */
package com.cymeren.kkiosk

import io.reactivex.functions.Function
import com.cymeren.kkiosk.data.models.local.Content

class ContentLoadMapper<T, R>(private val repository: OfferDetailsViewModel) : Function<ContentPair, Any> {
    override fun apply(response: ContentPair): Any {
        val item = response.item
        val content: Content = response.content
        return repository.toggleOfferLike.toggleLike(content).map(OfferResultMapper(item))
    }
}
