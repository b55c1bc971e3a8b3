/*
 * Shows each string from a result event that has not yet been handled as a message on the
 * fragment's main layout, in the accent color.
 */
package com.cymeren.kkiosk

import androidx.lifecycle.Observer
import com.cymeren.kkiosk.screens.card.pointshistory.PointsHistoryFragment

class PointsHistoryTitleObserver(private val fragment: PointsHistoryFragment) : Observer<ResultEvent<String>> {
    override fun onChanged(value: ResultEvent<String>) {
        value.getContentIfNotHandled()?.let {
            val mainLayout = fragment.binding.mainLayout
            mainLayout.showMessage(it, R.color.colorAccent)
        }
    }
}
