/*
 * Restores a reward category row's inner list to its saved item. The saved index is looked up by
 * row position in the adapter's positionList, and the list jumps there with zero offset. After
 * that layout pass, a posted task measures how far the snap helper would move that item's view and
 * scrolls by that amount so the row rests on the snap point.
 */
package com.cymeren.kkiosk

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SnapHelper

internal class ScrollToPositionTask(private val itemView: View, private val adapter: RewardCategoryAdapter, private val position: Int, private val holder: RewardCategoryAdapter.RewardCategoryViewHolder, private val snapHelper: SnapHelper):Runnable {
    override fun run() {
        // A row with no saved entry gets 0, the first item.
        val scrollPosition = adapter.positionList.get(position, 0)
        // A negative stored value skips restoring entirely.
        if (scrollPosition >= 0) {
            val recyclerView= holder.binding.recyclerView;
           val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            layoutManager.scrollToPositionWithOffset(scrollPosition, 0)

            // Once laid out, nudge the item so it lines up with the snap position.
            holder.binding.recyclerView.post(object : Runnable {

                override fun run() {
                    // The view is null if the item was not laid out in time, and then no snap
                    // correction happens.
                    val view = layoutManager?.findViewByPosition(scrollPosition)

                    if (view != null) {
                        // A null distance means the snap helper has no correction, so the task
                        // stops.
                        val snapDistance: IntArray = snapHelper!!.calculateDistanceToFinalSnap(layoutManager!!, view) ?: return
                        if (snapDistance[0] != 0 || snapDistance[1] != 0) {
                            holder.binding.recyclerView.scrollBy(snapDistance[0], snapDistance[1])
                        }
                    }
                }

            })


        }
    }

}
