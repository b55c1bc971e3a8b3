/*
 * Shows a camera preview that scans QR codes for an eight-digit group code. onViewCreated builds a
 * CameraScannerManager on the binding and starts it through StartScannerAction, at once if camera
 * permission is held or else after the permission request grants it. The pause, resume and destroy
 * callbacks forward to the manager, and pausing switches the torch off first. onScanResults
 * accepts a code at most once by way of scanHandled, stores it in the shared SessionViewModel and
 * pops back to the previous screen.
 */
package com.cymeren.kkiosk.screens.more.settings.groupcode.scanner

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.cymeren.kkiosk.BaseFragment
import com.cymeren.kkiosk.CameraScannerManager
import androidx.navigation.fragment.NavHostFragment
import com.cymeren.kkiosk.PermissionDeniedAction
import com.cymeren.kkiosk.PermissionResultCallback
import com.nabinbhandari.android.permissions.Permissions
import com.cymeren.kkiosk.R
import com.cymeren.kkiosk.ResultEvent
import com.cymeren.kkiosk.ScanResult
import com.cymeren.kkiosk.ScannerBinding
import com.cymeren.kkiosk.ScannerManager
import com.cymeren.kkiosk.SessionViewModel
import com.cymeren.kkiosk.StartScannerAction
import com.cymeren.kkiosk.hasPermissions
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class QrCodeScannerFragment : BaseFragment() {
  lateinit var binding: ScannerBinding
  lateinit var scannerManager: ScannerManager
  private val sessionViewModel: SessionViewModel by lazy(LazyThreadSafetyMode.NONE) { getSharedViewModel<SessionViewModel>() }

  /**
   * Set while a result is being accepted so that later scan callbacks are ignored. It is reset
   * when the text is rejected so scanning continues.
   */
  var scanHandled: Boolean = false

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scanner, container, false)
    // Lets data binding in the layout follow this fragment's lifecycle.
    binding.lifecycleOwner = this
    return binding.root
  }

  override fun onDestroy() {
    super.onDestroy()
    scannerManager.release()
  }

  override fun onPause() {
    super.onPause()
    // Turns the torch off and updates its icon before pausing, so the flash is not left lit while
    // the screen is away.
    if (scannerManager.isTorchOn()) {
      toggleFlash()
    }
    scannerManager.pause()
  }

  override fun onResume() {
    super.onResume()
    scannerManager.resume()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    scannerManager = CameraScannerManager(binding, activity)
    scannerManager.init()
    this.activity?.also { ctx ->
      val onGranted = StartScannerAction(this)
      val onDenied = PermissionDeniedAction(this)
      val permissions = arrayOf("android.permission.CAMERA")
      // Permissions.check routes the outcome to onGranted or onDenied through
      // PermissionResultCallback.
      if (!ctx.hasPermissions(*permissions)) {
        Permissions.check(ctx, permissions, null, null, PermissionResultCallback(onGranted, onDenied))
      } else {
        onGranted.invoke()
      }
    }
  }

  private fun toggleFlash() {
    // The icon is picked from the state before toggling, so it shows the new state: a lit torch
    // gets ic_flash_off and is then turned off.
    if (scannerManager.isTorchOn()) {
      binding.flashToggle.setImageResource(R.drawable.ic_flash_off)
    } else {
      binding.flashToggle.setImageResource(R.drawable.ic_flash_on)
    }
    scannerManager.toggleTorch()
  }

  companion object {
    @JvmStatic
    fun onScanResults(fragment: QrCodeScannerFragment, result: List<ScanResult>) {
      // Only the first result in the list is inspected.
      val qrText = result[0].barcode.text
      if (qrText != null && !fragment.scanHandled) {
        fragment.scanHandled = true
        // For example, "12345678" is accepted, while "1234567" or "AB123456" is rejected and
        // scanning resumes.
        if (TextUtils.isDigitsOnly(qrText) && qrText.length == 8) {
          fragment.sessionViewModel.scannedCode.value = ResultEvent(qrText)
          // Returns to the previous destination, whose scannedCode observer forwards the code.
          NavHostFragment.findNavController(fragment).popBackStack()
        } else {
          fragment.scanHandled = false
        }
      }
    }
  }

  override fun onBeforeViewDestroy() {}

  override fun onDestroyView() = super.onDestroyView()
}
