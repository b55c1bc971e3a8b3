/*
 * Combines a MaterialButton and a ProgressBar from the inflated loading_button layout into a
 * toggle that animates between an active and an inactive color scheme and shows a spinner while a
 * click is being handled. A click on the inner button enters the loading state and then calls the
 * registered listener. The view stays loading until setActive runs applyState, which restarts the
 * text, background and stroke color animations and clears loading. Every started animator is kept
 * in one list, so cancelAnimations can jump them all to their end values; construction, the first
 * setActive and each applyState use this to skip or replace transitions. The active and loading
 * flags survive recreation through a Bundle.
 */
package com.cymeren.kkiosk.ui.view

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.graphics.ColorUtils
import com.google.android.material.button.MaterialButton
import com.cymeren.kkiosk.ActivateAction
import com.cymeren.kkiosk.AnimatorEndListener
import com.cymeren.kkiosk.ArgbUpdateListener
import com.cymeren.kkiosk.ButtonColorUpdater
import com.cymeren.kkiosk.DeactivateAction
import com.cymeren.kkiosk.LoadingStartAction
import com.cymeren.kkiosk.R
import java.util.Locale
import kotlin.math.max

class LoadingToggleButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Animators started by animateColor and animateColors; cancelAnimations ends the running ones
     * and empties the list, so it only holds the current transition.
     */
    private val animators = mutableListOf<ValueAnimator>()
    /**
     * Computed once, on first use. A throwaway MaterialButton's text color feeds an animator only
     * so its default duration can be read, and 250 ms is used when that duration is zero.
     */
    private val animationDuration: Long by lazy {
        val button = MaterialButton(context)
        val buttonAnimator =  ValueAnimator.ofObject(ArgbEvaluator(), button.currentTextColor, button.currentTextColor)
        if(buttonAnimator.duration == 0L)
            buttonAnimator.duration = 250L
        buttonAnimator.duration
    }
    private var loading = false
    private var active = false
    /**
     * True until the first setActive call; that call ends its animations at once, so the first
     * state appears without a transition.
     */
    var firstActivation = true

    val label: String
    val altLabel: String
    val activeIcon: Drawable?
    val inactiveIcon: Drawable?
    val primaryColor: Int
    val accentColor: Int
    val activeTextColor: Int
    val inactiveTextColor: Int
    val primaryStrokeColor: Int
    val accentStrokeColor: Int
    val inactiveProgressColor: Int
    val activeProgressColor: Int
    val progressBar: ProgressBar
    val button: MaterialButton

    init {
        val arr = context.theme.obtainStyledAttributes(attrs, R.styleable.LoadingToggleButton, 0, 0)

        label = arr.getString(R.styleable.LoadingToggleButton_ltbE_label) ?: ""
        altLabel = arr.getString(R.styleable.LoadingToggleButton_ltbJ_altLabel) ?: ""
        activeIcon = arr.getDrawable(R.styleable.LoadingToggleButton_ltbC_activeIcon)
        inactiveIcon = arr.getDrawable(R.styleable.LoadingToggleButton_ltbH_inactiveIcon)
        // Each color attribute falls back to an app color resource when it is absent from the
        // layout.
        primaryColor = arr.getColor(R.styleable.LoadingToggleButton_ltbA_primaryColor,
                                    arr.resources.getColor(
                                        R.color.colorPrimary,
                                        context.theme))
        accentColor = arr.getColor(R.styleable.LoadingToggleButton_ltbF_accentColor,
                                   arr.resources.getColor(
                                       R.color.colorAccent,
                                       context.theme))
        activeTextColor = arr.getColor(R.styleable.LoadingToggleButton_ltbB_activeTextColor,
                                       arr.resources.getColor(
                                           R.color.white,
                                           context.theme))
        inactiveTextColor = arr.getColor(R.styleable.LoadingToggleButton_ltbG_inactiveTextColor,
                                         arr.resources.getColor(
                                             R.color.white,
                                             context.theme))
        // Stroke colors default to the fill colors read just above, so these two assignments must
        // stay after primaryColor and accentColor.
        primaryStrokeColor = arr.getColor(R.styleable.LoadingToggleButton_ltbD_primaryStrokeColor,
                                          primaryColor)
        accentStrokeColor = arr.getColor(R.styleable.LoadingToggleButton_ltbI_accentStrokeColor,
                                         accentColor)
        inactiveProgressColor = arr.getColor(R.styleable.LoadingToggleButton_ltbL_inactiveProgressColor,
                                             arr.resources.getColor(
                                                 R.color.white,
                                                 context.theme))
        activeProgressColor = arr.getColor(R.styleable.LoadingToggleButton_ltbK_activeProgressColor,
                                           arr.resources.getColor(
                                               R.color.white,
                                               context.theme))

        // Recycled before inflation; every attribute value needed later has already been copied
        // into a field.
        arr.recycle()
        LayoutInflater.from(context).inflate(R.layout.loading_button, this, true)
        progressBar = findViewById(R.id.progressBar)
        button = findViewById(R.id.button)
        // The minimum width fits the wider of the two uppercase labels plus the wider icon, so
        // switching label or icon never resizes the button. Example: padding 24+24, icon 20, icon
        // padding 8 and widest text 100.6 px give 176.6, truncated to 176.
        val buttonPadding = button.paddingStart + button.paddingEnd
        val buttonIconWidth = max(activeIcon?.intrinsicWidth ?: 0,
                                  inactiveIcon?.intrinsicWidth ?: 0)
        // Icon padding counts only when at least one icon has a width.
        val buttonIconPadding = if(buttonIconWidth > 0) button.compoundDrawablePadding else 0
        val buttonTextWidth = max(button.paint.measureText(label.toUpperCase(Locale.ROOT)),
                                  button.paint.measureText(altLabel.toUpperCase(Locale.ROOT)))
        button.minimumWidth = (buttonPadding + buttonIconWidth + buttonIconPadding + buttonTextWidth).toInt()
        // applyState starts the initial color animations, and cancelAnimations right after ends
        // them at their final colors, so the button first appears in its settled state.
        applyState()
        cancelAnimations()
    }

    /**
     * Only a change from not loading to loading has a visible effect: the text fades to
     * transparent, LoadingStartAction runs at the end of that fade, and the spinner appears tinted
     * for the current state. Going back to false only clears the flag, because applyState, the
     * caller in that case, has already hidden the spinner.
     */
    private fun setLoading(loading: Boolean) {
        if(this.loading != loading) {
            this.loading = loading
            if(loading) {
                animateColor(button.textColors.defaultColor,
                             ColorUtils.setAlphaComponent(button.textColors.defaultColor, 0),
                             onEnd = LoadingStartAction(this))
                progressBar.indeterminateTintList = ColorStateList.valueOf(
                    if (active) activeProgressColor else inactiveProgressColor)
                progressBar.visibility = View.VISIBLE
            }
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // setActive must run before setLoading because it goes through applyState, which clears
        // loading; the reverse order would lose a saved loading state. The keys match
        // onSaveInstanceState, and any state that is not a Bundle goes to the superclass
        // unchanged.
        if(state is Bundle) {
            setActive(state.getBoolean("is-active"))
            setLoading(state.getBoolean("is-loading"))
            super.onRestoreInstanceState(state.getParcelable("super-state"))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()

        bundle.putBoolean("is-active", active)
        bundle.putBoolean("is-loading", loading)
        bundle.putParcelable("super-state", super.onSaveInstanceState())

        return bundle
    }

    fun setActive(isActive: Boolean) {
        // Also reapplies when the value is unchanged but the view is loading, which is how a
        // caller ends loading after a click without flipping the state.
        if(active != isActive || loading) {
            active = isActive
            applyState()
            if(firstActivation) {
                cancelAnimations()
            }
        }
        // Cleared on every call, even one that changed nothing.
        firstActivation = false
    }

    /**
     * Interpolates between two ARGB colors with ArgbEvaluator and passes each update to onUpdate
     * through ArgbUpdateListener. The animator is returned unstarted and is not added to the
     * tracked list.
     */
    fun createColorAnimator(startColor: Int, endColor: Int,
                            duration: Long = animationDuration,
                            onUpdate: (Int) -> Unit): ValueAnimator {
        val animator = ValueAnimator.ofObject(ArgbEvaluator(), startColor, endColor)
        animator.duration = duration
        animator.addUpdateListener(ArgbUpdateListener(duration, onUpdate))
        return animator
    }

    fun animateColor(colorFrom: Int, colorTo: Int,
                     onStart: () -> Unit = {},
                     onEnd: () -> Unit = {}
    ) {
        // Drives the button color through ButtonColorUpdater; onStart and onEnd are wrapped in
        // AnimatorEndListener.
        val animator = createColorAnimator(colorFrom, colorTo,
                                           onUpdate = ButtonColorUpdater(this, colorFrom, colorTo))
        animator.addListener(AnimatorEndListener(onStart, onEnd))

        // Tracked so that cancelAnimations, including the one at the start of the next applyState,
        // can end it.
        animators.add(animator)
        animator.start()
    }

    fun animateColors(backgroundFrom: Int, backgroundTo: Int,
                      strokeFrom: Int, strokeTo: Int
    ) {
        val backgroundAnimator = createColorAnimator(backgroundFrom, backgroundTo) { color ->
            button.backgroundTintList = ColorStateList.valueOf(color)
        }
        // When both stroke colors match, the stroke is left alone instead of being rewritten on
        // every frame.
        val strokeColorAnimator = createColorAnimator(strokeFrom, strokeTo) { color ->
            if(strokeFrom != strokeTo)
                button.strokeColor = ColorStateList.valueOf(color)
        }
        animators.add(strokeColorAnimator)
        animators.add(backgroundAnimator)

        backgroundAnimator.start()
        strokeColorAnimator.start()
    }

    fun applyState() {
        // Earlier animators are ended first, so their end values are applied before the new ones
        // start from fixed start colors.
        cancelAnimations()

        // In the active branch the text fades in from transparent, and the fill and stroke move
        // from the accent pair to the primary pair. The inactive branch runs the reverse. Both
        // branches hide the spinner.
        when {
            active -> {
                button.icon = activeIcon

                animateColor(ColorUtils.setAlphaComponent(activeTextColor, 0), activeTextColor,
                             onStart=ActivateAction(this))
                animateColors(accentColor, primaryColor,
                              accentStrokeColor, primaryStrokeColor)
                progressBar.visibility = View.GONE
            }
            else -> {
                button.icon = inactiveIcon

                animateColor(ColorUtils.setAlphaComponent(inactiveTextColor, 0), inactiveTextColor,
                             onStart=DeactivateAction(this))
                animateColors(primaryColor, accentColor,
                              primaryStrokeColor, accentStrokeColor)
                progressBar.visibility = View.GONE
            }
        }
        // Called last, so a call made while loading both restores the color scheme and clears the
        // flag.
        setLoading(false)
    }

    /**
     * end() jumps each running animator to its final value and notifies its listeners of the end,
     * so colors land on their targets and end callbacks still run.
     */
    fun cancelAnimations() {
        animators.forEach {
            if(it.isRunning)
                it.end()
        }
        animators.clear()
    }

    /**
     * The listener is attached to the inner MaterialButton. Clicks made while loading are dropped;
     * otherwise loading starts before the listener runs, and the listener receives this view
     * rather than the inner button.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        button.setOnClickListener {
            if(!loading) {
                setLoading(true)
                listener?.onClick(this)
            }
        }
    }
}
