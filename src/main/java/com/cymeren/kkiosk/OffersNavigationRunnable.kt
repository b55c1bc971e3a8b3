/*
 * Navigates from the offers section to the not-authorized screen when run.
 */
package com.cymeren.kkiosk

import android.os.Bundle

import androidx.navigation.fragment.findNavController
import com.cymeren.kkiosk.screens.offers.OffersFragment

class OffersNavigationRunnable(private val fragment: OffersFragment) : Runnable {
  override fun run() {
    val navController = fragment.findNavController()
    val currentDestination = navController.currentDestination
    if (currentDestination != null) {
      // A late run after the user has left the offers section does nothing.
      if (currentDestination.id == R.id.navigationOffersSection) {
        navController.navigate(R.id.action_offers_to_notAuthorized, Bundle(), null)
      }
    }
  }
}
