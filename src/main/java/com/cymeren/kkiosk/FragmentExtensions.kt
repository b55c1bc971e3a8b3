package com.cymeren.kkiosk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Starts activity [T] from this fragment, handing on [extras] when given.
 */
inline fun <reified T : Activity> Fragment.setExtrasAndStartActivity(extras: Bundle? = null) {
    // requireContext throws IllegalStateException when the fragment is not attached. Null extras
    // add nothing.
    startActivity(Intent(requireContext(), T::class.java).apply { extras?.let { putExtras(it) } })
}
