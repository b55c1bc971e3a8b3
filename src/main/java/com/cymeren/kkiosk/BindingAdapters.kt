/*
 * Static helpers that the Java layout bindings call to push values into views and to find a
 * fragment's NavController. Several of them forward to view extension functions.
 */
package com.cymeren.kkiosk

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** What the layout bindings (Java) set on their views: texts, plurals, visibility, images, snackbars. */
object BindingAdapters {

    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) {
        view.text = text
    }

    @JvmStatic
    fun setQuantityText(view: TextView, pluralsId: Int, quantity: Int) = view.setPluralText(pluralsId, quantity)

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        // Uses GONE, not INVISIBLE, so a hidden view takes no space in the layout.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setRefreshing(view: SwipeRefreshLayout, refreshing: Boolean) {
        view.isRefreshing = refreshing
    }

    @JvmStatic
    fun loadImage(view: ImageView, url: String?) = view.loadImage(url)

    @JvmStatic
    fun showMessage(view: View, stringRes: Int, colorRes: Int) = view.showMessage(stringRes, colorRes)

    /**
     * Throws IllegalStateException when the fragment is not inside a navigation host.
     */
    @JvmStatic
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
