/*
 * Forwards each list of scan results to the scanner fragment held by the owning start-scanner
 * action.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.screens.more.settings.groupcode.scanner.QrCodeScannerFragment

internal class QrCodeListConsumer(private val owner: StartScannerAction) : (MutableList<ScanResult>) -> Unit {
    override fun invoke(barcodes: MutableList<ScanResult>) {
        QrCodeScannerFragment.onScanResults(owner.fragment, barcodes)
    }
}
