package com.cymeren.kkiosk

import android.content.Context
import android.view.View
import com.cymeren.kkiosk.screens.more.settings.groupcode.scanner.QrCodeScannerFragment
import com.nabinbhandari.android.permissions.PermissionHandler

/** The camera with its barcode detector, as the QR code scanner screen drives it. */
interface ScannerManager {
    fun init()
    fun start(callback: ScanResultCallback)
    fun pause()
    fun resume()
    fun release()
    fun isTorchOn(): Boolean
    fun toggleTorch()
}

/** One barcode the camera read. */
class ScanResult(val barcode: Barcode) {
    /**
     * The text may be null, so readers must check it.
     */
    class Barcode(val text: String?)
}

/** Hands the camera's results to the scanner screen. */
class ScanResultCallback(private val action: StartScannerAction) : (List<ScanResult>) -> Unit {
    override fun invoke(results: List<ScanResult>) {
        // Results go to the fragment the start action holds, not one captured here.
        QrCodeScannerFragment.onScanResults(action.fragment, results)
    }
}

/** Without the camera the scanner's views go and the member is told why. */
class PermissionDeniedAction(private val fragment: QrCodeScannerFragment) : () -> Unit {
    override fun invoke() {
        // The scanner views are hidden first, then the message shows on the root view.
        HideScannerViewsAction(fragment).invoke()
        fragment.binding.root.showSnackbar(R.string.scanner_permission_denied, R.color.yellow)
    }
}

/** The permission helper's answer, as the two actions of the screen. */
class PermissionResultCallback(
    private val onGranted: () -> Unit,
    private val onDenied: () -> Unit
) : PermissionHandler() {
    override fun onGranted() = onGranted.invoke()

    /**
     * The context and denied list are not read; any denial runs the same action.
     */
    override fun onDenied(context: Context?, deniedPermissions: ArrayList<String>?) = onDenied.invoke()
}

fun Context.hasPermissions(vararg permissions: String): Boolean = isPermissionGranted(*permissions)

fun View.showSnackbar(messageRes: Int, colorRes: Int) = showMessage(messageRes, colorRes)
