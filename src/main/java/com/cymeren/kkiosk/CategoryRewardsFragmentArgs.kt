/*
 * Turns the category screen's two navigation arguments into a value object and back. fromBundle
 * rejects a bundle that lacks either one.
 */
package com.cymeren.kkiosk

import android.os.Bundle
import androidx.navigation.NavArgs

/** The category screen's arguments: the category's id and name (keys "categoryId", "categoryName"). */
data class CategoryRewardsFragmentArgs(val categoryId: Int, val categoryName: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putInt("categoryId", categoryId)
        putString("categoryName", categoryName)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoryRewardsFragmentArgs {
            // Checked by key because getInt returns 0 for a missing key, which would pass as
            // category 0.
            if (!bundle.containsKey("categoryId")) {
                throw IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue")
            }
            // getString gives null both for a missing key and for a stored null, and both are
            // rejected.
            val name = bundle.getString("categoryName")
                ?: throw IllegalArgumentException("Required argument \"categoryName\" is missing and does not have an android:defaultValue")
            // toBundle followed by fromBundle returns an equal object: (7, "Drinks") comes back as
            // (7, "Drinks").
            return CategoryRewardsFragmentArgs(bundle.getInt("categoryId"), name)
        }
    }
}
