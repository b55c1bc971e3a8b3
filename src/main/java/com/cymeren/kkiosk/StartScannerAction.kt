/*
 * Starts the fragment's scanner with a callback that wraps this action, then resets scanHandled to
 * false.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.screens.more.settings.groupcode.scanner.QrCodeScannerFragment

class StartScannerAction(val fragment: QrCodeScannerFragment) : () -> Unit {
    override fun invoke() {
        fragment.scannerManager.start(ScanResultCallback(this))
        fragment.scanHandled = false
    }
}
