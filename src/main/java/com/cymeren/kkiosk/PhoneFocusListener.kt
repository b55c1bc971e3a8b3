/*
 * On the free-coffee screen, when the watched view gains focus, the scroll view scrolls to its
 * bottom 500 ms later; losing focus does nothing.
 */
package com.cymeren.kkiosk

import android.view.View
import com.cymeren.kkiosk.screens.more.freecoffee.FreeCoffeeFragment

class PhoneFocusListener(@JvmField val fragment: FreeCoffeeFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, focused: Boolean) {
        if (focused) {
            fragment.binding.scrollView
                .postDelayed(
                    {
                        fragment.binding.scrollView
                            .fullScroll(View.FOCUS_DOWN)
                    },
                    500
                )
        }
    }
}
