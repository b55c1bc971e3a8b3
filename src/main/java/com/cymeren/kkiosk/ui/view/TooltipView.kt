/*
 * Tooltip bubble that starts hidden, caps its text at 60% of the screen width and fades in next to
 * an anchor view. showNearAnchor posts work to the anchor's queue that vibrates briefly and fades
 * the view to full opacity, and hide fades it out and sets it GONE when the fade ends. computeLeft
 * and computeTop give an anchor's offsets relative to the tooltip's parent. fitTextWidth narrows
 * the text box as far as it can go without adding lines. Once given a lifecycleOwner, the tooltip
 * observes it and hides when it is destroyed.
 */
package com.cymeren.kkiosk.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.cymeren.kkiosk.ShowOnAnimationEndListener
import com.cymeren.kkiosk.ShowTooltipRunnable
import com.cymeren.kkiosk.TooltipClickListener
import com.cymeren.kkiosk.ViewTooltipBinding

@SuppressLint("ViewConstructor")
class TooltipView(context: Context, attrs: AttributeSet?): LinearLayout(context, attrs),
        LifecycleObserver {
    private lateinit var binding: ViewTooltipBinding
    var tooltipGravity = 0
    var topPadding = 0
    val screenWidth: Int
    /**
     * The setter pushes each new value into the text view; the initial empty value is assigned
     * directly, without going through the setter.
     */
    var text: Spannable = SpannableString("")
    set(value) {
        field = value
        binding.tooltipText.text = value
    }
    /**
     * Setting an owner registers this view as its observer, so onDestroy runs with that lifecycle.
     */
    var lifecycleOwner: LifecycleOwner? = null
    set(value) {
        field = value
        value?.lifecycle?.addObserver(this)
    }

    init {
        val displayMetrics = resources.displayMetrics
        // Only the x of the Point is used, which is the display width in pixels.
        screenWidth = Point(displayMetrics.widthPixels, displayMetrics.heightPixels).x
        binding = ViewTooltipBinding.inflate(LayoutInflater.from(context), this, true)
        // Starts GONE, so the tooltip takes no space until it is shown.
        visibility = View.GONE
        binding.tooltipText.maxWidth = (screenWidth * 0.6).toInt()
        setOnClickListener(TooltipClickListener(this))
    }

    // Left offset of the view relative to this tooltip's parent
    fun computeLeft(view: View): Int {
        // Walks up the anchor's parents, adding each ancestor's left, until one shares the
        // tooltip's parent, so the anchor is expected to sit somewhere under that parent. Example:
        // left 10 inside a container at left 40 that is the tooltip's sibling gives 50.
        val left = view.left
        return if (parent == view.parent)
            left
        else
            left + computeLeft(view.parent as View)
    }

    // Top offset of the view relative to this tooltip's parent
    fun computeTop(view: View): Int {
        // Same walk as computeLeft, summing top offsets instead.
        val top = view.top
        return if (parent == view.parent)
            top
        else
            top + computeTop(view.parent as View)
    }

    fun setText(text: String) {
        this.text = SpannableString(text)
    }

    fun hide() {
        // Does nothing unless the view is visible; GONE is set only after the 200 ms fade to alpha
        // 0 has ended.
        if (visibility == View.VISIBLE)
            animate()
                .setDuration(200L)
                .alpha(0f)
                .setInterpolator(AccelerateInterpolator())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animator: Animator) {
                        visibility = View.GONE
                    }
                })
            .start()
    }

    // Narrows the text in 5 px steps while its measured height stays at originHeight
    fun fitTextWidth(originHeight: Int, width: Int) {
        // Recursion stops once the height changes, or at a width of 5 px (an empty text never changes
        // it). The final +5 restores the last width that still kept the original height.
        binding.tooltipText.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

        // Example: if originHeight 120 holds at 300 and 295 px but becomes 160 at 290 px, the
        // width is set to 295.
        if (originHeight == binding.tooltipText.measuredHeight && width > 5) fitTextWidth(originHeight, width - 5)
        else binding.tooltipText.width = width + 5
    }

    fun showNearAnchor(anchor: View) {
        // The body is handed to ShowTooltipRunnable and posted to the anchor's message queue, so
        // it runs later on the UI thread rather than inside this call.
        anchor.post(
            ShowTooltipRunnable(this, anchor) {
                val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                // API 26 and up use a 30 ms one-shot VibrationEffect at default amplitude; older
                // versions use the plain millisecond vibrate call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    vibrator.vibrate(
                        VibrationEffect.createOneShot(
                            30L,
                            VibrationEffect.DEFAULT_AMPLITUDE
                        )
                    )
                else
                    vibrator.vibrate(30L)

                // Fades to full opacity over 200 ms, and ShowOnAnimationEndListener receives the
                // end of the fade.
                animate()
                    .setDuration(200L)
                    .alpha(1f)
                    .setInterpolator(AccelerateInterpolator())
                    .setListener(ShowOnAnimationEndListener(this))
                    .start()
            }
        )
    }

    /**
     * Hides with the fade when the observed lifecycle is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        hide()
    }
}
