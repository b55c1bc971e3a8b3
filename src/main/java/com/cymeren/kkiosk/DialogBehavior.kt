/*
 * Interface through which a MaterialDialog gets its window and layout handling. createView builds
 * the root ViewGroup, and createDialogLayout turns a ViewGroup into a DialogLayout. The remaining
 * methods set up the window, style the layout, give the window padding, and react to pre-show,
 * show and dismiss.
 */
package com.cymeren.kkiosk

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.internal.main.DialogLayout

interface DialogBehavior {

    fun createView(
        context: Context,
        window: Window,
        layoutInflater: LayoutInflater,
        dialog: MaterialDialog
    ): ViewGroup

    fun getWindowPadding(
        isWrapped: Boolean
    ): Int

    /**
     * attachedTo is nullable, so implementations must handle the case where no value is given.
     */
    fun setupWindow(
        context: Context,
        window: Window,
        layout: DialogLayout,
        attachedTo: Int?
    )

    fun applyLayoutStyle(dialogLayout: DialogLayout, dialogTheme: Int, referenceCornerRadius: Float)

    fun createDialogLayout(windowView: ViewGroup): DialogLayout

    fun onPreShow(dialog: MaterialDialog)

    fun onShow(dialog: MaterialDialog)

    /**
     * Returns a Boolean result instead of only being notified of the dismissal.
     */
    fun onDismiss(): Boolean
}
