/*
 * Image view whose height follows its measured width divided by aspectRatio, which comes from the
 * aspectRatio attribute and defaults to 1 for a square.
 */
package com.cymeren.kkiosk.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.cymeren.kkiosk.R

class RatioImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    var aspectRatio = 1f
    init {
        attrs?.let {
            val arr = context.obtainStyledAttributes(it, R.styleable.RatioImageView, 0, 0)
            aspectRatio = arr.getFloat(R.styleable.RatioImageView_aspectRatio, aspectRatio)
            arr.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        // Replaces the height from super.onMeasure. For example, width 300 and ratio 1.5 give 200,
        // truncated toward zero.
        val height = (width / aspectRatio).toInt()
        setMeasuredDimension(width, height)
    }
}
