/*
 * Logs the exception of a failed barcode detection task at error level under a fixed tag.
 */
package com.cymeren.kkiosk

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

class BarcodeFailureListener(val processor: BarcodeProcessor): OnFailureListener {
    override fun onFailure(e: Exception) {
        Log.e("BarcodeScanningPrc", "Barcode detection failed $e")
    }
}
