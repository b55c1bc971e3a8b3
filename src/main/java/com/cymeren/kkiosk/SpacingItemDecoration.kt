/*
 * RecyclerView decoration adding spacing pixels to the right of every item, the last one included;
 * other offsets aren't touched.
 */
package com.cymeren.kkiosk

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(val spacing: Int):RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.right =spacing

    }
}
