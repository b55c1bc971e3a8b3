package com.cymeren.kkiosk

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Whether every one of the permissions is granted. */
fun Context.isPermissionGranted(vararg permissions: String): Boolean =
    permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }

/**
 * Asks for the runtime permissions through a headless fragment that receives the answer;
 * onSuccess runs when all are granted, onError when any is denied.
 */
fun Activity.requestPermission(vararg permissions: String, onSuccess: () -> Unit, onError: () -> Unit) {
    // onResult is set before the fragment is added and the request is made, so no answer arrives
    // without a handler. Callers that are not a FragmentActivity throw ClassCastException.
    val request = PermissionRequestFragment()
    request.onResult = { granted -> if (granted) onSuccess() else onError() }
    (this as FragmentActivity).supportFragmentManager.beginTransaction().add(request, PermissionRequestFragment.TAG)
        .commitNow()
    // commitNow has attached the fragment synchronously, which requestPermissions needs.
    @Suppress("DEPRECATION")
    request.requestPermissions(arrayOf(*permissions), PermissionRequestFragment.REQUEST_CODE)
}

/**
 * Headless fragment that receives one permission answer, hands it on and removes itself.
 */
class PermissionRequestFragment : Fragment() {
    var onResult: ((Boolean) -> Unit)? = null

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Removal allows state loss because the answer can come back after the activity has saved
        // its state.
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        // An empty result array, as delivered when the request is interrupted, counts as denied.
        onResult?.invoke(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
        // Cleared so the callback runs at most once.
        onResult = null
    }

    companion object {
        const val TAG = "permissionRequest"
        const val REQUEST_CODE = 41
    }
}
