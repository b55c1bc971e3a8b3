/*
 * Gives MaterialDialog its root view, window size, rounded background and initial button focus.
 * The view inflated here is the same object that is later treated as the DialogLayout, which
 * setupWindow and applyLayoutStyle then size and style. The object holds no state, so one instance
 * serves every dialog.
 */
package com.cymeren.kkiosk

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.internal.button.DialogActionButton
import com.afollestad.materialdialogs.internal.main.DialogLayout

internal object MaterialDialogBehavior : DialogBehavior {

    @SuppressLint("InflateParams")
    override fun createView(
        creatingContext: Context,
        window: Window,
        layoutInflater: LayoutInflater,
        dialog: MaterialDialog
    ): ViewGroup {

        // this dialog's root view, there's no parent
        return layoutInflater.inflate(R.layout.md_dialog_base, null, false) as ViewGroup
    }

    /**
     * Works only if md_dialog_base has a DialogLayout as its root; any other root throws
     * ClassCastException here.
     */
    override fun createDialogLayout(view: ViewGroup): DialogLayout {
        return view as DialogLayout
    }

    override fun setupWindow(
        context: Context,
        window: Window,
        layout: DialogLayout,
        maxWidth: Int?
    ) {
        // A maxWidth of 0 leaves the window untouched, soft-input mode included; null means the
        // theme's md_dialog_max_width is used below.
        if (maxWidth == 0) {
            return
        }

        // Resize mode makes the window shrink when the keyboard opens, instead of the keyboard
        // covering the dialog.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        val windowManager = window.windowManager
        windowManager?.let {
            val resources = context.resources

            val (screenWidth, screenHeight) = Point().run {
                windowManager.defaultDisplay.getSize(this)
                Pair(x, y)
            }

            // Example: a screen height of 1920 with a 24px vertical margin caps the layout at 1920
            // - 48 = 1872px.
            val dialogHeight =
                screenHeight - (resources.getDimensionPixelSize(R.dimen.md_dialog_vertical_margin) * 2)

            layout.maxHeight = dialogHeight

            // Copying the current attributes first means only the width changes when they are
            // assigned back.
            val wmlp = WindowManager.LayoutParams()
            wmlp.copyFrom(window.attributes)
            // Example: a 1080px wide screen with 32px side margins and a 560px cap gives min(1016,
            // 560) = 560.
            val dialogWidth = screenWidth - 2 *
                    resources.getDimensionPixelSize(R.dimen.md_dialog_horizontal_margin)
            wmlp.width = if (maxWidth != null) {
                minOf(dialogWidth, maxWidth)
            } else {
                minOf(dialogWidth, resources.getDimensionPixelSize(R.dimen.md_dialog_max_width))
            }
            window.attributes = wmlp
        }
    }

    override fun getWindowPadding(isDarkMode: Boolean): Int =
        if (isDarkMode) R.style.MD_Dark else R.style.MD_Light

    override fun onPreShow(dialog: MaterialDialog) {
        // no op.
    }

    override fun onShow(dialog: MaterialDialog) {
        // Focus goes to the negative button if it is visible and otherwise to the positive one;
        // posting delays requestFocus until a later pass of the UI thread's message queue.
        val negativeButton = CommonUtils.getActionButton(dialog, Polarity.NEGATIVE)
        if (CommonUtils.isVisible(negativeButton)) {
            negativeButton.post(FocusRunnable(0, negativeButton))
        } else {
            val positiveButton = CommonUtils.getActionButton(dialog, Polarity.POSITIVE)
            if (CommonUtils.isVisible(positiveButton)) {
                positiveButton.post(FocusRunnable(1, positiveButton))
            }
        }
    }

    override fun onDismiss(): Boolean {
        return false
    }

    override fun applyLayoutStyle(
        layout: DialogLayout,
        windowBackgroundColor: Int,
        cornerRadius: Float
    ) {
        layout.setCornerRadii(
            floatArrayOf(
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
                0f, 0f, 0f, 0f
            )
        )

        // This drawable rounds all four corners with one radius, separately from the radii set on
        // the layout above.
        val background = GradientDrawable()
        background.cornerRadius = cornerRadius
        background.setColor(windowBackgroundColor)
        layout.background = background
    }

    /**
     * Posted by onShow with index 0 for the negative button and 1 for the positive one; both
     * branches request focus in the same way.
     */
    private class FocusRunnable constructor(
        private val index: Int,
        private val button: Any
    ) : Runnable {

        override fun run() {
            when (index) {
                0 -> (button as DialogActionButton).requestFocus()
                1 -> (button as DialogActionButton).requestFocus()
                else -> throw NullPointerException()
            }
        }
    }
}
