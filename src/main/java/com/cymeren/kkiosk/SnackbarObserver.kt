package com.cymeren.kkiosk

import androidx.lifecycle.Observer

import android.view.View
import com.cymeren.kkiosk.screens.location.LocationFragment

/**
 * Observer that shows the message of a [ResultEvent] in a Snackbar.
 *
 * @property fragment Fragment whose root view shows the message.
 */
class SnackbarObserver<T>(
        private val fragment: LocationFragment
) : Observer<Any?> {

    override fun onChanged(event: Any?) {
        // The event must be a ResultEvent holding a String or null, otherwise the cast throws.
        // Consuming means a redelivered event shows nothing.
        val message = (event as ResultEvent<*>).consume() as String?

        message?.let {
            val rootView: View = fragment.binding.root
            rootView.showMessage(it, R.color.colorAccent)
        }
    }
}
