/*
 * Lets the user join a group by typed or scanned code, driven by JoinGroupViewModel. On view
 * creation the fragment hands joinGroup a read-only view of viewEvents together with the
 * navigation arguments. It then observes joinResult to navigate up and joinError to clear the
 * input and show the message. Codes scanned by the QR scanner arrive through the activity-shared
 * SessionViewModel and are emitted into viewEvents as JoinGroupEvent.
 */
package com.cymeren.kkiosk.screens.more.settings.groupcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.cymeren.kkiosk.AnalyticsUtils
import com.cymeren.kkiosk.BaseFragment
import com.cymeren.kkiosk.CodeInputListener
import androidx.navigation.fragment.NavHostFragment
import com.cymeren.kkiosk.GroupCodeArgs
import com.cymeren.kkiosk.JoinGroupEvent
import com.cymeren.kkiosk.JoinGroupViewModel
import androidx.navigation.NavArgsLazy
import com.cymeren.kkiosk.R
import com.cymeren.kkiosk.SessionViewModel
import com.cymeren.kkiosk.hideKeyboard
import com.cymeren.kkiosk.showMessage
import io.reactivex.subjects.PublishSubject
import com.cymeren.kkiosk.showKeyboard
import kotlinx.android.synthetic.main.fragment_group_code.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class GroupCodeFragment : BaseFragment() {
  /**
   * Reads the arguments lazily on first access, which happens in onViewCreated, and throws
   * IllegalStateException if the fragment was created without arguments.
   */
  private val navArgs: GroupCodeArgs by NavArgsLazy(GroupCodeArgs::class) {
      arguments ?: throw IllegalStateException("Fragment $this has null arguments")
  }

  private val joinViewModel: JoinGroupViewModel by viewModel { parametersOf(context) }
  /**
   * Activity-scoped, so the scanner fragment's write to scannedCode is seen here after it pops
   * back.
   */
  private val sessionViewModel: SessionViewModel by lazy(LazyThreadSafetyMode.NONE) { getSharedViewModel<SessionViewModel>() }
  private val analyticsUtils: AnalyticsUtils by inject()

  /**
   * The single stream the view model consumes; joinGroup receives it through hide(), so only this
   * fragment can emit into it.
   */
  val viewEvents = PublishSubject.create<Any>()

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View
    = inflater.inflate(R.layout.fragment_group_code, container, false)

  override fun onDestroyView() = super.onDestroyView()

  override fun onDetach() {
    // Hides the keyboard that onViewCreated opened, so it does not stay up after leaving this
    // screen.
    activity?.window?.decorView?.hideKeyboard()
    super.onDetach()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super<BaseFragment>.onViewCreated(view, savedInstanceState)
    setToolbarTitle(navArgs.args.name.orEmpty())
    activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

    // Runs on every view creation, with a new view of the same subject each time.
    joinViewModel.joinGroup(viewEvents.hide(), navArgs.args)
    // Observers are attached only once, the fragment itself is the lifecycle owner
    joinViewModel.joinResult.let {
      if (!it.hasObservers()) {
        it.observe(this, Observer {
          NavHostFragment.findNavController(this).navigateUp()
        })
      }
    }
    joinViewModel.joinError.let {
      if (!it.hasObservers()) {
        it.observe(this, Observer { message ->
          codeInputView.setText("")
          // The input is emptied before the message is shown, so the user can retype the code.
          requireView().showMessage(message, R.color.yellow)
        })
      }
    }
    sessionViewModel.scannedCode.let {
      if (!it.hasObservers()) {
        // Only content not yet handled is forwarded, and it becomes a JoinGroupEvent pushed into
        // viewEvents.
        it.observe(this, Observer { code ->
          code.getContentIfNotHandled()?.let { viewEvents.onNext(JoinGroupEvent(it)) }
        })
      }
    }

    codeInputView.showKeyboard()
    codeInputView.setOtpListener(CodeInputListener(this))

    scanQrButton.setOnClickListener { openQrScanner() }
  }

  override fun onBeforeViewDestroy() {}

  private fun openQrScanner() {
    NavHostFragment.findNavController(this).also {
      // Navigates only while this fragment is the current destination, so a second tap after
      // navigation has started does not fire the action from the scanner destination.
      if (it.currentDestination?.id == R.id.groupCodeFragment) {
        it.navigate(R.id.action_groupCodeFragment_to_qrCodeScannerFragment, Bundle(), null)
      }
    }
  }
}
