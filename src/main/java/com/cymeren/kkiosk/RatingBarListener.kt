package com.cymeren.kkiosk

import android.app.Activity
import android.widget.RatingBar
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Closes the rate dialog once the member picks a rating and hands the rating on.
 */
class RatingBarListener(
    private val binding: RateAppBinding,
    private val dialog: MaterialDialog,
    private val activity: Activity,
    private val onRated: (Float) -> Unit
) : RatingBar.OnRatingBarChangeListener {

    override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        // Only the member's own taps count; ratings set in code, or made while the activity is
        // finishing, change nothing.
        if (fromUser && !activity.isFinishing) {
            // Disabled before dismissing, so a further tap cannot rate a second time.
            binding.ratingBar.isEnabled = false
            dialog.dismiss()
            onRated(rating)
        }
    }
}
