/*
 * Alternates horizontal spacing by adapter position: even positions get right spacing and odd ones
 * left spacing.
 */
package com.cymeren.kkiosk

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration2(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view without a position gives -1, and since -1 % 2 is -1, it takes the left-spacing
        // branch.
        val adapterPosition = parent.getChildAdapterPosition(view)
        if(adapterPosition % 2 == 0){
            outRect.right = spacing
        }else{
            outRect.left = spacing
        }
    }

}
