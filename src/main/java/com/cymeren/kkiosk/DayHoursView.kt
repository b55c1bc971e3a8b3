/*
 * A LinearLayout row that inflates the store-open-hours item layout into itself and fills its two
 * text views once, at construction, with the given day label and time.
 */
package com.cymeren.kkiosk

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

@SuppressLint("ViewConstructor")
class DayHoursView @JvmOverloads constructor(
    context: Context?,
    dayOfWeek: String?,
    time: String,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context, attrs, defStyleAttr
) {
    /**
     * Passing true attaches the inflated layout as a child of this view, so no addView call
     * follows.
     */
    private val binding = ItemStoreOpenHoursBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.dayOfWeekTextView.text = dayOfWeek
        binding.timeTextView.text = time
    }

}
