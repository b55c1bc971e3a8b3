/*
 * No-argument callback that sets the QR scanner fragment's advice text and flash button to GONE,
 * so neither takes layout space.
 */
package com.cymeren.kkiosk

import android.view.View
import com.cymeren.kkiosk.screens.more.settings.groupcode.scanner.QrCodeScannerFragment
import kotlin.jvm.internal.Lambda

class HideScannerViewsAction(@JvmField val fragment: QrCodeScannerFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        fragment.binding.advice.visibility = View.GONE
        fragment.binding.flashBtn.visibility = View.GONE
    }
}
