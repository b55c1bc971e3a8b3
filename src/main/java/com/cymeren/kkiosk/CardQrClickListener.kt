/*
 * On any click, shows a new points tutorial dialog in the card fragment's child fragment manager
 * under a fixed tag.
 */
package com.cymeren.kkiosk

import android.view.View
import com.cymeren.kkiosk.screens.card.CardFragment

class CardQrClickListener(val fragment: CardFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val fragmentManager = fragment.childFragmentManager
        with(PointsTutorialDialog()) {
            show(fragmentManager, "points-tutorial-dialog")
        }
    }
}
