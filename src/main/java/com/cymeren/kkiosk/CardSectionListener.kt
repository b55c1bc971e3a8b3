/*
 * Handles a tap on a card section item by navigating to that content's offer details, passing the
 * content id.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.local.Content
import androidx.navigation.fragment.NavHostFragment
import com.cymeren.kkiosk.screens.card.CardFragment

class CardSectionListener(val fragment: CardFragment) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        // The item must be Content; null or any other type throws ClassCastException.
        val content = item as Content
        val controller = NavHostFragment.findNavController(fragment)
        val destination = controller.currentDestination
        // Only navigate while the card section is the current destination.
        if (destination != null && destination.id == R.id.navigationCardSection) {
            val id = content.id
            controller.navigate(ActionCardToOfferDetailsDirections(id))
        }
        return Unit
    }
}
