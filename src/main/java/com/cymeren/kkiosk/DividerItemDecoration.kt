/*
 * Draws a drawable divider between the items of a RecyclerView that uses a LinearLayoutManager.
 * getItemOffsets reserves the divider's intrinsic width or height before every item except adapter
 * position 0, and it records the layout's orientation in a shared field. onDraw reads that field
 * and paints the divider in the gap after each visible child except the last.
 */
package com.cymeren.kkiosk

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(context: Context?, resId: Int) : RecyclerView.ItemDecoration() {
	var divider: Drawable
	/**
	 * Starts at 0, which is LinearLayoutManager.HORIZONTAL, so until offsets are first computed
	 * onDraw treats the list as horizontal.
	 */
	var orientation = 0
	override fun getItemOffsets(
			outRect: Rect, view: View, parent: RecyclerView,
			state: RecyclerView.State
	) {
		super.getItemOffsets(outRect, view, parent, state)
		// A view with no view holder gets NO_POSITION, so it still gets divider space.
		val positionInAdapter = parent.getChildViewHolder(view)?.adapterPosition ?: RecyclerView.NO_POSITION
		// no divider space before the first item
		if (positionInAdapter == 0) {
			return
		}
		// This cast throws for any layout manager that is not a LinearLayoutManager.
		val layoutManager = parent.getLayoutManager() as LinearLayoutManager
		orientation = layoutManager.getOrientation()
		// Horizontal: space goes on the left. Vertical: space goes on top.
		if (orientation == LinearLayoutManager.HORIZONTAL) {
			outRect.left = divider.getIntrinsicWidth()
		} else if (orientation == LinearLayoutManager.VERTICAL) {
			outRect.top = divider.getIntrinsicHeight()
		}
	}

	override fun onDraw(canvas: Canvas, view: RecyclerView, state: RecyclerView.State) {
		if (orientation == LinearLayoutManager.HORIZONTAL) {
			val parentTop = view.getPaddingTop()
			val parentBottom: Int = view.getHeight() - view.getPaddingBottom()
			// dropLast(1) skips the last visible child, so five children get four dividers, each
			// drawn in the gap reserved before the next item.
			for (child in view.children.toList().dropLast(1)) {
				val params = child.getLayoutParams() as RecyclerView.LayoutParams
				val parentLeft = child.getRight() + params.rightMargin
				val parentRight = parentLeft + divider.getIntrinsicWidth()
				divider.setBounds(parentLeft, parentTop, parentRight, parentBottom)
				divider.draw(canvas)
			}
		} else if (orientation == LinearLayoutManager.VERTICAL) {
			val parentLeft = view.getPaddingLeft()
			val parentRight: Int = view.getWidth() - view.getPaddingRight()
			for (child in view.children.toList().dropLast(1)) {
				val params = child.getLayoutParams() as RecyclerView.LayoutParams
				val parentTop = child.getBottom() + params.bottomMargin
				val parentBottom = parentTop + divider.getIntrinsicHeight()
				divider.setBounds(parentLeft, parentTop, parentRight, parentBottom)
				divider.draw(canvas)
			}
		}
	}

	init {
		// Throws if the context is null or if the resource yields no drawable.
		divider = ContextCompat.getDrawable(context!!, resId)!!
	}
}
