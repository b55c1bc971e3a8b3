/*
 * LiveData observer that shows string events as messages on the reward details layout.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.screens.rewards.details.RewardDetailsFragment
import androidx.lifecycle.Observer

class RewardDetailsMessageObserver<T>(
    val fragment: RewardDetailsFragment
) : Observer<T> {

    /**
     * When consume() returns null, nothing is shown.
     */
    override fun onChanged(value: T) {
        (value as ResultEvent<String>).consume()?.let {
            fragment.binding.mainLayout.showMessage(it, R.color.colorAccent)
        }
    }
}
